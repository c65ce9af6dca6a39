package cn.jaltevia.busman;

/**
 * Asks the home handler to show the nickname and gender again (code 4).
 */
class NotifyHandlerRunnable implements Runnable {
    final MainActivity activity;

    NotifyHandlerRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(4);
    }
}
