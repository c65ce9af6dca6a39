/*
 * Serializable holder for one list entry, filled by VideoListCallback from the server JSON.
 * displayTime holds the formatted addTime, and tags is set only when the entry has a non-empty
 * tags array. sourceId, name, fileUrl and thumb are passed to PlayActivity when the entry is
 * tapped.
 */
package cn.jaltevia.busman.discover.video;

import java.io.Serializable;

public class VideoItem implements Serializable {
    private long sourceId;
    private String name;
    private String description;
    private String[] tags;
    /**
     * Already formatted text, not the raw Unix seconds.
     */
    private String displayTime;
    private String fileUrl;
    private String thumb;

    public String getThumb() {
        return thumb;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public long getSourceId() {
        return sourceId;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
