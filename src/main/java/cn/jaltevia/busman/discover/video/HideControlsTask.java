/*
 * Runnable posted five seconds after the play screen starts. It asks hideHandler to hide the
 * controls by sending message 1.
 */
package cn.jaltevia.busman.discover.video;

class HideControlsTask implements Runnable {
    final PlayActivity activity;

    HideControlsTask(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideHandler.sendEmptyMessage(1);
    }
}
