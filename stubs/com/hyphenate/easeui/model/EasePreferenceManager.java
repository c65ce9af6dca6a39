// Stand-in for the chat UI kit's EasePreferenceManager: whether the user has joined the bus's chat
// room, kept in SharedPreferences of the context given to EaseUI.init.
package com.hyphenate.easeui.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.easeui.controller.EaseUI;

public class EasePreferenceManager {
    private static final EasePreferenceManager instance = new EasePreferenceManager();

    public static EasePreferenceManager getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        return EaseUI.getInstance().getContext().getSharedPreferences("ease_preferences", Context.MODE_PRIVATE);
    }

    public boolean isJoinChatRoom() {
        return preferences().getBoolean("join_chat_room", false);
    }

    public void setJoinChatRoom(boolean joined) {
        preferences().edit().putBoolean("join_chat_room", joined).apply();
    }
}
