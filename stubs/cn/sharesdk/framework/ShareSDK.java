// Stand-in for ShareSDK's entry point, a plain stand-in for the sign-in and share services: it
// hands out the platforms by name. There is no service to start or stop and no sign-in page whose
// cookies could stay.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    public static void initSDK(Context context) {
    }

    public static void stopSDK(Context context) {
    }

    public static void removeCookieOnAuthorize(boolean remove) {
    }

    /** Null for a name that no platform has. */
    public static Platform getPlatform(Context context, String name) {
        switch (name) {
            case QZone.NAME:
                return new QZone(context);
            case Wechat.NAME:
                return new Wechat(context);
            case WechatMoments.NAME:
                return new WechatMoments(context);
            case SinaWeibo.NAME:
                return new SinaWeibo(context);
            default:
                return null;
        }
    }
}
