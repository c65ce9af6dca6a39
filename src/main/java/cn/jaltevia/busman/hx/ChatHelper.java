package cn.jaltevia.busman.hx;

import android.app.Activity;
import android.content.Context;

import cn.jaltevia.busman.common.AppSettings;
import cn.jaltevia.busman.db.UserInfo;
import cn.jaltevia.busman.db.UserInfoDao;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 聊天帮助类: keeps the chat room's contacts for EaseUI's pages and hears the room's commands
 * (USERONLINE, USEROFFLINE, USERMODIFY), which mark a member online or offline or update its
 * nick and avatar. Contacts are saved from worker threads.
 */
public class ChatHelper implements EMMessageListener, EaseUI.EaseUserProfileProvider {
    private static final ChatHelper instance = new ChatHelper();
    private final Map<String, EaseUser> contacts = new ConcurrentHashMap<>();
    private final UserProfileManager userManager = new UserProfileManager();

    public static ChatHelper getInstance() {
        return instance;
    }

    /** Runs after EMClient.init, in the main process only. */
    public void init(Context context) {
        EaseUI.getInstance().setUserProfileProvider(this);
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    public void setCurrentUserName(String username) {
        AppSettings.getInstance().setCurrentUserUsername(username);
    }

    /**
     * The chat screen in front. Its pages read the contacts through EaseUI as they draw, and there
     * is no notifier to quiet, so there is nothing to hand it.
     */
    public void registerListener(Activity activity) {
    }

    public void unregisterListener(Activity activity) {
    }

    public void saveUser(EaseUser user) {
        contacts.put(user.getUsername(), user);
    }

    public void saveContact(EaseUser user) {
        saveUser(user);
    }

    public UserProfileManager getUserManager() {
        return userManager;
    }

    /** Synchronous: ends the chat session and forgets the contacts. */
    public void logout() {
        EMClient.getInstance().logout(true);
        contacts.clear();
    }

    /** The contact, else the member saved in the db, else null (EaseUI then shows the name). */
    @Override
    public EaseUser getUser(String username) {
        EaseUser user = contacts.get(username);
        UserInfo info = user == null ? UserInfoDao.getUserInfoById(username) : null;
        if (info != null) {
            user = new EaseUser(username);
            user.setNick(info.getUserName());
            user.setAvatar(info.getLogoUrl());
        }
        return user;
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            String action = ((EMCmdMessageBody) message.getBody()).action();
            String from = message.getFrom();
            UserInfo info = UserInfoDao.getUserInfoById(from);
            try {
                if (action.equals("USERMODIFY")) {
                    JSONObject json = message.getJSONObjectAttribute("user");
                    EaseUser user = new EaseUser(json.getString("username"));
                    user.setNick(json.optString("nick"));
                    user.setNickname(json.optString("nickname"));
                    user.setAvatar(json.optString("avatar"));
                    user.setInitialLetter(json.optString("initialLetter"));
                    saveContact(user);
                    if (info != null) {
                        info.setUserName(user.getNick());
                        info.setLogoUrl(user.getAvatar());
                    }
                } else if (action.equals("USEROFFLINE")) {
                    contacts.remove(from);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 在线状态: 1 在线, 0 离线
            if (info != null) {
                info.setStatus(action.equals("USEROFFLINE") ? 0 : 1);
                UserInfoDao.saveUserInfo(info);
            }
        }
    }

    /** The current user's chat profile. */
    public static class UserProfileManager {
        public void updateUser(EaseUser user) {
            AppSettings.getInstance().setCurrentUserNick(user.getNick());
            AppSettings.getInstance().setCurrentUserAvatar(user.getAvatar());
        }
    }
}
