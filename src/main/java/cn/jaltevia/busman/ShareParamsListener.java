package cn.jaltevia.busman;

import cn.jaltevia.busman.share.ShareContent;
import cn.jaltevia.busman.share.ShareListener;

import cn.sharesdk.framework.Platform;

/**
 * Adjusts share parameters just before sharing.
 */
class ShareParamsListener implements ShareListener {
    final BaseActivity activity;
    private final ShareContent callback;

    ShareParamsListener(BaseActivity activity, ShareContent callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams params) {
        // Only WechatMoments gets the ShareContent title. Other platforms keep their params
        // unchanged.
        if (platform.getName().equals("WechatMoments")) {
            params.setTitle(callback.getTitle());
        }
    }
}
