// Stand-in for ShareSDK's PlatformDb: the signed-in account of a platform. Its user id is made
// once per platform and install and kept in SharedPreferences; the user name is the platform's
// name with the id's start, the gender "m", and there is no icon. Until showUser signs it in, and
// after removeAccount, the getters give null.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PlatformDb {
    private final SharedPreferences prefs;
    private final String name;

    PlatformDb(Context context, String name) {
        this.prefs = context.getSharedPreferences("sharesdk_accounts", Context.MODE_PRIVATE);
        this.name = name;
    }

    void authorize() {
        SharedPreferences.Editor editor = prefs.edit().putBoolean(name + ".signedIn", true);
        if (!prefs.contains(name + ".userId")) {
            editor.putString(name + ".userId", UUID.randomUUID().toString().replace("-", ""));
        }
        editor.commit();
    }

    void forget() {
        prefs.edit().putBoolean(name + ".signedIn", false).commit();
    }

    private boolean signedIn() {
        return prefs.getBoolean(name + ".signedIn", false);
    }

    public String getUserId() {
        return signedIn() ? prefs.getString(name + ".userId", null) : null;
    }

    public String getUserName() {
        return signedIn() ? name + "_" + getUserId().substring(0, 6) : null;
    }

    public String getUserGender() {
        return signedIn() ? "m" : null;
    }

    public String getUserIcon() {
        return signedIn() ? "" : null;
    }
}
