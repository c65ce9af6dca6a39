package cn.jaltevia.busman.model;

/**
 * The photo handed to the album page by the getPhotoInfo bridge call. jackson-jr writes it through
 * the getters: {address, link, time}.
 */
public class Photo {
    private String address;
    private String link;
    private String time;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
