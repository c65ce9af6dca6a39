/*
 * ClickHandler bound to a RobotActivity. Its onClick does nothing, so clicks routed to it have no
 * effect.
 */
package cn.jaltevia.busman;

import android.view.View;

import cn.jaltevia.busman.views.ClickHandler;

class RobotClickListener implements ClickHandler
{
    final RobotActivity activity;

    RobotClickListener(RobotActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {

    }
}
