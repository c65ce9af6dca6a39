/*
 * Hosts the user info fragment in the container view, with toolbar back and save actions handled
 * by listeners that receive this activity. Pressing the hardware back key sets RESULT_OK, finishes
 * with a slide-out animation, and still passes the key on to the superclass.
 */
package cn.jaltevia.busman.me;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jaltevia.busman.BaseFragmentActivity;
import cn.jaltevia.busman.R;

public class UserCenterActivity extends BaseFragmentActivity {

    private ImageView backView;
    private InputMethodManager inputMethodManager;
    /**
     * Public, so code outside this class can reach the save action view.
     */
    public TextView actionView;
    UserInfoFragment userInfoFragment;

    private void initViews() {
    	backView=(ImageView) findViewById(R.id.toolbar_back);	
    	backView.setVisibility(View.VISIBLE);
    	
    	actionView=(TextView) findViewById(R.id.user_info_action);
    	
    	backView.setOnClickListener(new BackClickListener(this));
    	actionView.setOnClickListener(new SaveClickListener(this));	
    }

    private void initData() {
    }

    /**
     * Uses inputMethodManager from onCreate, so calling it earlier throws on null; a null view
     * does nothing.
     */
    public void hideSoftImputWindow(View view) {
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }  
   
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        initViews();
        initData();

        // Fetched after initViews, so the click listeners are in place before the manager is;
        // hideSoftImputWindow must not run before this line.
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        userInfoFragment = new UserInfoFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.container, userInfoFragment)
				.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
       if (keyCode == KeyEvent.KEYCODE_BACK) { 
           this.setResult(RESULT_OK);
           this.finish();
           overridePendingTransition(0, R.anim.push_right_out);
       }
       return super.onKeyDown(keyCode, event);
    }
}
