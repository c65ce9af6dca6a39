package cn.jaltevia.busman;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaltevia.busman.common.AppSettings;
import cn.jaltevia.busman.common.DeviceInfo;
import cn.jaltevia.busman.util.ImageUtils;
import cn.jaltevia.busman.util.NetworkChecker;
import cn.jaltevia.busman.api.SignatureBuilder;
import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.util.WifiHelper;
import cn.jaltevia.busman.db.UserInfo;
import cn.jaltevia.busman.discover.article.ArticleActivity;
import cn.jaltevia.busman.discover.game.GameActivity;
import cn.jaltevia.busman.discover.video.VideoActivity;
import cn.jaltevia.busman.hx.ChatHelper;
import cn.jaltevia.busman.me.UserCenterActivity;
import cn.jaltevia.busman.message.NewsActivity;
import cn.jaltevia.busman.setting.SettingActivity;
import cn.jaltevia.busman.social.GroupChatActivity;
import cn.jaltevia.busman.views.CircleImageView;
import cn.jaltevia.busman.views.InfoDialog;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.widget.BadgeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.DensityUtil;
import org.xutils.common.util.MD5;
import org.xutils.x;

public class MainActivity extends BaseActivity implements View.OnClickListener,MKOfflineMapListener {
	static final String TAG = MainActivity.class.getSimpleName();

	RadioButton newsButton;
	private ImageView menuImage;

	CircleImageView avatarView;
	ImageView videoImage;
	ImageView genderIcon;
	InfoDialog wifiDialog;
	AnimationDrawable connectingAnimation;
	TextView nicknameText;
    TextView levelText;
	TextView statusText;
	private View robotTip;
	ImageView groupChatImage;

	private RelativeLayout userCenterLayout;

	ImageView connectView;
	BadgeView unreadBadge;
	TextView unreadText;
	int unreadCount = 0;

	private ImageView gameImage;
	private ImageView articleImage;
	private ImageView albumImage;
	private RadioButton whereObaButton;
	private RadioButton filmButton;
	InfoDialog upgradeDialog;
	InfoDialog mapDialog;
	private RadioButton settingButton;
	private Bitmap headBitmap;
	// Picasso holds its target weakly: home keeps the avatar's until it has loaded.
	private HeadImageCallback headImageCallback;

    int level;//用户等级
	int unreadSystemMsgCount;
	private LinearLayout iconContainer;
    private int currentVersionNo;
    private UnreadCountReceiver unreadReceiver;
    int sex;
	String userName;
	private String phone;
	UserInfo userInfo;
	private int wifiState;
	LinearLayout robotLayout;

	private MKOfflineMap offlineMap = null;
	private ArrayList<MKOLUpdateElement> updateElements = null;
	String levelPrefix = "Lv";
	private String disconnectedText = "欧巴未连接";
	String connectedText = "欧巴已连接";
	private String connectingText = "正在链接欧巴wifi";
	void updateLevelIcons(int level){
		ImageView icon0 = new ImageView(this);
		ImageView icon1 = new ImageView(this);
		ImageView icon2 = new ImageView(this);
		ImageView icon3 = new ImageView(this);
		ImageView icon4 = new ImageView(this);
		ImageView icon5 = new ImageView(this);
		ImageView icon6 = new ImageView(this);
		ImageView icon7 = new ImageView(this);
		ImageView icon8 = new ImageView(this);
		ImageView icon9 = new ImageView(this);

		// One shared LayoutParams instance is used for all ten icons, so each one wraps its
		// drawable.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		icon0.setLayoutParams(lp);
		icon1.setLayoutParams(lp);
		icon2.setLayoutParams(lp);
		icon3.setLayoutParams(lp);
		icon4.setLayoutParams(lp);
		icon5.setLayoutParams(lp);
		icon6.setLayoutParams(lp);
		icon7.setLayoutParams(lp);
		icon8.setLayoutParams(lp);
		icon9.setLayoutParams(lp);

		// Picks how many of the ten icons are lit: level/10+1 lit ones, the rest "no". For
		// example, level 35 gives 35/10+1 = 4, so four icons are lit and six are not. Levels 0 to
		// 9 give 1. Any result outside 1..9 falls to default and lights all ten; that covers level
		// 90 and above and also level -10 and below.
		switch (level/10+1){
			case 10:
			default:
				icon0.setImageResource(R.drawable.icon_level_01);
				icon1.setImageResource(R.drawable.icon_level_02);
				icon2.setImageResource(R.drawable.icon_level_03);
				icon3.setImageResource(R.drawable.icon_level_04);
				icon4.setImageResource(R.drawable.icon_level_05);
				icon5.setImageResource(R.drawable.icon_level_06);
				icon6.setImageResource(R.drawable.icon_level_07);
				icon7.setImageResource(R.drawable.icon_level_08);
				icon8.setImageResource(R.drawable.icon_level_09);
				icon9.setImageResource(R.drawable.icon_level_10);
				break;
			case 9:
				icon0.setImageResource(R.drawable.icon_level_01);
				icon1.setImageResource(R.drawable.icon_level_02);
				icon2.setImageResource(R.drawable.icon_level_03);
				icon3.setImageResource(R.drawable.icon_level_04);
				icon4.setImageResource(R.drawable.icon_level_05);
				icon5.setImageResource(R.drawable.icon_level_06);
				icon6.setImageResource(R.drawable.icon_level_07);
				icon7.setImageResource(R.drawable.icon_level_08);
				icon8.setImageResource(R.drawable.icon_level_09);
                icon9.setImageResource(R.drawable.icon_level_no);
				break;
			case 8:
				icon0.setImageResource(R.drawable.icon_level_01);
				icon1.setImageResource(R.drawable.icon_level_02);
				icon2.setImageResource(R.drawable.icon_level_03);
				icon3.setImageResource(R.drawable.icon_level_04);
				icon4.setImageResource(R.drawable.icon_level_05);
				icon5.setImageResource(R.drawable.icon_level_06);
				icon6.setImageResource(R.drawable.icon_level_07);
				icon7.setImageResource(R.drawable.icon_level_08);
                icon8.setImageResource(R.drawable.icon_level_no);
                icon9.setImageResource(R.drawable.icon_level_no);
				break;
			case 7:
				icon0.setImageResource(R.drawable.icon_level_01);
				icon1.setImageResource(R.drawable.icon_level_02);
				icon2.setImageResource(R.drawable.icon_level_03);
				icon3.setImageResource(R.drawable.icon_level_04);
				icon4.setImageResource(R.drawable.icon_level_05);
				icon5.setImageResource(R.drawable.icon_level_06);
				icon6.setImageResource(R.drawable.icon_level_07);
                icon7.setImageResource(R.drawable.icon_level_no);
                icon8.setImageResource(R.drawable.icon_level_no);
                icon9.setImageResource(R.drawable.icon_level_no);
				break;
			case 6:
				icon0.setImageResource(R.drawable.icon_level_01);
				icon1.setImageResource(R.drawable.icon_level_02);
				icon2.setImageResource(R.drawable.icon_level_03);
				icon3.setImageResource(R.drawable.icon_level_04);
				icon4.setImageResource(R.drawable.icon_level_05);
				icon5.setImageResource(R.drawable.icon_level_06);
                icon6.setImageResource(R.drawable.icon_level_no);
                icon7.setImageResource(R.drawable.icon_level_no);
                icon8.setImageResource(R.drawable.icon_level_no);
                icon9.setImageResource(R.drawable.icon_level_no);
				break;
			case 5:
				icon0.setImageResource(R.drawable.icon_level_01);
				icon1.setImageResource(R.drawable.icon_level_02);
				icon2.setImageResource(R.drawable.icon_level_03);
				icon3.setImageResource(R.drawable.icon_level_04);
				icon4.setImageResource(R.drawable.icon_level_05);
                icon5.setImageResource(R.drawable.icon_level_no);
                icon6.setImageResource(R.drawable.icon_level_no);
                icon7.setImageResource(R.drawable.icon_level_no);
                icon8.setImageResource(R.drawable.icon_level_no);
                icon9.setImageResource(R.drawable.icon_level_no);
				break;
			case 4:
				icon0.setImageResource(R.drawable.icon_level_01);
				icon1.setImageResource(R.drawable.icon_level_02);
				icon2.setImageResource(R.drawable.icon_level_03);
				icon3.setImageResource(R.drawable.icon_level_04);
				icon4.setImageResource(R.drawable.icon_level_no);
				icon5.setImageResource(R.drawable.icon_level_no);
				icon6.setImageResource(R.drawable.icon_level_no);
				icon7.setImageResource(R.drawable.icon_level_no);
				icon8.setImageResource(R.drawable.icon_level_no);
				icon9.setImageResource(R.drawable.icon_level_no);
				break;
			case 3:
				icon0.setImageResource(R.drawable.icon_level_01);
				icon1.setImageResource(R.drawable.icon_level_02);
				icon2.setImageResource(R.drawable.icon_level_03);
                icon3.setImageResource(R.drawable.icon_level_no);
				icon4.setImageResource(R.drawable.icon_level_no);
				icon5.setImageResource(R.drawable.icon_level_no);
				icon6.setImageResource(R.drawable.icon_level_no);
				icon7.setImageResource(R.drawable.icon_level_no);
				icon8.setImageResource(R.drawable.icon_level_no);
				icon9.setImageResource(R.drawable.icon_level_no);
				break;
			case 2:
				icon0.setImageResource(R.drawable.icon_level_01);
				icon1.setImageResource(R.drawable.icon_level_02);
                icon2.setImageResource(R.drawable.icon_level_no);
				icon3.setImageResource(R.drawable.icon_level_no);
				icon4.setImageResource(R.drawable.icon_level_no);
				icon5.setImageResource(R.drawable.icon_level_no);
				icon6.setImageResource(R.drawable.icon_level_no);
				icon7.setImageResource(R.drawable.icon_level_no);
				icon8.setImageResource(R.drawable.icon_level_no);
				icon9.setImageResource(R.drawable.icon_level_no);
				break;
			case 1:
					icon0.setImageResource(R.drawable.icon_level_01);
                    icon1.setImageResource(R.drawable.icon_level_no);
					icon2.setImageResource(R.drawable.icon_level_no);
					icon3.setImageResource(R.drawable.icon_level_no);
					icon4.setImageResource(R.drawable.icon_level_no);
					icon5.setImageResource(R.drawable.icon_level_no);
					icon6.setImageResource(R.drawable.icon_level_no);
					icon7.setImageResource(R.drawable.icon_level_no);
					icon8.setImageResource(R.drawable.icon_level_no);
					icon9.setImageResource(R.drawable.icon_level_no);
				break;
		}
		// Clears the old icons first, so repeated calls replace the row instead of adding ten more
		// each time.
		iconContainer.removeAllViews();
		iconContainer.addView(icon0);
		iconContainer.addView(icon1);
		iconContainer.addView(icon2);
		iconContainer.addView(icon3);
		iconContainer.addView(icon4);
		iconContainer.addView(icon5);
		iconContainer.addView(icon6);
		iconContainer.addView(icon7);
		iconContainer.addView(icon8);
		iconContainer.addView(icon9);
	}

	private void checkWifi(Context context){
		WifiHelper wifiHelper = new WifiHelper(context);
		wifiHelper.enableWifi();
		String ssid = wifiHelper.getSsid();
		// Scans only when a current SSID is known and is not the bus network. A null SSID does
		// nothing, and being on the bus network already does nothing.
		if (ssid != null && !ssid.contains("欧巴公交免费wifi")) {
			wifiHelper.scanWifi();
			List<ScanResult> results = wifiHelper.getScanResults();
			if (results != null){
				int count = results.size();
				for (int i = 0; i < count; i++){
					ScanResult result = results.get(i);
					Log.i("WifiAdmin", result.SSID);
					if (result.SSID.contains("欧巴公交免费wifi")) {
						// Acts on the first matching scan result only and then returns. It
						// connects directly when auto-connect is on. Otherwise it opens the
						// prompt, unless a prompt is already showing, so dialogs do not stack on
						// repeated resumes.
						if(AppSettings.getInstance().isWifiAutoConnect()){
							connectWifi(wifiHelper,result.SSID);
							return;
						}else if(wifiDialog != null && wifiDialog.isShowing()){
							return;
						}else{
							showConnectDialog(wifiHelper, result.SSID);
						}

						//open dialog, show connect wifi
						return;
					}
				}
			}
		}
	}
	/**
	 * 更新用户信息
     */
    void refreshUser(Message msg){
		// The level text shows the level field as it is now; this method does not change it.
		levelText.setText(levelPrefix + level);
        // msg.obj must be a String here. A null or empty value skips the avatar update.
        if(msg.obj != null && !((String)msg.obj).isEmpty()){
			String head = (String)msg.obj;
            //update remote photo head
            if(isLan()){
                userInfo.setLogoUrl(head);
            }
			HeadImageCallback callback = new HeadImageCallback(MainActivity.this, head);
			headImageCallback = callback;
			if (head != null && !head.isEmpty()) {
				com.squareup.picasso.Picasso.with(MainActivity.this).load(head).into(callback);
			}
        }
        nicknameText.setText(AppSettings.getInstance().getNicName());
		// Only sex 2 shows the female icon. Any other value, including 0 or unset, shows male.
		if(sex == 2) {
			genderIcon.setImageDrawable(getResources().getDrawable(R.drawable.female));
		}else{
			genderIcon.setImageDrawable(getResources().getDrawable(R.drawable.male));
		}
    }
	private void showConnectDialog(WifiHelper wifiHelper, String ssid){
		wifiDialog = new InfoDialog(MainActivity.this, R.style.DeviceInfoDialog,
				new ConfirmClickListener(MainActivity.this, wifiHelper, ssid), 10);
		wifiDialog.setLabel(ssid);
		wifiDialog.setValueOne("取消");
		wifiDialog.setValueTwo("链接");
		wifiDialog.setCanceledOnTouchOutside(false);
		wifiDialog.show();
		// The width is changed after show(). It is 90% of the screen width that initUserInfo
		// stored, so 1080 px gives 972. The cast truncates.
		WindowManager.LayoutParams lp = wifiDialog.getWindow().getAttributes();
		lp.width = (int) (AppSettings.getInstance().getWidthPix() * 0.9);
		wifiDialog.getWindow().setAttributes(lp);
	}

    void uploadUserInfo(UserInfo login){
        if(login != null){
            // Initialised before getMacAddress is read below.
            DeviceInfo.init(this);
            SignedRequestParams params = SignedRequestParams.getLocalInstance("saveUser");
            params.addParameter("openId", login.getOpenId());
            params.addParameter("nickName", login.getUserName());
            params.addParameter("avatar", login.getLogoUrl());
            params.addParameter("sex", login.getSex());
            params.addParameter("birthday", login.getBirthday());
            params.addParameter("phone", login.getPhone());
            params.addParameter("online", login.getStatus());
            params.addParameter("mac", DeviceInfo.getMacAddress());
            // The signature covers only the parameters added so far, and "sign" is added after it
            // is computed. A parameter added after this line would be sent unsigned.
            String sign = MD5.md5(SignatureBuilder.buildSignature(params.getQueryStringParams()));
            params.addParameter("sign", sign);
            Log.i(SignedRequestParams.TAG, params.toJSONString());
            x.http().post(params,new SaveUserCallback(this));
        }
    }

    void uploadAvatar(File avatar){
        if(avatar != null && avatar.exists()){
            SignedRequestParams params = SignedRequestParams.getLocalInstance("uploadImg");
            params.addParameter("type", "avatar");
            params.addParameter("openId", AppSettings.getInstance().getOpenId());
            // "sign" is computed before the multipart image part is added, so the file is not part
            // of the signed input.
            params.addParameter("sign",MD5.md5(SignatureBuilder.buildSignature(params.getQueryStringParams())));
            params.setMultipart(true);
            params.addBodyParameter("image", avatar);
            Log.i(SignedRequestParams.TAG, params.toJSONString());
            x.http().post(params,new UploadAvatarCallback(this));
        }
    }

    /**
	 * 处理版本升级
     */
    final void checkUpgrade(Message msg){
	    // Reads the version stored in settings; a dialog only appears when the server's version
	    // differs from it.
	    int lastCheckVersion = AppSettings.getInstance().getLastVersion();
		JSONObject o = (JSONObject) msg.obj;
        int lastVersionNo = 0;
        String versionDesc = "";
        try {
            // If either key is missing, lastVersionNo stays 0. Zero is never greater than a
            // non-negative current version, so no dialog appears.
            lastVersionNo = o.getInt("versionNo");
            versionDesc = o.getString("versionDesc");
        } catch (JSONException e) {
            e.printStackTrace();
        }
		// currentVersionNo is set by fetchLastVersion. The dialog needs a newer version that is
		// also not the stored one.
		if (lastVersionNo > currentVersionNo
				&& lastVersionNo != lastCheckVersion) {
			upgradeDialog = new InfoDialog(MainActivity.this, R.style.DeviceInfoDialog,
					new UpdateDialogListener(MainActivity.this, o), 1);
			upgradeDialog.setLabelOne(getString(R.string.detect_new_version));
			upgradeDialog.setLabelTwo(versionDesc);
			upgradeDialog.setValueOne(getString(R.string.install_next));//cancel
			upgradeDialog.setValueTwo(getString(R.string.install_now));//update
			upgradeDialog.setCanceledOnTouchOutside(false);
			upgradeDialog.setCheckable(true);
			upgradeDialog.show();
			WindowManager.LayoutParams lp = upgradeDialog.getWindow()
					.getAttributes();
			lp.width = (int) (AppSettings.getInstance().getWidthPix() * 0.9);
			upgradeDialog.getWindow().setAttributes(lp);
		}
	}

    final void connectWifi(WifiHelper wifiHelper, String ssid){
		connectView.setAlpha(1);
		// The background must be an animation-list drawable, because it is read back and cast to
		// AnimationDrawable just below.
		connectView.setBackground(getResources().getDrawable(R.anim.space_box_connecting_animation));
		statusText.setText(connectingText);
		connectingAnimation = (AnimationDrawable) connectView.getBackground();
		connectingAnimation.start();
		// Waits one second before handing off to RefreshHomeRunnable. onWifiChanged stops this
		// animation once the LAN mode is reached.
		new Handler().postDelayed(new RefreshHomeRunnable(MainActivity.this,wifiHelper,ssid),1000);
	}
	private void initUserInfo(){
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay()
				.getMetrics(metric);
		// The screen size stored here is what every dialog width and height in this class is
		// derived from. This must run before any dialog is shown.
		int width = metric.widthPixels;
		int height = metric.heightPixels;
		AppSettings.getInstance().setWidthPix(width);
		AppSettings.getInstance().setHeightPix(height);
		userInfo = new UserInfo();
		userName = AppSettings.getInstance().getNicName();
		sex = AppSettings.getInstance().getSex();
		phone = AppSettings.getInstance().getPhone();
		String birthday = AppSettings.getInstance().getBirthday();
		String avatar = AppSettings.getInstance().getAvatar();

		//lines
		String  lines = AppSettings.getInstance().getLines();

		userInfo.setLogoUrl(avatar);
		userInfo.setPhone(phone);
		userInfo.setBirthday(birthday);
		userInfo.setLines(lines);
		userInfo.setOpenId(openId);
		userInfo.setUserName(userName);
		// The status is always uploaded as 1 from this method.
		userInfo.setStatus(1);
		userInfo.setSex(sex);

		NetworkChecker checker = new NetworkChecker(this);
		// The version check runs only while on Wi-Fi. The offline map object is created only when
		// also not in LAN mode, so it can be null later.
		if(checker.isWifiConnected()) {
			fetchLastVersion();
			if (!isLan()){
				offlineMap = new MKOfflineMap();
				offlineMap.init(this);
				downloadOfflineMap();
			}
		}
	}

	private void initViews(){

		whereObaButton = (RadioButton) findViewById(R.id.oba_btn);
		filmButton = (RadioButton) findViewById(R.id.movie_btn);
		newsButton = (RadioButton)findViewById(R.id.news_btn);
		settingButton = (RadioButton)findViewById(R.id.setting_btn);
		unreadText = (TextView) findViewById(R.id.text_unread);
		albumImage = (ImageView)findViewById(R.id.image_album);
		articleImage = (ImageView)findViewById(R.id.image_article);
		gameImage = (ImageView)findViewById(R.id.image_game);
		menuImage = (ImageView)findViewById(R.id.image_robot);
		connectView = (ImageView)findViewById(R.id.image_connect);
		groupChatImage = (ImageView)findViewById(R.id.image_chat);
		videoImage = (ImageView)findViewById(R.id.image_video);

		avatarView = (CircleImageView) findViewById(R.id.image_head);
		genderIcon = (ImageView) findViewById(R.id.image_gender);
		levelText = (TextView) findViewById(R.id.text_level);
		nicknameText = (TextView) findViewById(R.id.text_nickname);
		statusText = (TextView)findViewById(R.id.text_status);

		robotLayout = (LinearLayout)findViewById(R.id.robot_layout);
        iconContainer = (LinearLayout)findViewById(R.id.iconContainer);
		robotTip = findViewById(R.id.robot_tip);

        userCenterLayout = (RelativeLayout) findViewById(R.id.userCenter);
		whereObaButton.setOnClickListener(this);
		filmButton.setOnClickListener(this);
		newsButton.setOnClickListener(this);
		settingButton.setOnClickListener(this);

		albumImage.setOnClickListener(this);
		articleImage.setOnClickListener(this);
		gameImage.setOnClickListener(this);
		menuImage.setOnClickListener(this);
		groupChatImage.setOnClickListener(this);
		videoImage.setOnClickListener(this);

		userCenterLayout.setOnClickListener(this);
		robotLayout.setOnClickListener(this);

		ImageUtils.downloadShareImage(this);
		// Snapshot of the SDK mode. onResume and onWifiChanged compare against it to restyle the
		// views only when the mode actually changed.
		wifiState = MyApplication.getSdkMode();
		if(isLan()) {
			getMechineInfo();
			// In LAN mode the chat login happens only if not already logged in. Outside LAN mode
			// the chat room is left and the client logs out, so chat never stays signed in off the
			// bus network.
			if(!ChatHelper.getInstance().isLoggedIn()) {
				loginHX(AppSettings.getInstance().getOpenId(), "YOUR_HX_PASSWORD");
			}
			//video
			videoImage.setAlpha(1.0f);
			groupChatImage.setAlpha(1.0f);
			connectView.setAlpha(1.0f);
			connectView.setBackgroundResource(R.drawable.space_box_1);
			statusText.setText(connectedText);
		} else{
			//video
			videoImage.setAlpha((float)0.5);
			groupChatImage.setAlpha((float)0.5);
			connectView.setAlpha(0.5f);
			connectView.setBackgroundResource(R.drawable.space_box_2);
			statusText.setText(disconnectedText);
			if(ChatHelper.getInstance().isLoggedIn()) {
                exitChatRoom();
                exitHX();
            }
		}
	}

    private void fetchUserProfile(){
        SignedRequestParams params = SignedRequestParams.getInstance("getUserProfile");
        params.addParameter("openid", openId);
        String sign = MD5.md5(SignatureBuilder.buildSignature(params.getQueryStringParams()));
        params.addParameter("sign", sign);
        params.setAsJsonContent(true);
        // The body is serialised after "sign" was added, so the JSON body carries the signature
        // too.
        params.setBodyContent(params.toJSONString());
        Log.i(SignedRequestParams.TAG, params.toJSONString());
        x.http().post(params,new UserProfileCallback(this));
    }

    private void fetchUserGrade(){
        SignedRequestParams params = SignedRequestParams.getInstance("getUserGrade");
        params.addParameter("openid", openId);
        String sign = MD5.md5(SignatureBuilder.buildSignature(params.getQueryStringParams()));
        params.addParameter("sign", sign);
        params.setAsJsonContent(true);
        params.setBodyContent(params.toJSONString());
        Log.i(SignedRequestParams.TAG, params.toJSONString());
        x.http().post(params,new UserGradeCallback(this));
    }

	private void downloadOfflineMap(){
		ArrayList<MKOLSearchRecord> records = offlineMap.searchCity("广州市");
		// Downloads only when the city search returns exactly one record. Zero or several matches
		// do nothing.
		if(records != null && records.size() == 1) {
			int cityID = records.get(0).cityID;
			updateElements = offlineMap.getAllUpdateInfo();
			// The download starts only when getAllUpdateInfo returns null. Any existing list, even
			// for another city, stops it.
			if(null == updateElements){
				offlineMap.start(cityID);// 自动查找到广州市，下载广州市的离线地图
				Log.i(TAG, "开始下载离线地图-" + "广州市" + "-" +cityID);
			}
		}
	}

	private void fetchLastVersion(){
		SignedRequestParams params;
        if(isLan()){
            params = SignedRequestParams.getLocalInstance("getLastVersion");
        } else {
            params = SignedRequestParams.getInstance("getLastVersion");
        }
        // Sets currentVersionNo, which checkUpgrade compares against. The LAN mode chooses the
        // local endpoint instead of the remote one.
        currentVersionNo = DeviceInfo.getVersionCode(this);
        params.addParameter("versionNo", currentVersionNo);
        String sign =MD5.md5(SignatureBuilder.buildSignature(params.getQueryStringParams()));
        params.addParameter("sign", sign);
        params.setAsJsonContent(true);
        params.setBodyContent(params.toJSONString());
        Log.i(SignedRequestParams.TAG, params.toJSONString());
        x.http().post(params, new LastVersionCallback(this));
	}

	final void placeholder(){
	};

    final void fetchUnreadSystemMsg(){
        SignedRequestParams params = SignedRequestParams.getInstance("getUserUnreadSystemMsgAmount");
        params.addParameter("openid",openId);
        String sign =  MD5.md5(SignatureBuilder.buildSignature(params.getQueryStringParams()));
        params.addParameter("sign", sign);
        params.setAsJsonContent(true);
        params.setBodyContent(params.toJSONString());
        Log.i(SignedRequestParams.TAG, params.toJSONString());
        x.http().post(params, new UnreadMsgCallback(this));
    }

	public Handler handler = new MainHandler(this);


	final void showMapDialog(){
		mapDialog = new InfoDialog(MainActivity.this, R.style.DeviceInfoDialog,
				new DialogCloseListener(MainActivity.this), 9);
		mapDialog.show();
		WindowManager.LayoutParams lp = mapDialog.getWindow()
				.getAttributes();
		// The dialog is 80% of the screen width. Its height is the screen height minus the
		// status-bar top minus 15 px: with 1920 px and frame.top 60, top is 75 and the height is
		// 1845.
		lp.width = (int)(AppSettings.getInstance().getWidthPix() * 0.8);
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int top = frame.top + 15;
		lp.height = AppSettings.getInstance().getHeightPix() - top;
		mapDialog.getWindow().setAttributes(lp);
		mapDialog.setOnDismissListener(new ShowViewOnDismissListener(MainActivity.this));
		// The robot entry is hidden while the map dialog is open.
		robotLayout.setVisibility(View.INVISIBLE);
	}
    /**
     * 判断离线地图是否过期
     */
    public Boolean isOfflineMapExpired(){
        long lastControlTimes = AppSettings.getInstance().getControlRobotTimes();
        //30天
        if(System.currentTimeMillis() - lastControlTimes > 2592000000L){
            return true;
        }
        return false;
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request codes match the ones used in onClick: 999 is settings, 66666 is the user
		// centre and 88888 is news.
		if (requestCode == 999) {
			if (!AppSettings.getInstance().isLogin()) {
				//exit app
				finish();
				// Leaving settings while logged out ends the whole process, not only this
				// activity.
				System.exit(0);
			}
		}else if(requestCode == 66666){
			// Result 1111 relaunches the app from its launch intent. CLEAR_TOP drops the
			// activities above the relaunched one, and this one finishes.
			if(resultCode == 1111){
                //重新启动应用
                Intent i = getBaseContext().getPackageManager()
                        .getLaunchIntentForPackage(getBaseContext().getPackageName());
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                this.finish();
            }else{
				//update user info
				// Any other result from the user centre notifies the handler after 3 seconds.
				new Handler().postDelayed(new NotifyHandlerRunnable(this),3000);

			}
		}else if (requestCode == 88888){
			if(data != null){
				int newUnread = data.getIntExtra("unRead", 0);
				// The badge is created once and reused on later results. It is 10 dp square and
				// attached to the news button.
				if(unreadBadge == null){
					unreadBadge = new BadgeView(this);
					FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(DensityUtil.dip2px(10), DensityUtil.dip2px(10));
					lp.leftMargin = DensityUtil.dip2px(12);
					lp.topMargin = DensityUtil.dip2px(3);
					unreadBadge.setLayoutParams(lp);
					unreadBadge.setTargetView(newsButton);
					unreadBadge.setBadgeGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
				}
				// Only the badge's visibility follows the count; the number itself is not shown. A
				// null result changes nothing.
				if(newUnread > 0){
					unreadBadge.setVisibility(View.VISIBLE);
				}else{
					unreadBadge.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.userCenter:
				Intent centerIntent = new Intent(MainActivity.this, UserCenterActivity.class);
				startActivityForResult(centerIntent,66666);
				overridePendingTransition(R.anim.activity_open,0);
				break;
			case R.id.image_robot:
				Intent menuIntent = new Intent(
						MainActivity.this, CaidanWebViewActivity.class);
				startActivity(menuIntent);
				overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out);
				break;
			case R.id.news_btn:
				Intent newsIntent = new Intent(MainActivity.this,NewsActivity.class);
				startActivityForResult(newsIntent,88888);
				overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out);
				break;
			case R.id.setting_btn:
				Intent settingIntent = new Intent(MainActivity.this, SettingActivity.class);
				startActivityForResult(settingIntent,999);
				overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out);
				break;
			case R.id.oba_btn:
				Intent obaIntent = new Intent(MainActivity.this,WhereObaActivity.class);
				startActivity(obaIntent);
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				break;
			case R.id.movie_btn:
				Intent movieIntent = new Intent(MainActivity.this, FilmActivity.class);
				startActivity(movieIntent);
				overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out);
				break;
			case R.id.image_article:
				Intent articleIntent = new Intent(MainActivity.this, ArticleActivity.class);
				startActivity(articleIntent);
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				break;
			case R.id.image_game:
				Intent gameIntent = new Intent(MainActivity.this,GameActivity.class);
				startActivity(gameIntent);
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				break;
			case R.id.image_album:
				Intent albumIntent = new Intent(MainActivity.this,AlbumActivity.class);
				startActivity(albumIntent);
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				break;
			case R.id.robot_layout:
				if(isLan()){
					Intent intent = new Intent(this,RobotActivity.class);
					startActivity(intent);
					overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
					robotTip.setVisibility(View.GONE);
				}
				break;
			case R.id.image_video:
				if(isLan()) {
					Intent intent = new Intent(this, VideoActivity.class);
					startActivity(intent);
					overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				}
				break;
			case R.id.image_chat:
				if(isLan()){
					Intent intent = new Intent(this,GroupChatActivity.class);
					if(unreadCount > 0){
						intent.putExtra("isPriChat",true);
						intent.putExtra("unRead",unreadCount);
					}
					startActivity(intent);
					overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews must run before initUserInfo and the fetches, because they use the views and
		// the wifiState snapshot set there.
		setContentView(R.layout.activity_main);
		initViews();
		initUserInfo();
		fetchUserGrade();
		fetchUserProfile();
		// openId must be non-null here, or toLowerCase throws. The chat user name is always stored
		// lower-case.
		ChatHelper.getInstance().setCurrentUserName(openId.toLowerCase());
		// The delayed start runs 3 seconds after creation. The level icons are built from the
		// experience value, not from the level field.
		new Handler().postDelayed(new FetchUnreadMsgRunnable(this), 3000);
		//set level
		updateLevelIcons(AppSettings.getInstance().getExperience());
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check is needed because offlineMap exists only if initUserInfo created it.
		if(offlineMap != null) {
			offlineMap.destroy();
		}
        exitChatRoom();
	}

	@Override
	public void onGetOfflineMapState(int type, int state) {
		switch (type) {
			case MKOfflineMap.TYPE_DOWNLOAD_UPDATE: {
				// The update info returned here is not kept.
				offlineMap.getUpdateInfo(state);
			}
			break;
			case MKOfflineMap.TYPE_NEW_OFFLINE:
				// 有新离线地图安装
				Log.d(TAG, String.format("add offlinemap num:%d", state));
				break;
			default:
				break;
		}
	}

    @Override
    protected void onPause() {

        // This unregisters the receiver that onResume registers, so every resume/pause pair stays
        // balanced.
        if(unreadReceiver != null) {
            unregisterReceiver(unreadReceiver);
        }

        super.onPause();
    }

    @Override
	protected void onResume() {
		if(isLan()) {
			connectIntent();
		}

        // A new receiver is registered on each resume, matching the unregister in onPause.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.jaltevia.busman.msg.unread");
        unreadReceiver = new UnreadCountReceiver(this);
        registerReceiver(unreadReceiver,intentFilter);

        robotTip.setVisibility(View.VISIBLE);

        userName = AppSettings.getInstance().getNicName();
        sex = AppSettings.getInstance().getSex();
        nicknameText.setText(userName);
        if(sex == 2) {
            genderIcon.setImageDrawable(getResources().getDrawable(R.drawable.female));
        }else{
            genderIcon.setImageDrawable(getResources().getDrawable(R.drawable.male));
        }
        String dir = Environment.getExternalStorageDirectory().getPath();
        String head = dir + "/BUSMAN_OBA/head/.nomedia/head.png";
        // A missing or unreadable file gives null, which keeps the current avatar.
        headBitmap = BitmapFactory.decodeFile(head);
        if(headBitmap != null){
            avatarView.setImageBitmap(headBitmap);
        }

        // The views are restyled only if the SDK mode changed while this activity was in the
        // background.
        if(wifiState != MyApplication.getSdkMode()) {
			if (!isLan()) {
				videoImage.setAlpha(0.5f);
				groupChatImage.setAlpha((float) 0.5);
				connectView.setAlpha(0.5f);
				connectView.setBackgroundResource(R.drawable.space_box_2);
				statusText.setText(disconnectedText);
			} else {
				videoImage.setAlpha(1f);
				groupChatImage.setAlpha((float) 1);
				connectView.setAlpha(1f);
				connectView.setBackgroundResource(R.drawable.space_box_1);
				statusText.setText(connectedText);
			}
			wifiState = MyApplication.getSdkMode();
		}
		// The Wi-Fi check runs on every resume, which can connect or prompt again.
		checkWifi(this);

		//chat 离线未读消息
		Map<String, EMConversation> allConvs = EMClient.getInstance().chatManager().getAllConversations();
		// If the conversation map is null, unreadCount keeps its previous value.
		if(allConvs != null){
			unreadCount = 0;
			for(Map.Entry<String,EMConversation> entry: allConvs.entrySet()){
				EMConversation conv = entry.getValue();
				// Only one-to-one chats are counted; group conversations are skipped.
				if(conv.getType() == EMConversation.EMConversationType.Chat){
					unreadCount+= conv.getUnreadMsgCount();
				}
			}
		}
		if(unreadCount > 0){
			// The count itself is capped at 99, not just its display text, so the group chat
			// screen also receives at most 99.
			if(unreadCount > 99){
				unreadCount = 99;
			}
			unreadText.setText("" + unreadCount);
			unreadText.setVisibility(View.VISIBLE);
		}else{
			unreadText.setVisibility(View.GONE);
		}


		super.onResume();
	}

	@Override
	public void onWifiChanged(int wifiState) {
		// Acts only on a real change of the SDK mode, and stores the new mode last.
		if (this.wifiState != MyApplication.getSdkMode()) {
			if (isLan()) {
				videoImage.setAlpha(1f);
				connectView.setAlpha(1f);
				groupChatImage.setAlpha(1.0f);
				if (connectingAnimation != null && connectingAnimation.isRunning()) {
					connectingAnimation.stop();
				}
				connectView.setBackgroundResource(R.drawable.space_box_1);
				statusText.setText(connectedText);
				// Entering LAN mode shows the map dialog unless the notice is switched off; when
				// it is, it shows again after 30 days, clearing the flag first.
				if(!AppSettings.getInstance().getControlRobot()) {
					showMapDialog();
				}else if(isOfflineMapExpired()){
					AppSettings.getInstance().setControlRobot(false);
					showMapDialog();
				}
			} else {
				videoImage.setAlpha(0.5f);
				connectView.setAlpha(0.5f);
				groupChatImage.setAlpha(0.5f);
				connectView.setBackgroundResource(R.drawable.space_box_2);
				statusText.setText(disconnectedText);
				// Leaving LAN mode closes both dialogs, because they only make sense on the bus
				// network.
				if (wifiDialog != null && wifiDialog.isShowing()) {
					wifiDialog.dismiss();
				}
				if (mapDialog != null && mapDialog.isShowing()) {
					mapDialog.dismiss();
				}
			}
			this.wifiState = MyApplication.getSdkMode();
		}
	}
}
