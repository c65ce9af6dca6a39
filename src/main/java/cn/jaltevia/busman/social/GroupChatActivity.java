/*
 * Hosts the chat room screen: a two-page ViewPager with the room's EaseChatFragment on page 0 and
 * a ConversationListFragment on page 1, switched by two radio tabs. onCreate reads the
 * private-chat flag and the unread count from the intent and builds the pager. It then logs into
 * the chat service when needed and starts signed xUtils requests for machine info and filter
 * keywords, plus a member sync thread. unreadCount drives the badge on the conversation tab and is
 * lowered when conversations are deleted. The listener and the receiver are registered in onResume
 * and removed in onPause.
 */
package cn.jaltevia.busman.social;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.jaltevia.busman.BaseFragmentActivity;
import cn.jaltevia.busman.R;
import cn.jaltevia.busman.adapter.MyFragmentPagerAdapter;
import cn.jaltevia.busman.api.DateUtils;
import cn.jaltevia.busman.api.SignatureBuilder;
import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.common.AppSettings;
import cn.jaltevia.busman.db.UserInfo;
import cn.jaltevia.busman.hx.ChatHelper;
import cn.jaltevia.busman.views.InfoDialog;

import com.analytics.agent.AnalyticsAgent;
import com.hyphenate.easeui.model.EasePreferenceManager;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.BadgeView;

import java.util.ArrayList;

import org.xutils.common.util.MD5;
import org.xutils.x;

public class GroupChatActivity extends BaseFragmentActivity {
    static final String TAG = GroupChatActivity.class.getSimpleName();
    ViewPager viewPager;
    TextView titleText;
    RadioGroup tabGroup;
    RadioButton conversationTab, chatTab;
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    ConversationListFragment conversationFragment;
    EaseChatFragment chatFragment;
    int pageIndex = 0;
    private boolean isPrivateChat = false; // 是否私聊，如果私聊自动进入消息对话页面
    InfoDialog profileDialog;
    /**
     * Unread total shown on the conversation tab badge; it can go below zero after decreaseUnread,
     * which then just hides the badge.
     */
    int unreadCount;
    /**
     * Created in onResume, so decreaseUnread needs onResume to have run first.
     */
    BadgeView unreadBadge;
    private ImageView backButton;
    private ImageView rightButton;

    private UnreadBadgeReceiver unreadReceiver;

    ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

    Handler handler = new GroupChatHandler(this);

    void loadUserInfo(String openId) {
        // An empty openId sends nothing; openId must not be null.
        if (openId.isEmpty())
            return;

        SignedRequestParams params = SignedRequestParams.getLocalInstance("getUserInfo");
        params.addParameter("openId", openId);
        // The signature covers the query parameters before sign is added, so sign is not part of
        // its own input.
        String signature = SignatureBuilder.buildSignature(params.getQueryStringParams());
        params.addParameter("sign", MD5.md5(signature));
        params.setAsJsonContent(true);
        // The JSON body is built after sign is added, so the posted body includes it.
        params.setBodyContent(params.toJSONString());
        Log.i(SignedRequestParams.TAG, params.toJSONString());
        x.http().post(params, new UserProfileCallback(this, openId));
    }

    void loadUserProfile(String openId) {
        // Uses the same signing steps as loadUserInfo, but is built with getInstance and sends the
        // key openid in lower case.
        SignedRequestParams params = SignedRequestParams.getInstance("getUserProfile");
        params.addParameter("openid", openId);
        String signature = SignatureBuilder.buildSignature(params.getQueryStringParams());
        params.addParameter("sign", MD5.md5(signature));
        params.setAsJsonContent(true);
        params.setBodyContent(params.toJSONString());
        Log.i(SignedRequestParams.TAG, params.toJSONString());
        x.http().post(params, new RemoteUserProfileCallback(this, openId));
    }


    void showProfileDialog(UserInfo user) {
        profileDialog = new InfoDialog(this, R.style.Transparent, new UserCardClickListener(this, user), 2);
        profileDialog.setOnlineState(user.getStatus());
        profileDialog.setAvatarUrl(user.getLogoUrl());
        profileDialog.setNickname(user.getUserName());
        profileDialog.setStatus(user.getSex());
        // Age comes from DateUtils.getAge applied to the birthday; a null or empty birthday shows
        // age 0.
        if (user.getBirthday() != null && !user.getBirthday().isEmpty()) {
            int age = DateUtils.getAge(user.getBirthday());
            profileDialog.setAge(age);
        } else {
            profileDialog.setAge(0);
        }
        profileDialog.show();
    }

    private void setupChatListener(EaseChatFragment chatFragment) {
        chatFragment.setChatFragmentListener(new ChatFragmentHelper(this));
    }

    final void switchTab(int i) {
        // Clears the group first, then checks one button: 0 selects chatTab and shows the right
        // button and the title, 1 selects conversationTab and hides both, and any other index
        // leaves both unchecked.
        tabGroup.clearCheck();
        switch (i) {
            case 0:
                rightButton.setVisibility(View.VISIBLE);
                chatTab.setChecked(true);
                conversationTab.setChecked(false);
                setTitleVisibility(View.VISIBLE);
                break;
            case 1:
                rightButton.setVisibility(View.GONE);
                conversationTab.setChecked(true);
                chatTab.setChecked(false);
                setTitleVisibility(View.GONE);
                break;
        }
    }

    private void startBackgroundTask() {
        // Member sync runs on a new plain thread each time the activity is created.
        new Thread(new MemberSyncRunnable(this)).start();
    }

    private void fetchFilterKeywords() {
        // Signed like the other requests, with no extra parameters before sign.
        SignedRequestParams keywordsParams = SignedRequestParams.getLocalInstance("getFilterKeywords");
        String signString = SignatureBuilder.buildSignature(keywordsParams.getQueryStringParams());
        keywordsParams.addParameter("sign", MD5.md5(signString));
        keywordsParams.setAsJsonContent(true);
        keywordsParams.setBodyContent(keywordsParams.toJSONString());
        Log.i(SignedRequestParams.TAG, keywordsParams.toJSONString());
        x.http().post(keywordsParams, new FilterKeywordsCallback(this));
    }


    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back_btn);
        rightButton = (ImageView) findViewById(R.id.right_btn);
        backButton.setVisibility(View.VISIBLE);
        tabGroup = (RadioGroup) findViewById(R.id.tab_group);
        // The ids are crossed: conversationTab is bound to chat_tab and chatTab to history_tab.
        conversationTab = (RadioButton) findViewById(R.id.chat_tab);
        chatTab = (RadioButton) findViewById(R.id.history_tab);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        titleText = (TextView) findViewById(R.id.title_text);
        backButton.setOnClickListener(new FinishClickListener(this));
        rightButton.setOnClickListener(new MembersClickListener(this));
        chatTab.setOnClickListener(new ChatTabClickListener(this));
        conversationTab.setOnClickListener(new ConversationTabClickListener(this));
    }

    private void initViewPager() {
        // Clears earlier fragments so that a repeated call does not add duplicate pages.
        fragments.clear();
        conversationFragment = new ConversationListFragment();
        chatFragment = new EaseChatFragment();
        Bundle emChatBundle = new Bundle();
        emChatBundle.putString("userId", AppSettings.getInstance().getChatroomId());
        emChatBundle.putInt("chatType", 3);
        emChatBundle.putBoolean("isHideTitleBar", true);
        // Gets the private-chat flag, so onCreate must read that flag before this method runs.
        emChatBundle.putBoolean("isConversationList", isPrivateChat);
        emChatBundle.putString("logoUrl", AppSettings.getInstance().getAvatar());
        emChatBundle.putString("nickName", AppSettings.getInstance().getNicName());
        chatFragment.setArguments(emChatBundle);
        // Insertion order sets the page index: chatFragment is page 0 and conversationFragment is
        // page 1, matching switchTab.
        fragments.add(chatFragment);
        fragments.add(conversationFragment);
        MyFragmentPagerAdapter fragmentAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
        viewPager.setPageTransformer(false, new ChatPageTransformer(this));
        // A private chat opens on the conversation list, page 1, without animation.
        if (isPrivateChat)
            viewPager.setCurrentItem(1, false);
        else {
            // the pager is already on page 0, so no page change checks its tab
            viewPager.setCurrentItem(0, false);
            // Checks chatTab and shows the right button and the title for the room page.
            switchTab(0);
        }
        // Hiding the title bar and setting the chat listener happen after the fragment has been
        // handed to the pager.
        chatFragment.hideTitleBar();
        setupChatListener(chatFragment);
    }


    public void decreaseUnread(int amount) {
        // For example, unreadCount 5 and amount 3 leave 2 on the badge; amount 7 leaves -2 and
        // hides the badge.
        unreadCount -= amount;
        if (unreadCount > 0) {
            unreadBadge.setVisibility(View.VISIBLE);
            unreadBadge.setBadgeCount(unreadCount);
        } else
            unreadBadge.setVisibility(View.GONE);
    }

    public void setTitleVisibility(int visibility) {
        titleText.setVisibility(visibility);
    }

    public void fetchMachineInfo() {
        // Unlike the other requests here, no JSON body is set before posting.
        SignedRequestParams params = SignedRequestParams.getLocalInstance("getMachineInfo");
        String signature = SignatureBuilder.buildSignature(params.getQueryStringParams());
        params.addParameter("sign", MD5.md5(signature));
        Log.i(SignedRequestParams.TAG, params.toJSONString());
        x.http().post(params, new MachineInfoCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_default);
        initViews();
        // The intent extras are read before initViewPager, which depends on isPrivateChat.
        isPrivateChat = getIntent().getBooleanExtra("isPriChat", false);
        unreadCount = getIntent().getIntExtra("unRead", 0);
        if (isPrivateChat) {
            titleText.setVisibility(View.GONE);
        } else
            titleText.setVisibility(View.VISIBLE);
        initViewPager();
        // Logs into the chat service through loginHX with the stored openId, only when ChatHelper
        // reports no session.
        if (!ChatHelper.getInstance().isLoggedIn()) {
            final String openId = AppSettings.getInstance().getOpenId();
            final String password = "YOUR_HX_SECRET";
            loginHX(openId, password);
        }
        // Machine info is fetched only when EasePreferenceManager says the chat room has not been
        // joined yet.
        if (!EasePreferenceManager.getInstance().isJoinChatRoom())
            fetchMachineInfo();
        fetchFilterKeywords();
        startBackgroundTask();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties and drops the fragment list when the activity is destroyed.
        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
    }

    @Override
    protected void onPause() {
        // Undoes what onResume registered, so the listener and the receiver are active only while
        // the activity is in the foreground.
        ChatHelper.getInstance().unregisterListener(this);
        if (unreadReceiver != null)
            unregisterReceiver(unreadReceiver);
        AnalyticsAgent.onPageEnd("聊天室");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ChatHelper.getInstance().registerListener(this);

        // The badge is created once and reused on later resumes.
        if (unreadBadge == null)
            unreadBadge = new BadgeView(this);

        // The badge is attached to the conversation tab only when there are unread messages at
        // resume time.
        if (unreadCount > 0) {
            unreadBadge.setTargetView(conversationTab);
            unreadBadge.setVisibility(View.VISIBLE);
            unreadBadge.setBadgeCount(unreadCount);
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.jaltevia.busman.msg.unread");
        unreadReceiver = new UnreadBadgeReceiver(this);
        // A new receiver for the unread broadcast action replaces the field on every resume,
        // matching the unregister in onPause.
        registerReceiver(unreadReceiver, intentFilter);
        AnalyticsAgent.onPageStart("聊天室");
    }

    @Override
    public void onWifiChanged(int signal) {
        isLan();
    }
}
