/*
 * Holds one share's title, image address and comment. The title and image address have setters,
 * while the comment only has a getter.
 */
package cn.jaltevia.busman.share;

/**
 * 分享内容
 */
public class ShareContent {
    private String title;
    private String imageUrl;
    private String comment;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getComment() {
        return comment;
    }
}
