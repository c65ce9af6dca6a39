/*
 * Shows a grid of the users whose stored status is 1, read from the local xUtils database, with
 * the current user moved to the front. onCreate sets the layout, prepares the grid and then loads
 * the members. That order matters because loadMembers attaches its adapter to the grid that
 * initView looked up.
 */
package cn.jaltevia.busman.social;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;

import cn.jaltevia.busman.BaseActivity;
import cn.jaltevia.busman.R;
import cn.jaltevia.busman.db.DbConfig;
import cn.jaltevia.busman.db.UserInfo;
import cn.jaltevia.busman.views.ClickHandler;
import cn.jaltevia.busman.views.InfoDialog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.Selector;
import org.xutils.ex.DbException;
import org.xutils.x;

public class GroupMembersActivity extends BaseActivity implements ClickHandler {
    private GridView memberGrid;
    List<UserInfo> members;
    private UserListAdapter adapter;
    private DbManager dbManager;
    InfoDialog dialog;

    private void initView() {
        setBackVisible(View.VISIBLE);
        setCommonTitle("成员列表");
        memberGrid = (GridView) findViewById(R.id.member_gridview);
        memberGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        memberGrid.setOnItemClickListener(new MemberItemClickListener(this));
    }

    private void loadMembers() {
        // A fresh list is built on each call, filled in database order and then handed to
        // UserListAdapter.
        members = new ArrayList<>();
        dbManager = x.getDb(DbConfig.getDaoConfig());
        try {
            Selector selector = dbManager.selector(UserInfo.class).where("status", "=", 1);
            if (selector != null) {
                List<UserInfo> users = selector.findAll();
                if (users != null) {
                    // For rows A, B and C where B has the current openId, the loop yields B, A, C.
                    for (UserInfo user : users) {
                        Log.i("HX", user.getUserName());
                        // the current user is listed first
                        if (user.getOpenId().equals(openId))
                            members.add(0, user);
                        else
                            members.add(user);
                    }
                }
            }
        } catch (DbException e) {
            // A database error is only printed; the adapter is still set and shows whatever was
            // added before the error.
            e.printStackTrace();
        }
        adapter = new UserListAdapter(this, members, 4);
        memberGrid.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member_list);
        initView();
        loadMembers();
    }

}
