package com.example.cropanalyzer;

/**
 * One saved leaf analysis in analysis_history/{uid}/history_items. Firestore stores it through the
 * getters and rebuilds it with the no-argument constructor and the setters.
 */
public class AnalysisHistoryModel {

    private String id;        // document id, set after reading
    private String cropName;
    private String result;
    private String advice;
    private long timestamp;   // epoch millis
    private String imageUrl;
    private String language;

    public AnalysisHistoryModel() { }

    public AnalysisHistoryModel(String cropName, String result, String advice, long timestamp, String imageUrl) {
        this.cropName = cropName;
        this.result = result;
        this.advice = advice;
        this.timestamp = timestamp;
        this.imageUrl = imageUrl;
    }

    // Getters
    public String getId() { return id; }
    public String getCropName() { return cropName; }
    public String getResult() { return result; }
    public String getAdvice() { return advice; }
    public long getTimestamp() { return timestamp; }
    public String getImageUrl() { return imageUrl; }
    public String getLanguage() { return language; }

    // Setters
    public void setId(String id) { this.id = id; }
    public void setCropName(String cropName) { this.cropName = cropName; }
    public void setResult(String result) { this.result = result; }
    public void setAdvice(String advice) { this.advice = advice; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public void setLanguage(String language) { this.language = language; }
}
