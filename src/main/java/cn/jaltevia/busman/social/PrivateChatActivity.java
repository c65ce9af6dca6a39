/*
 * Screen for a one-to-one chat. start() puts the target user's id into the launching intent, and
 * onCreate reads it back and titles the screen from the locally stored UserInfo. onCreate then
 * hosts an EaseChatFragment that is configured through its argument bundle.
 */
package cn.jaltevia.busman.social;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.jaltevia.busman.BaseFragmentActivity;
import cn.jaltevia.busman.R;
import cn.jaltevia.busman.db.UserInfo;
import cn.jaltevia.busman.db.UserInfoDao;

import com.hyphenate.easeui.ui.EaseChatFragment;

/**
 * 私聊: a one-to-one chat (chat type 1) with the user named by the "userId" extra.
 */
public class PrivateChatActivity extends BaseFragmentActivity {

    static void start(Context context, String userId) {
        context.startActivity(new Intent(context, PrivateChatActivity.class).putExtra("userId", userId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_private_chat);
        String userId = getIntent().getStringExtra("userId");
        UserInfo user = UserInfoDao.getUserInfoById(userId);
        ((TextView) findViewById(R.id.title_text)).setText(user != null ? user.getUserName() : userId);
        findViewById(R.id.back_btn).setOnClickListener(new PrivateChatFinishClickListener(this));

        EaseChatFragment chatFragment = new EaseChatFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putInt("chatType", 1);
        // The fragment's own title bar is hidden because this layout supplies its own title and
        // back button.
        args.putBoolean("isHideTitleBar", true);
        chatFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }
}
