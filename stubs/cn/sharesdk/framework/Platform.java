// Stand-in for ShareSDK's Platform, a plain stand-in for a sign-in and share service. showUser
// signs in a local account of this platform (see PlatformDb) and share accepts the params; each
// reports onComplete to the listener from a worker thread.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

public abstract class Platform {
    private static final int ACTION_USER_INFO = 1;
    private static final int ACTION_SHARE = 2;

    /** What is shared, by key, as the share helper sets it. */
    public static class ShareParams extends HashMap<String, Object> {

        public void setTitle(String title) {
            put("title", title);
        }
    }

    private final String name;
    private final PlatformDb db;
    private PlatformActionListener listener;

    protected Platform(Context context, String name) {
        this.name = name;
        this.db = new PlatformDb(context, name);
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** There is no client app to sign in through: sign-in is always local. */
    public void SSOSetting(boolean disabled) {
    }

    /** Signs in the local account; the account name is not used. */
    public void showUser(String account) {
        db.authorize();
        complete(ACTION_USER_INFO);
    }

    public void removeAccount(boolean removeCookie) {
        db.forget();
    }

    public void share(ShareParams params) {
        complete(ACTION_SHARE);
    }

    private void complete(final int action) {
        final PlatformActionListener target = listener;
        if (target == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                target.onComplete(Platform.this, action, new HashMap<String, Object>());
            }
        }).start();
    }
}
