/*
 * A Serializable value object for one album photo, so instances can travel in an Intent or Bundle
 * extra. It carries comment and like counts, the file address, site name, a numeric upload id and
 * the display time, and every field except itemId can be read back.
 */
package cn.jaltevia.busman.model;

import java.io.Serializable;

/**
 * One photo of the album list (getAlbumList / getRelatedPicList). addTime holds the formatted
 * display text, and html is the photo's page under busmanapp/html/ (remote list only).
 */
public class Album implements Serializable {
    /**
     * The comment and like counts are kept as strings and returned exactly as they were set, with
     * no number parsing here.
     */
    private String comments;
    private String loves;
    private String fileUrl;
    private String itemId;
    private String siteName;
    private long uploadId;
    private String addTime;
    private String html;

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getLoves() {
        return loves;
    }

    public void setLoves(String loves) {
        this.loves = loves;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public long getUploadId() {
        return uploadId;
    }

    public void setUploadId(long uploadId) {
        this.uploadId = uploadId;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }
}
