/*
 * Keeps app settings and user data in the private SharedPreferences file busman through a single
 * instance. init must run with a Context before any getInstance call; getInstance throws a
 * RuntimeException until then, and later init calls are ignored. Getters read straight from the
 * preferences with a fixed default, and setters put one value on the shared editor and apply it at
 * once. Chat keys are held in fields, while most other keys are written inline as literals, so a
 * getter and its setter must use the same literal to meet.
 */
package cn.jaltevia.busman.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用程序设置类
 */
public class AppSettings {
    /**
     * prefs and editor are static but set in the constructor, so they stay null until init has
     * run.
     */
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;
    private static AppSettings instance;

    /**
     * Keys here mix lower-case and upper-case styles; a stored value is found only by its exact
     * key string.
     */
    private static String chatroomOwnerLeaveKey = "shared_key_setting_chatroom_owner_leave";
    private static String deleteMessagesOnExitKey = "shared_key_setting_delete_messages_when_exit_group";
    private static String autoAcceptInvitationKey = "shared_key_setting_auto_accept_group_invitation";
    private static String adaptiveVideoEncodeKey = "shared_key_setting_adaptive_video_encode";
    private static String groupsSyncedKey = "SHARED_KEY_SETTING_GROUPS_SYNCED";
    private static String contactSyncedKey = "SHARED_KEY_SETTING_CONTACT_SYNCED";
    private static String blacklistSyncedKey = "SHARED_KEY_SETTING_BALCKLIST_SYNCED";

    private static String currentUserUsernameKey = "SHARED_KEY_CURRENTUSER_USERNAME";
    private static String currentUserNickKey = "SHARED_KEY_CURRENTUSER_NICK";
    private static String currentUserAvatarKey = "SHARED_KEY_CURRENTUSER_AVATAR";
    private static String restServerKey = "SHARED_KEY_REST_SERVER";
    private static String imServerKey = "SHARED_KEY_IM_SERVER";
    private static String customServerEnabledKey = "SHARED_KEY_ENABLE_CUSTOM_SERVER";

    /**
     * These keys are instance fields, unlike the static keys above, but behave the same since the
     * private constructor is only called once, from init.
     */
    private String notificationKey = "shared_key_setting_notification";
    private String soundKey = "shared_key_setting_sound";
    private String vibrateKey = "shared_key_setting_vibrate";
    private String speakerKey = "shared_key_setting_speaker";

    /**
     * prefs.edit() is called once and the editor is reused; each setter's apply commits whatever
     * has been put on it.
     */
    @SuppressLint("CommitPrefEdits")
    private AppSettings(Context context) {
        // MODE_PRIVATE keeps the busman file readable by this app only; every key in this class
        // lives in this one file.
        prefs = context.getSharedPreferences("busman", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * Synchronized with init, so a caller cannot see the instance while it is being built.
     */
    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            throw new RuntimeException("请先初始化!");
        }
        return instance;
    }

    /**
     * Only the first Context is used; the preferences object is taken from it once.
     */
    public static synchronized void init(Context cxt) {
        if (instance == null) {
            instance = new AppSettings(cxt);
        }
    }

    public boolean isAutoAcceptGroupInvitation() {
        // Most boolean flags default to false, but this one and the notification, sound, vibrate,
        // speaker, owner-leave and delete-on-exit flags default to true until stored otherwise.
        return prefs.getBoolean(autoAcceptInvitationKey, true);
    }

    public boolean isAdaptiveVideoEncode() {
        return prefs.getBoolean(adaptiveVideoEncodeKey, false);
    }

    public boolean isGroupsSynced() {
        return prefs.getBoolean(groupsSyncedKey, false);
    }

    public boolean isContactSynced() {
        return prefs.getBoolean(contactSyncedKey, false);
    }

    public boolean isBlacklistSynced() {
        return prefs.getBoolean(blacklistSyncedKey, false);
    }

    public String getCurrentUserNick() {
        // These chat-user getters return null when nothing is stored, unlike getOpenId, getPhone
        // or getAvatar, which return a string default.
        return prefs.getString(currentUserNickKey, null);
    }

    public String getCurrentUserAvatar() {
        return prefs.getString(currentUserAvatarKey, null);
    }

    public String getCurrentUserUsername() {
        return prefs.getString(currentUserUsernameKey, null);
    }

    public String getRestServer() {
        return prefs.getString(restServerKey, null);
    }

    public String getImServer() {
        return prefs.getString(imServerKey, null);
    }

    public boolean isCustomServerEnabled() {
        return prefs.getBoolean(customServerEnabledKey, false);
    }

    public void setSex(int sex) {
        editor.putInt("sex", sex);
        // apply updates the in-memory preferences at once and writes to disk asynchronously, so a
        // getter called right after sees the new value.
        editor.apply();
    }

    public void setControlRobotTimes(long times) {
        editor.putLong("controlRobotTimes", times);
        editor.apply();
    }

    /**
     * The parameter is a boxed Boolean, so passing null throws a NullPointerException when it is
     * unboxed for putBoolean.
     */
    public void setLogin(Boolean isLogin) {
        editor.putBoolean("isLogin", isLogin);
        editor.apply();
    }


    /**
     * The client id is stored under openid and read back by getOpenId.
     */
    public void setOpenId(String clientId) {
        editor.putString("openid", clientId);
        editor.apply();
    }

    public void setFirstIn(boolean firstIn) {
        editor.putBoolean("isFirstIn", firstIn);
        editor.apply();
    }


    public void setExperience(int experience) {
        editor.putInt("experience", experience);
        editor.apply();
    }

    public void setLocalAvatar(String url) {
        editor.putString("localAvatar", url);
        editor.apply();
    }

    public void setFinishedLoginActivity(boolean finishedLoginActivity) {
        editor.putBoolean("isFinishedLoginActivity", finishedLoginActivity);
        editor.apply();
    }

    public boolean isFirstIn() {
        // Defaults to true, so a fresh install counts as a first entry until setFirstIn(false) is
        // stored.
        return prefs.getBoolean("isFirstIn", true);
    }

    public void setLastVersion(int lastVersion) {
        editor.putInt("lastVersion", lastVersion);
        editor.apply();
    }

    public void setAvatar(String avatar) {
        editor.putString("avatar", avatar);
        editor.apply();
    }

    public void setControlRobot(boolean controlRobot) {
        editor.putBoolean("controlRobot", controlRobot);
        editor.apply();
    }

    public boolean isLogin() {
        return prefs.getBoolean("isLogin", false);
    }

    public void setWidthPix(int widthPix) {
        editor.putInt("widthPix", widthPix);
        editor.apply();
    }

    public void setPhone(String phone) {
        editor.putString("phone", phone);
        editor.apply();
    }

    public void setWifiAutoConnect(boolean wifiAutoConnect) {
        editor.putBoolean("wifiAutoConnect", wifiAutoConnect);
        editor.apply();
    }

    public boolean isFinishedLoginActivity() {
        return prefs.getBoolean("isFinishedLoginActivity", false);
    }

    public String getOpenId() {
        return prefs.getString("openid", "");
    }

    public void setHeightPix(int heightPix) {
        editor.putInt("heightPix", heightPix);
        editor.apply();
    }

    public void setNicName(String nicName) {
        editor.putString("nicName", nicName);
        editor.apply();
    }

    public void setGroupsSynced(boolean synced) {
        editor.putBoolean(groupsSyncedKey, synced);
        editor.apply();
    }

    public String getLocalAvatar() {
        return prefs.getString("localAvatar", "");
    }

    public void setBirthday(String birthday) {
        editor.putString("birthday", birthday);
        editor.apply();
    }

    public void setContactSynced(boolean synced) {
        editor.putBoolean(contactSyncedKey, synced);
        editor.apply();
    }

    public String getAvatar() {
        return prefs.getString("avatar", "");
    }

    public void setLines(String lines) {
        editor.putString("lines", lines);
        editor.apply();
    }

    public void setBlacklistSynced(boolean synced) {
        editor.putBoolean(blacklistSyncedKey, synced);
        editor.apply();
    }

    public String getPhone() {
        return prefs.getString("phone", "");
    }

    public void setChatroomId(String chatroomId) {
        editor.putString("chatroomId", chatroomId);
        editor.apply();
    }

    public int getSex() {
        // Defaults to 1 when no sex has been stored.
        return prefs.getInt("sex", 1);
    }

    public void setCurrentUserNick(String nick) {
        editor.putString(currentUserNickKey, nick);
        editor.apply();
    }

    public String getNicName() {
        // Falls back to the stored phone when no nicName is set; getPhone in turn returns its own
        // default when no phone is stored.
        return prefs.getString("nicName", getPhone());
    }

    public void setCurrentUserAvatar(String avatar) {
        editor.putString(currentUserAvatarKey, avatar);
        editor.apply();
    }

    public String getBirthday() {
        return prefs.getString("birthday", "");
    }

    public void setCurrentUserUsername(String username) {
        editor.putString(currentUserUsernameKey, username);
        editor.apply();
    }

    public String getLines() {
        return prefs.getString("lines", "");
    }

    public int getExperience() {
        return prefs.getInt("experience", 0);
    }

    public int getLastVersion() {
        return prefs.getInt("lastVersion", 0);
    }

    /**
     * Returns a boxed Boolean, though getBoolean never yields null here.
     */
    public Boolean getControlRobot() {
        return prefs.getBoolean("controlRobot", false);
    }

    public long getControlRobotTimes() {
        return prefs.getLong("controlRobotTimes", 0);
    }

    public boolean isWifiAutoConnect() {
        return prefs.getBoolean("wifiAutoConnect", false);
    }

    public int getWidthPix() {
        // 720 by 1080 pixels serve as the screen size until real values are stored with
        // setWidthPix and setHeightPix.
        return prefs.getInt("widthPix", 720);
    }

    public int getHeightPix() {
        return prefs.getInt("heightPix", 1080);
    }

    public String getChatroomId() {
        return prefs.getString("chatroomId", "");
    }

    public boolean isNotificationEnabled() {
        return prefs.getBoolean(notificationKey, true);
    }

    public boolean isSoundEnabled() {
        return prefs.getBoolean(soundKey, true);
    }

    public boolean isVibrateEnabled() {
        return prefs.getBoolean(vibrateKey, true);
    }

    public boolean isSpeakerEnabled() {
        return prefs.getBoolean(speakerKey, true);
    }

    public boolean isChatroomOwnerLeave() {
        return prefs.getBoolean(chatroomOwnerLeaveKey, true);
    }

    public boolean isDeleteMessagesOnExit() {
        return prefs.getBoolean(deleteMessagesOnExitKey, true);
    }

}
