// Stand-in for the chat UI kit's EaseChatFragment: shows the messages of the conversation that its
// arguments name (userId; chatType 1 one-to-one, 3 chat room) and sends the text the user types
// through EMClient. A tap on a sender's avatar goes to the helper. Views are built in code.
package com.hyphenate.easeui.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.controller.EaseUI;

public class EaseChatFragment extends Fragment {
    /**
     * This helper has only onAvatarClick, while the UI kit's EaseChatFragmentHelper also has
     * callbacks for message attributes, chat details, avatar long clicks, bubble clicks and long
     * clicks, and the extend menu.
     */
    public interface EaseChatFragmentHelper {
        void onAvatarClick(String username);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private EaseChatFragmentHelper helper;
    private boolean titleHidden;
    private TextView titleBar;
    private EditText input;
    private EaseMessageAdapter adapter;
    private String toChatUsername;
    private EMMessage.ChatType chatType;

    public void setChatFragmentListener(EaseChatFragmentHelper helper) {
        this.helper = helper;
    }

    /** Safe before the view exists: the title bar is then built hidden. */
    public void hideTitleBar() {
        titleHidden = true;
        if (titleBar != null)
            titleBar.setVisibility(View.GONE);
    }

    void onAvatarClick(String username) {
        if (helper != null)
            helper.onAvatarClick(username);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        toChatUsername = args.getString("userId");
        int type = args.getInt("chatType", 1);
        // Chat type 3 only sets the conversation type here; this stub joins no chat room, while
        // the UI kit's fragment joins the room itself when a chat-room page is set up.
        chatType = type == 3 ? EMMessage.ChatType.ChatRoom : type == 2 ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.Chat;
        titleHidden |= args.getBoolean("isHideTitleBar", false);

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TextView(getActivity());
        titleBar.setText(EaseUI.getInstance().nickOf(toChatUsername));
        titleBar.setTextColor(Color.WHITE);
        titleBar.setBackgroundColor(Color.rgb(0x33, 0x66, 0x99));
        titleBar.setPadding(24, 24, 24, 24);
        titleBar.setVisibility(titleHidden ? View.GONE : View.VISIBLE);
        root.addView(titleBar);
        ListView messageList = new ListView(getActivity());
        adapter = new EaseMessageAdapter(this);
        messageList.setAdapter(adapter);
        root.addView(messageList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout inputBar = new LinearLayout(getActivity());
        input = new EditText(getActivity());
        inputBar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getActivity());
        send.setText("发送");
        send.setOnClickListener(v -> sendText(input.getText().toString()));
        inputBar.addView(send);
        root.addView(inputBar);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    private void sendText(String text) {
        if (text.trim().isEmpty())
            return;
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.setChatType(chatType);
        message.addBody(new EMTextMessageBody(text));
        message.setReceipt(toChatUsername);
        message.setMessageStatusCallback(new EMCallBack() {
            public void onSuccess() {
                mainHandler.post(EaseChatFragment.this::refresh);
            }

            public void onError(int code, String error) {
                mainHandler.post(() -> Toast.makeText(input.getContext(), "发送失败：" + error, Toast.LENGTH_SHORT).show());
            }

            public void onProgress(int progress, String status) {
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
        input.setText("");
    }

    /** Reloads the conversation's messages and marks them read. */
    void refresh() {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                EMConversation.EMConversationType.valueOf(chatType.name()), true);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
            adapter.setMessages(conversation.getAllMessages());
        }
    }
}
