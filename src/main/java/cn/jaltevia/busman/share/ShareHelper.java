/*
 * Collects share parameters in one ShareParams, shows a chooser of four platforms, and shares a
 * copy of those parameters to the chosen one through ShareSDK. The setters only write keys into
 * params. Before sending, the optional ShareListener may edit the per-platform copy. Results come
 * back through the PlatformActionListener methods, and each one posts a toast on the main thread.
 */
package cn.jaltevia.busman.share;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

/**
 * 一键分享：show 列出分享平台，用户选择后把该平台的分享参数交给 ShareListener 修改，再通过 ShareSDK 分享。
 */
public class ShareHelper implements PlatformActionListener {
    /**
     * Indexes line up with LABELS: the chooser's which value picks both the label shown and the
     * platform name, so the two arrays must keep the same length and order.
     */
    private static final String[] PLATFORMS = {QZone.NAME, Wechat.NAME, WechatMoments.NAME, SinaWeibo.NAME};
    private static final String[] LABELS = {"QQ空间", "微信好友", "微信朋友圈", "新浪微博"};
    private final Platform.ShareParams params = new Platform.ShareParams();
    private ShareListener shareListener;
    private Context context;

    /**
     * Clears every key so values from an earlier share do not carry over to the next one.
     */
    public void init() {
        params.clear();
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImagePath(String imagePath) {
        params.put("imagePath", imagePath);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void setComment(String comment) {
        params.put("comment", comment);
    }

    public void setShareParamsListener(ShareListener listener) {
        this.shareListener = listener;
    }

    /**
     * Stores the context that share and toast use, so show must run before any share.
     */
    public void show(Context context) {
        this.context = context;
        new AlertDialog.Builder(context).setTitle("分享到")
                .setItems(LABELS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(PLATFORMS[which]);
                    }
                }).show();
    }

    void share(String name) {
        Platform platform = ShareSDK.getPlatform(context, name);
        // Copying into a new ShareParams means one platform's listener edits never reach params or
        // the next choice.
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.putAll(params);
        if (shareListener != null) {
            shareListener.onShare(platform, shareParams);
        }
        // Registered right before sharing so that this helper receives the outcome.
        platform.setPlatformActionListener(this);
        platform.share(shareParams);
    }

    /**
     * Posting to the main looper lets the toast show even when a result arrives on another thread.
     */
    private void toast(final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        toast("分享成功");
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        toast("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int action) {
        toast("分享已取消");
    }
}
