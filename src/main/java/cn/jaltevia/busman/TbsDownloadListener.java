/*
 * TbsListener that only holds the MyApplication it was built with.
 */
package cn.jaltevia.busman;

import com.tencent.smtt.sdk.TbsListener;

/**
 * x5内核下载监听器。
 */
class TbsDownloadListener implements TbsListener {
    final MyApplication application;

    TbsDownloadListener(MyApplication application) {
        this.application = application;
    }
}
