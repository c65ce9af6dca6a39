/*
 * Adjusts share parameters per platform. Only WechatMoments gets its title set from the stored
 * ShareContent; every other platform keeps its params unchanged.
 */
package cn.jaltevia.busman;

import cn.jaltevia.busman.share.ShareContent;
import cn.jaltevia.busman.share.ShareListener;

import cn.sharesdk.framework.Platform;

class ShareParamsListener implements ShareListener {
    final BaseActivity activity;
    private final ShareContent shareContent;

    ShareParamsListener(BaseActivity activity, ShareContent shareContent) {
        this.activity = activity;
        this.shareContent = shareContent;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams params) {
        if (platform.getName().equals("WechatMoments")) {
            params.setTitle(shareContent.getTitle());
        }
    }
}
