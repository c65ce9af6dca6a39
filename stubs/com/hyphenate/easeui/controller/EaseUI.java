// Stand-in for the chat UI kit's EaseUI: keeps the app context for the kit and the provider of the
// users' nicknames that the chat and conversation pages show.
package com.hyphenate.easeui.controller;

import android.content.Context;

import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseUser;

public class EaseUI {
    private static final EaseUI instance = new EaseUI();
    private Context context;
    private EaseUserProfileProvider userProvider;

    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }

    public static EaseUI getInstance() {
        return instance;
    }

    /** The chat service is started by EMClient.init; the options are not used here. */
    public synchronized boolean init(Context context, EMOptions options) {
        this.context = context.getApplicationContext();
        return true;
    }

    public Context getContext() {
        return context;
    }

    public void setUserProfileProvider(EaseUserProfileProvider provider) {
        this.userProvider = provider;
    }

    /** The user's nickname from the provider, else the name itself. */
    public String nickOf(String username) {
        EaseUser user = userProvider == null ? null : userProvider.getUser(username);
        return user == null || user.getNick() == null ? username : user.getNick();
    }
}
