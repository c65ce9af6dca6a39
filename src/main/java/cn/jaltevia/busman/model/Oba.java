/*
 * Describes one vehicle by combining its name, an on-bus flag stored as an int, its last Gps
 * position and its RoadInfo route record. Callers fill it through setters and read the name,
 * position and route back.
 */
package cn.jaltevia.busman.model;

/**
 * @desc
 * 欧巴车辆: 车名、最后的GPS位置、线路信息。
 */
public class Oba {
    //车辆名称
    private String name;
    //是否在车上
    private int onbus;
    //最后位置
    private Gps gps;
    //线路信息
    private RoadInfo roadInfo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnbus(int onbus) {
        this.onbus = onbus;
    }

    public Gps getGps() {
        return gps;
    }

    public void setGps(Gps gps) {
        this.gps = gps;
    }

    public RoadInfo getRoadInfo() {
        return roadInfo;
    }

    public void setRoadInfo(RoadInfo roadInfo) {
        this.roadInfo = roadInfo;
    }
}
