/*
 * Holds the route details for one vehicle. The operating times and the frequency are kept as
 * already formatted strings, not parsed values. Every field can be set, but only the route name
 * and the start and stop times can be read back.
 */
package cn.jaltevia.busman.model;

import java.io.Serializable;

/**
 * @desc
 * 线路信息，放在地图标注的 extraInfo 里，故可序列化。
 */
public class RoadInfo implements Serializable {
    private long roadId;
    //线路名称
    private String roadName;
    //车牌
    private String busPlate;
    //运营时间
    private String startTime;
    /**
     * Paired with startTime, this gives the operating window.
     */
    private String stopTime;
    //发车频率
    private String frequency;

    public void setRoadId(long roadId) {
        this.roadId = roadId;
    }

    public String getRoadName() {
        return roadName;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public void setBusPlate(String busPlate) {
        this.busPlate = busPlate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }
}
