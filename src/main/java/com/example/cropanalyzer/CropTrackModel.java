/*
 * A plain data holder for one tracked crop field: what was planted, where, when, and the results
 * of its latest scan. Values are set through the full constructor or through setters. Two helpers
 * turn the stored risk level and crop name into a badge color and an emoji for display.
 */
package com.example.cropanalyzer;

public class CropTrackModel {
    private String id;
    private String cropName;
    private String fieldName;
    /**
     * Kept as a string; nothing in this class parses it.
     */
    private String plantingDate;
    private double areaAcres;
    /**
     * Stored separately and not derived from plantingDate here, so the two can disagree if only
     * one is updated.
     */
    private int daysSincePlanting;
    private String currentGrowthStage;
    private String lastScanDisease;
    /**
     * Compared case-insensitively in getRiskColor.
     */
    private String lastRiskLevel; // Low/Medium/High/Critical
    private int totalScans;

    /**
     * An empty instance whose fields are filled later through the setters.
     */
    public CropTrackModel() {}

    public CropTrackModel(String id, String cropName, String fieldName,
                          String plantingDate, double areaAcres,
                          int daysSincePlanting, String currentGrowthStage,
                          String lastScanDisease, String lastRiskLevel, int totalScans) {
        this.id = id;
        this.cropName = cropName;
        this.fieldName = fieldName;
        this.plantingDate = plantingDate;
        this.areaAcres = areaAcres;
        this.daysSincePlanting = daysSincePlanting;
        this.currentGrowthStage = currentGrowthStage;
        this.lastScanDisease = lastScanDisease;
        this.lastRiskLevel = lastRiskLevel;
        this.totalScans = totalScans;
    }

    // ── Getters & Setters ──────────────────────────────────
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCropName() { return cropName; }
    public void setCropName(String cropName) { this.cropName = cropName; }
    public String getFieldName() { return fieldName; }
    public void setFieldName(String fieldName) { this.fieldName = fieldName; }
    public String getPlantingDate() { return plantingDate; }
    public void setPlantingDate(String plantingDate) { this.plantingDate = plantingDate; }
    public double getAreaAcres() { return areaAcres; }
    public void setAreaAcres(double areaAcres) { this.areaAcres = areaAcres; }
    public int getDaysSincePlanting() { return daysSincePlanting; }
    public void setDaysSincePlanting(int d) { this.daysSincePlanting = d; }
    public String getCurrentGrowthStage() { return currentGrowthStage; }
    public void setCurrentGrowthStage(String s) { this.currentGrowthStage = s; }
    public String getLastScanDisease() { return lastScanDisease; }
    public void setLastScanDisease(String d) { this.lastScanDisease = d; }
    public String getLastRiskLevel() { return lastRiskLevel; }
    public void setLastRiskLevel(String r) { this.lastRiskLevel = r; }
    public int getTotalScans() { return totalScans; }
    public void setTotalScans(int t) { this.totalScans = t; }

    // ── Computed Helpers ───────────────────────────────────

    public int getRiskColor() {
        // A null level gets the same light green as an unknown level. The colors are ARGB ints
        // with full alpha, suitable for setBackgroundColor.
        if (lastRiskLevel == null) return 0xFF81C784;
        // Matching ignores case, so "Critical" and "CRITICAL" both give dark red; text such as
        // "severe" falls to the default.
        switch (lastRiskLevel.toLowerCase()) {
            case "critical": return 0xFFB71C1C;
            case "high":     return 0xFFE53935;
            case "medium":   return 0xFFFB8C00;
            case "low":      return 0xFF43A047;
            default:         return 0xFF81C784;
        }
    }

    public String getCropEmoji() {
        if (cropName == null) return "🌱";
        // Rice and wheat share one grain emoji; a null or unlisted name gets a seedling.
        switch (cropName.toLowerCase()) {
            case "rice":      return "🌾";
            case "wheat":     return "🌾";
            case "corn":      return "🌽";
            case "potato":    return "🥔";
            case "tomato":    return "🍅";
            case "pepper":    return "🌶️";
            case "sugarcane": return "🎋";
            default:          return "🌱";
        }
    }
}
