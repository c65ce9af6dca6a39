// Stand-in for the chat SDK's EMClient: a chat service inside the app's process. It keeps the
// accounts and the session; its managers keep the chat rooms and the conversations. Asynchronous
// calls run on one worker thread and report there, off the main thread, as the SDK's do.
package com.hyphenate.chat;

import android.content.Context;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EMClient {
    private static final EMClient instance = new EMClient();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "chat-service");
        t.setDaemon(true);
        return t;
    });
    /** Account name to nickname: the service's users. */
    private final Map<String, String> accounts = new HashMap<>();
    private String currentUser;
    private boolean debug;
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMChatRoomManager chatRoomManager = new EMChatRoomManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();

    public static EMClient getInstance() {
        return instance;
    }

    /**
     * The app starts: the phone's session ends and its conversations and listeners go; the service
     * keeps its accounts, rooms and messages for the life of the process, as a server does.
     */
    public synchronized void init(Context context, EMOptions options) {
        logout(true);
        chatManager.removeMessageListeners();
    }

    public void setDebugMode(boolean debug) {
        this.debug = debug;
    }

    public synchronized void createAccount(String username, String password) throws HyphenateException {
        if (username == null || username.trim().isEmpty())
            throw new HyphenateException(205, "illegal user name");
        if (accounts.containsKey(username))
            throw new HyphenateException(203, "user already exists");
        accounts.put(username, username);
        log("account created: " + username);
    }

    /** Passwords are not compared: the service knows only account names. */
    public void login(final String username, String password, final EMCallBack callback) {
        execute(() -> {
            boolean known;
            synchronized (this) {
                known = accounts.containsKey(username);
                if (known)
                    currentUser = username;
            }
            if (!known) {
                callback.onError(204, "user does not exist");
                return;
            }
            log("logged in: " + username);
            callback.onSuccess();
        });
    }

    /** Ends the session; the user leaves every chat room, as a closed connection does. */
    public synchronized int logout(boolean unbindToken) {
        if (currentUser != null)
            chatRoomManager.removeMember(currentUser);
        currentUser = null;
        chatManager.unload();
        return 0;
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    synchronized String getCurrentUser() {
        return currentUser;
    }

    public synchronized boolean updateCurrentUserNick(String nick) {
        if (currentUser == null)
            return false;
        accounts.put(currentUser, nick);
        return true;
    }

    public synchronized EMChatManager chatManager() {
        return chatManager;
    }

    public synchronized EMChatRoomManager chatroomManager() {
        return chatRoomManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    void execute(Runnable task) {
        worker.execute(task);
    }

    void log(String text) {
        if (debug)
            Log.d("EMClient", text);
    }
}
