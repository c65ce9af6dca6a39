/*
 * A plain holder for one position: latitude and longitude as doubles plus the fix time as text.
 * The time can be set but has no getter.
 */
package cn.jaltevia.busman.model;

/**
 * @desc
 * GPS位置 (百度坐标)。
 */
public class Gps {
    private double latitude;
    private double longitude;
    //定位时间
    private String time;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
