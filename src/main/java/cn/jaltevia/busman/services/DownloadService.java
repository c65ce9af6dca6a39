/*
 * A background service that streams the package at the packageUrl extra into a fixed file under
 * the storage root. It then hands that file to the system installer through a FileProvider content
 * URI. Each request overwrites the same busman.apk. On a read or write error it logs and returns
 * without starting the installer.
 */
package cn.jaltevia.busman.services;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import cn.jaltevia.busman.common.StoragePaths;

/**
 * 下载新版本安装包（extra "packageUrl"），下载完交给系统安装程序
 */
public class DownloadService extends IntentService {
    static final String TAG = DownloadService.class.getSimpleName();

    public DownloadService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String packageUrl = intent.getStringExtra("packageUrl");
        File apk = new File(StoragePaths.sdcardPath + "/BUSMAN_OBA/download/busman.apk");
        apk.getParentFile().mkdirs();
        try (InputStream in = new URL(packageUrl).openStream(); OutputStream out = new FileOutputStream(apk)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Log.e(TAG, "download failed: " + packageUrl, e);
            return;
        }
        // The authority is the package name plus .fileprovider and must match the provider the app
        // declares. A content URI is handed out instead of a file path.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed to start an activity from a service, and the read grant lets the
        // installer open the content URI.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(install);
    }
}
