/*
 * Posted five seconds after a touch reveals the controls. It sends message 1 so that hideHandler
 * hides them again.
 */
package cn.jaltevia.busman.discover.video;

class ShowControlsHideTask implements Runnable {
    final PlayActivity activity;

    ShowControlsHideTask(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideHandler.sendEmptyMessage(1);
    }
}
