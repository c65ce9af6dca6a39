/*
 * Holds one launch-screen advertisement as read through its getters: its type, name, image address
 * and link. The class defines no setters, so values can only be filled from outside the getters'
 * reach.
 */
package cn.jaltevia.busman.model;

/**
 * 启动页广告：adType 2、3 为视频广告
 */
public class Advertisement {
    private int adType;
    private String adName;
    private String imageUrl;
    private String imageLink;

    public int getAdType() {
        return adType;
    }

    public String getAdName() {
        return adName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageLink() {
        return imageLink;
    }
}
