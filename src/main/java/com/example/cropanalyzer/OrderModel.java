package com.example.cropanalyzer;

/**
 * An order row for the order lists. It has the same fields as RecentOrderModel, and the crop
 * name is read as the produce.
 */
public class OrderModel extends RecentOrderModel {

    public OrderModel(String orderId, String produce, String variety, double quantity, String unit,
                      double amount, String status, String address, String contactNumber, String imageUrl, long timestamp) {
        super(orderId, produce, variety, quantity, unit, amount, status, address, contactNumber, imageUrl, timestamp);
    }

    public String getProduce() { return getCropName(); }
}
