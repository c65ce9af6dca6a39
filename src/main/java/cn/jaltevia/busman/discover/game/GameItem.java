/*
 * One game row from a getGameList reply, filled by GameListCallback and read by GameAdapter and
 * ItemClickListener.
 */
package cn.jaltevia.busman.discover.game;

public class GameItem {
    private long gameId;
    private String description;
    private String name;
    private String image;
    /**
     * Address of the game page that GameWebViewActivity loads.
     */
    private String fileUrl;
    /**
     * 1 makes GameWebViewActivity lock to landscape; any other value leaves the orientation alone.
     */
    private int horizontalScreen;
    /**
     * Not part of the list reply: GameAdCallback sets it later from getGameAdvertising, so it is
     * null until then.
     */
    private String adUrl;

    public String getName() {
        return name;
    }

    public void setHorizontalScreen(int horizontalScreen) {
        this.horizontalScreen = horizontalScreen;
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getGameId() {
        return gameId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public int getHorizontalScreen() {
        return horizontalScreen;
    }
}
