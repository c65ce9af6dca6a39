// Stand-in for the X5 SDK's core downloader. There is no X5 core here to fetch.
package com.tencent.smtt.sdk;

import android.content.Context;

public class TbsDownloader {

    public static boolean needDownload(Context context, boolean force) {
        return false;
    }
}
