package cn.jaltevia.busman;

import cn.jaltevia.busman.api.FileUtils;
import cn.jaltevia.busman.common.AppSettings;
import cn.jaltevia.busman.db.DbConfig;
import cn.jaltevia.busman.discover.article.ArticleWebViewActivity;
import cn.jaltevia.busman.discover.video.PlayActivity;
import cn.jaltevia.busman.hx.ChatHelper;
import cn.jaltevia.busman.jsbridge.WebViewActivity;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.xutils.db.DbManagerImpl;

/**
 * Robolectric keeps the app's classes, and so their static fields, from one test to the next. Before
 * each test's application is created, this puts back what a new install's first start has: the
 * phone's one external storage folder (whose path the app keeps once per process) empty, no open
 * database, and the app's singletons and static fields unset.
 */
public final class FreshAppStart implements TestEnvironmentLifecyclePlugin {
    private static final File storage = createStorage();

    private static File createStorage() {
        try {
            return Files.createTempDirectory("sdcard").toFile();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void onSetupApplicationState() {
        ReflectionHelpers.<Map<?, ?>>getStaticField(DbManagerImpl.class, "DAO_MAP").clear();
        FileUtils.deleteRecursively(storage);
        storage.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        ReflectionHelpers.setStaticField(DbConfig.class, "dbFile", null);
        ReflectionHelpers.setStaticField(DbConfig.class, "daoConfig", null);
        ReflectionHelpers.setStaticField(AppSettings.class, "instance", null);
        ReflectionHelpers.setStaticField(WifiReceiver.class, "callback", null);
        ReflectionHelpers.<Map<?, ?>>getField(ChatHelper.getInstance(), "contacts").clear();
        ReflectionHelpers.setStaticField(PlayActivity.class, "exitPending", false);
        ReflectionHelpers.setStaticField(ArticleWebViewActivity.class, "title", null);
        ReflectionHelpers.setStaticField(WebViewActivity.class, "title", null);
        MyApplication.lastError = "";
    }
}
