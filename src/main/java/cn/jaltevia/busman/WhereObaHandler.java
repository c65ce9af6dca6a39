/*
 * Main-thread receiver for WhereObaActivity. What 1, sent after GPS data is parsed, draws markers
 * for the whole obaList; a null or empty list is skipped.
 */
package cn.jaltevia.busman;

import android.os.Handler;
import android.os.Message;

class WhereObaHandler extends Handler
{
    final WhereObaActivity activity;

    WhereObaHandler(WhereObaActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 1:
                // 添加覆盖物
                if (this.activity.obaList != null && this.activity.obaList.size() > 0)
                    this.activity.showObaMarkers(this.activity.obaList);
                break;
        }
    }
}
