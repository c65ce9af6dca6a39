/*
 * Shows a full-screen splash with the app version, then routes the user. On first launch it loads
 * the industry_category.sql asset into the database and posts SplashInitRunnable after the splash
 * delay. A logged-in user is sent on at once through SplashHandler, and anyone else gets
 * SplashLoginRunnable after the delay. Tapping the ad or the skip button cancels the countdown
 * timer and opens MainActivity directly.
 */
package cn.jaltevia.busman;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jaltevia.busman.common.AppSettings;
import cn.jaltevia.busman.common.DeviceInfo;
import cn.jaltevia.busman.db.DbConfig;
import cn.jaltevia.busman.discover.video.PlayActivity;
import cn.jaltevia.busman.model.Advertisement;
import cn.jaltevia.busman.util.WifiHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.xutils.DbManager;
import org.xutils.x;

public class SplashActivity extends BaseActivity {
    private TextView versionText;
    private DbManager db;
    // 设置启动延迟时间
    private final int splashDelay = 3000;
    /**
     * Set in onCreate from the first-launch flag; it outranks hasLogin in startNextScreen.
     */
    private boolean needInitDb = false;
    boolean hasLogin;
    ImageView adImage;
    TextView skipButton;
    Intent mainIntent;
    Advertisement advertisement;
    SplashCountDownTimer countDownTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        versionText = (TextView) findViewById(R.id.version);
        adImage = (ImageView) findViewById(R.id.img_ad);
        skipButton = (TextView) findViewById(R.id.skip_button);
        skipButton.setOnClickListener(this);
        adImage.setOnClickListener(this);

        String versionName = DeviceInfo.getVersionName(this);
        if (versionName != null && !versionName.isEmpty()) {
            versionText.setText("V " + versionName);
        }
        mainIntent = new Intent();
        // 判断是否为第一次启动应用
        needInitDb = AppSettings.getInstance().isFirstIn();
        hasLogin = AppSettings.getInstance().isLogin();
        new WifiHelper(this).enableWifi();
        advertisement = new Advertisement();
        // 倒计时总时长与间隔，每隔countDownInterval时间执行一次 onTick() 方法，onFinish()方法是倒计时结束的时候执行
        countDownTimer = new SplashCountDownTimer(this,3000+1000, 1000);
        startNextScreen();
        getExperience("open_app", 0);
    }

    /**
     * Runs a SQL script from assets one statement at a time. Lines are appended to a buffer until
     * a trimmed line ends with a semicolon; then every semicolon in the buffer is removed and the
     * buffer is executed. Lines after the last semicolon are never run. Read errors are logged,
     * not thrown, and the reader is closed in every case.
     */
    private void runSqlFile(SQLiteDatabase db, String fileName) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(getAssets().open(fileName)));
            String line = "";
            System.out.println("路径:" + fileName);
            String sql = "";
            while ((line = reader.readLine()) != null) {
                sql += line;
                if (line.trim().endsWith(";")) {
                    sql = sql.replace(";", "");
                    db.execSQL(sql);
                    sql = "";
                }
            }
        } catch (IOException e) {
            Log.e("db-error", e.toString());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e("db-error", e.toString());
                }
            }
        }
    }

    /**
     * Receives the message sent by sendNavigateMessage; SplashHandler decides where it leads.
     */
    Handler handler = new SplashHandler(this);

    final void openLoginAfterDelay() {
        new Handler().postDelayed(new SplashLoginRunnable(this), splashDelay);
    }

    final void sendNavigateMessage() {
        handler.sendEmptyMessage(2);
    }

    private void initDbThenNavigate() {
        new Handler().postDelayed(new SplashInitRunnable(this), splashDelay);
    }

    public void startNextScreen() {
        if (needInitDb) {
            // The database is opened before the script runs, and the script finishes before the
            // delayed navigation is posted.
            db = x.getDb(DbConfig.getDaoConfig());
            runSqlFile(db.getDatabase(), "industry_category.sql");
            initDbThenNavigate();
        } else if (hasLogin) {
            sendNavigateMessage();
        } else {
            openLoginAfterDelay();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_ad:
                countDownTimer.cancel();
                mainIntent.setClass(this, MainActivity.class);
                startActivity(mainIntent);
                // 设置PAGE的切换的动画效果。Android系统自带了非常多的动画效果，可参考android.R.anim类，
                // 也可以添加自定义的动画效果。(int enterAnim, int exitAnim)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                // MainActivity is started first and the ad target on top of it, so backing out of
                // the ad lands in MainActivity. Types 2 and 3 open PlayActivity with the link and
                // the ad name; any other type opens the link with ACTION_VIEW.
                int adType = advertisement.getAdType();
                if(adType == 2 || adType == 3){
                    Intent intent = new Intent(this, PlayActivity.class);
                    intent.putExtra("fileUrl", advertisement.getImageLink());
                    intent.putExtra("title", advertisement.getAdName());
                    startActivity(intent);
                }else{
                    Uri uri = Uri.parse(advertisement.getImageLink());
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }

                // Finishing removes the splash from the back stack.
                finish();
                break;
            case R.id.skip_button:
                countDownTimer.cancel();
                mainIntent.setClass(this, MainActivity.class);
                startActivity(mainIntent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;
        }
    }

}
