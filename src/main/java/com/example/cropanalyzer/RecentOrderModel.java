/*
 * Holds one order's display data for RecentOrderAdapter. Every field is set by the constructor and
 * only read through getters after that. String fields may be null or empty; the adapter
 * substitutes fallbacks for those.
 */
package com.example.cropanalyzer;

public class RecentOrderModel {

    private String orderId;
    private String cropName;
    private String variety;
    /**
     * A double, so fractional quantities are allowed; the unit is stored separately and appended
     * when displayed.
     */
    private double quantity;
    private String unit;
    /**
     * A plain number; RecentOrderAdapter applies currency formatting only when it shows the value.
     */
    private double amount;
    private String status;
    private String address;
    private String contactNumber;
    private String imageUrl; // optional
    /**
     * RecentOrderAdapter shows no time when this is zero or negative.
     */
    private long timestamp;  // epoch millis

    // Full constructor
    public RecentOrderModel(String orderId, String cropName, String variety, double quantity, String unit,
                            double amount, String status, String address, String contactNumber, String imageUrl, long timestamp) {
        this.orderId = orderId;
        this.cropName = cropName;
        this.variety = variety;
        this.quantity = quantity;
        this.unit = unit;
        this.amount = amount;
        this.status = status;
        this.address = address;
        this.contactNumber = contactNumber;
        this.imageUrl = imageUrl;
        this.timestamp = timestamp;
    }

    // Getters
    public String getOrderId() { return orderId; }
    public String getCropName() { return cropName; }
    public String getVariety() { return variety; }
    public double getQuantity() { return quantity; }
    public String getUnit() { return unit; }
    public double getAmount() { return amount; }
    public String getStatus() { return status; }
    public String getAddress() { return address; }
    public String getContactNumber() { return contactNumber; }
    public String getImageUrl() { return imageUrl; }
    public long getTimestamp() { return timestamp; }
}
