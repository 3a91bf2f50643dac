/*
 * Holds one market price entry as four strings set only by the constructor and read through
 * getters; MandiAdapter uses commodity, priceRange and unit, while district is available but not
 * displayed there.
 */
package com.example.cropanalyzer;

public class MandiModel {

    private String commodity;
    private String district;
    private String priceRange;
    private String unit;

    public MandiModel(String commodity, String district, String priceRange, String unit) {
        this.commodity = commodity;
        this.district = district;
        this.priceRange = priceRange;
        this.unit = unit;
    }

    // Getters
    public String getCommodity() {
        return commodity;
    }

    public String getDistrict() {
        return district;
    }

    public String getPriceRange() {
        return priceRange;
    }

    public String getUnit() {
        return unit;
    }
}
