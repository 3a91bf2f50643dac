/*
 * Value holder for one growth stage: the constructor fixes the name, duration and care tip, and
 * the current-stage flag is the only field that can change afterwards, through setCurrent.
 */
package com.example.cropanalyzer;

public class StageModel {
    private String stageName;
    private int    duration;
    private String careTip;
    private boolean isCurrent;

    public StageModel(String stageName, int duration,
                      String careTip, boolean isCurrent) {
        this.stageName = stageName;
        this.duration  = duration;
        this.careTip   = careTip;
        this.isCurrent = isCurrent;
    }

    public String  getStageName() { return stageName; }
    public int     getDuration()  { return duration; }
    public String  getCareTip()   { return careTip; }
    public boolean isCurrent()    { return isCurrent; }
    public void    setCurrent(boolean current) { isCurrent = current; }
}
