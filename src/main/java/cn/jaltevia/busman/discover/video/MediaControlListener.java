/*
 * Callbacks that the custom controller's play/pause button invokes. PlayActivity implements both
 * on its video view.
 */
package cn.jaltevia.busman.discover.video;

public interface MediaControlListener {
    void pause();
    void play();
}
