/*
 * Holds one article parsed by ArticleListCallback and shown by ArticleAdapter. It has plain fields
 * with setters, plus getters for the values the list and the click handler read.
 */
package cn.jaltevia.busman.discover.article;

public class ArticleItem {
    private long contentId;
    private long classId;
    private String title;
    private String image;
    private String description;
    /**
     * Already formatted display text, not a timestamp. ArticleListCallback converts the server's
     * seconds before setting it.
     */
    private String date;
    private String author;
    /**
     * Stays null when the server sends an empty tag array.
     */
    private String[] tags;

    public long getContentId() {
        return contentId;
    }

    public void setContentId(long id) {
        this.contentId = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public String getTitle() {
        return title;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthor() {
        return author;
    }
}
