/*
 * Carries one order's display values together with its order and farmer ids, with no checks or
 * defaults applied to what is passed in.
 */
package com.example.cropanalyzer;

/**
 * One farmer order shown on the buyer dashboard. All fields are set once in the constructor.
 */
public class CommodityItem {

    private final String name;
    /**
     * Price and quantity are kept as text, so they are shown as given and are not parsed here.
     */
    private final String price;
    private final String category;
    private final String location;
    private final String quantity;
    private final int imageRes;     // local fallback drawable
    /**
     * Stored as given, and nothing here checks it for null.
     */
    private final String orderId;
    private final String imageUrl;  // optional remote image
    private final String farmerId;

    public CommodityItem(String name, String price, String category, String location, String quantity,
                         int imageRes, String orderId, String imageUrl, String farmerId) {
        this.name = name;
        this.price = price;
        this.category = category;
        this.location = location;
        this.quantity = quantity;
        // The drawable and the URL are both stored, and choosing between them is left to whoever
        // shows the item.
        this.imageRes = imageRes;
        this.orderId = orderId;
        this.imageUrl = imageUrl;
        this.farmerId = farmerId;
    }

    // Getters
    public String getName() { return name; }
    public String getPrice() { return price; }
    public String getCategory() { return category; }
    public String getLocation() { return location; }
    public String getQuantity() { return quantity; }
    public int getImageRes() { return imageRes; }
    public String getOrderId() { return orderId; }
    public String getImageUrl() { return imageUrl; }
    public String getFarmerId() { return farmerId; }
}
