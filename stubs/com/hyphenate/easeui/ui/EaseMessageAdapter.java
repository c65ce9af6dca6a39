// Part of the chat UI kit stand-in: the rows of EaseChatFragment, each a sender's avatar (a plain
// coloured square; a tap goes to the fragment's helper) and the sender's nickname with the text.
package com.hyphenate.easeui.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.controller.EaseUI;

import java.util.ArrayList;
import java.util.List;

class EaseMessageAdapter extends BaseAdapter {
    private final EaseChatFragment fragment;
    private List<EMMessage> messages = new ArrayList<>();

    EaseMessageAdapter(EaseChatFragment fragment) {
        this.fragment = fragment;
    }

    void setMessages(List<EMMessage> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    public int getCount() {
        return messages.size();
    }

    public EMMessage getItem(int position) {
        return messages.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final EMMessage message = messages.get(position);
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setPadding(16, 8, 16, 8);
        View avatar = new View(parent.getContext());
        avatar.setBackgroundColor(Color.rgb(0x66, 0x99, 0xcc));
        avatar.setOnClickListener(v -> fragment.onAvatarClick(message.getFrom()));
        row.addView(avatar, new LinearLayout.LayoutParams(80, 80));
        TextView text = new TextView(parent.getContext());
        text.setPadding(16, 0, 0, 0);
        // Any body that is not text shows as an empty string here, while the UI kit's adapter
        // picks a different row for each message type, such as image, voice or file.
        String body = message.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) message.getBody()).getMessage() : "";
        text.setText(EaseUI.getInstance().nickOf(message.getFrom()) + "：" + body);
        row.addView(text);
        return row;
    }
}
