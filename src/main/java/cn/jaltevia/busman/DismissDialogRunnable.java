/*
 * Dismisses the dialog held by RobotActivity when run; that dialog field must already be set, or
 * run throws.
 */
package cn.jaltevia.busman;

class DismissDialogRunnable implements Runnable
{
    final RobotActivity activity;

    DismissDialogRunnable(RobotActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        this.activity.dialog.dismiss();
    }
}
