// Stand-in for the chat UI kit's EaseConversationListFragment: a support Fragment listing EMClient's
// conversations in conversationListView, with a notice while the user is not connected to the chat
// service. initView and setUpView run once the activity is created. Views are built in code.
package com.hyphenate.easeui.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.EaseConversationList;

public class EaseConversationListFragment extends Fragment {
    protected EaseConversationList conversationListView;
    private TextView errorItem;
    private LinearLayout root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        setUpView();
    }

    protected void initView() {
        errorItem = new TextView(getActivity());
        errorItem.setText("未连接到聊天服务器");
        errorItem.setBackgroundColor(Color.rgb(0xff, 0xe0, 0xe0));
        errorItem.setTextColor(Color.BLACK);
        errorItem.setPadding(24, 16, 24, 16);
        errorItem.setVisibility(View.GONE);
        root.addView(errorItem);
        conversationListView = new EaseConversationList(getActivity());
        root.addView(conversationListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
    }

    protected void setUpView() {
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    public void refresh() {
        if (EMClient.getInstance().isLoggedInBefore())
            errorItem.setVisibility(View.GONE);
        else
            onConnectionDisconnected();
        conversationListView.refresh();
    }

    protected void onConnectionDisconnected() {
        errorItem.setVisibility(View.VISIBLE);
    }
}
