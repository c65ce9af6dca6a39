/*
 * Offers up to six robot action buttons, backed by a list loaded through
 * SignedRequestParams.getLocalInstance. loadActionList posts a signed getActionCommandList request
 * to RobotActionListCallback. Button i calls executeAction on actions[i-1] only when actionCount
 * is at least i, and otherwise shows the busy message. executeAction posts a signed
 * actActionCommand with the action id. showMessage opens an InfoDialog sized to 80% of the display
 * width, which closes itself after delaySeconds when timerMode is 1. actions, actionCount, the
 * labels and delaySeconds are package-private and reachable from the callback and handler classes.
 */
package cn.jaltevia.busman;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaltevia.busman.api.SignatureBuilder;
import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.model.RobotAction;
import cn.jaltevia.busman.views.InfoDialog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.MD5;
import org.xutils.x;

@SuppressLint("InflateParams")
public class RobotActivity extends BaseActivity {

    private LinearLayout backLayout;
    private LinearLayout action1Button;
    private LinearLayout action2Button;
    private LinearLayout action3Button;
    private LinearLayout action4Button;
    private LinearLayout action5Button;
    private LinearLayout action6Button;
    TextView label1;
    TextView label2;
    TextView label3;
    TextView label4;
    TextView label5;
    TextView label6;

    /**
     * The buttons check actionCount, not this list, so actionCount must never exceed
     * actions.size().
     */
    List<RobotAction> actions;
    int actionCount;

    InfoDialog dialog;
    int delaySeconds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_robot);

        action1Button = (LinearLayout) findViewById(R.id.action_1);
        action2Button = (LinearLayout) findViewById(R.id.action_2);
        action3Button = (LinearLayout) findViewById(R.id.action_3);
        action4Button = (LinearLayout) findViewById(R.id.action_4);
        action5Button = (LinearLayout) findViewById(R.id.action_5);
        action6Button = (LinearLayout) findViewById(R.id.action_6);
        label1 = (TextView) findViewById(R.id.label_1);
        label2 = (TextView) findViewById(R.id.label_2);
        label3 = (TextView) findViewById(R.id.label_3);
        label4 = (TextView) findViewById(R.id.label_4);
        label5 = (TextView) findViewById(R.id.label_5);
        label6 = (TextView) findViewById(R.id.label_6);
        backLayout = (LinearLayout) findViewById(R.id.back_button);

        action1Button.setOnClickListener(this);
        action2Button.setOnClickListener(this);
        action3Button.setOnClickListener(this);
        action4Button.setOnClickListener(this);
        action5Button.setOnClickListener(this);
        action6Button.setOnClickListener(this);
        backLayout.setOnClickListener(this);

        loadActionList();
    }

    private void loadActionList(){
        // A fresh empty list replaces the previous one before the request is sent.
        actions = new ArrayList<RobotAction>();
        SignedRequestParams params = SignedRequestParams.getLocalInstance("getActionCommandList");
        // Only the base parameters are signed. "sign" is added afterwards and is not part of the
        // signed text.
        String signature = SignatureBuilder.buildSignature(params.getQueryStringParams());
        params.addParameter("sign", MD5.md5(signature));

        params.setAsJsonContent(true);
        params.setBodyContent(params.toJSONString());
        Log.i(SignedRequestParams.TAG, params.toJSONString());
        x.http().post(params, new RobotActionListCallback(this));
    }

    private void executeAction(final RobotAction action){
        // A null entry is treated like a busy robot and nothing is sent.
        if(action == null){
            showMessage("机器人繁忙，请稍后再操作", 0);
        }else {
            SignedRequestParams params = SignedRequestParams.getLocalInstance("actActionCommand");
            params.addParameter("actionId", action.getActionId());
            String signature = SignatureBuilder.buildSignature(params.getQueryStringParams());
            params.addParameter("sign", MD5.md5(signature));

            params.setAsJsonContent(true);
            params.setBodyContent(params.toJSONString());
            Log.i(SignedRequestParams.TAG, params.toJSONString());
            // The callback receives both this activity and the action that was requested.
            x.http().post(params, new RobotActionCallback(this, action));
        }
    }

    final void showMessage(String message, int timerMode){
        // Each call builds a new InfoDialog and overwrites the field, so only the latest dialog
        // stays reachable.
        dialog = new InfoDialog(this, R.style.InfoDialog, new RobotClickListener(this), 3);
        // The countdown is one more than delaySeconds. For example, delaySeconds 3 shows 4.
        dialog.setCountdownSeconds(delaySeconds + 1);
        dialog.setCaption(message);
        dialog.setTimerMode(timerMode);
        dialog.show();

        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The width is 80% of the display width. For example, a 1080 px display gives 864.
        lp.width = (int) (display.getWidth() * 0.8);
        dialog.getWindow().setAttributes(lp);
        // Only timer mode 1 schedules the close, after delaySeconds * 1000 ms. For example, 3
        // seconds gives 3000 ms.
        if(timerMode == 1){
            new Handler().postDelayed(new DismissDialogRunnable(this), this.delaySeconds * 1000);
        }
    }

    /**
     * Same text as the literal used in executeAction's null case.
     */
    private final String busyMessage = "机器人繁忙，请稍后再操作";
    private final String startMessage = "机器人动作开始执行";

    @Override
    public void onClick(View view){
        super.onClick(view);
        switch (view.getId()){
            case R.id.action_1:
                // Button N maps to index N-1 and needs actionCount >= N. For example, with 4
                // loaded actions, buttons 5 and 6 show the busy message.
                if(this.actionCount >= 1){
                    executeAction(this.actions.get(0));
                }else {
                    showMessage(busyMessage, 0);
                }
                break;
            case R.id.action_2:
                if(this.actionCount >= 2){
                    executeAction(this.actions.get(1));
                }else {
                    showMessage(busyMessage, 0);
                }
                break;
            case R.id.action_3:
                if(this.actionCount >= 3){
                    executeAction(this.actions.get(2));
                }else {
                    showMessage(busyMessage, 0);
                }
                break;
            case R.id.action_4:
                if(this.actionCount >= 4){
                    executeAction(this.actions.get(3));
                }else {
                    showMessage(busyMessage, 0);
                }
                break;
            case R.id.action_5:
                if(this.actionCount >= 5){
                    executeAction(this.actions.get(4));
                }else {
                    showMessage(busyMessage, 0);
                }
                break;
            case R.id.action_6:
                if(this.actionCount >= 6){
                    executeAction(this.actions.get(5));
                }else {
                    showMessage(busyMessage, 0);
                }
                break;
            case R.id.back_button:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Created during construction, before onCreate runs, and bound to this activity.
     */
    Handler handler = new RobotHandler(this);

}
