/*
 * A hook that gets the chosen platform and its own copy of the share parameters to adjust before
 * sending.
 */
package cn.jaltevia.busman.share;

import cn.sharesdk.framework.Platform;

/**
 * 分享前修改所选平台的分享参数
 */
public interface ShareListener {
    void onShare(Platform platform, Platform.ShareParams params);
}
