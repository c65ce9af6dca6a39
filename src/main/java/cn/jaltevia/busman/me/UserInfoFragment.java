/*
 * Shows and edits the signed-in user's profile: nickname, masked phone, gender, birthday, route
 * and avatar. On creation it fills the views from the AppSettings cache at once and asks the
 * server for the latest profile in parallel. Edits flow one way: checkAndSave compares the view
 * values with AppSettings and sends modifyProfile. Follow-up work is routed through messages 1–5
 * on a UserInfoHandler, including re-showing the profile, uploading the head image, sending
 * saveUser and syncing the chat profile. All the fields below are package-visible because those
 * handlers and callbacks read and write them directly.
 */
package cn.jaltevia.busman.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaltevia.busman.BaseFragment;
import cn.jaltevia.busman.R;
import cn.jaltevia.busman.api.SignatureBuilder;
import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.common.AppSettings;
import cn.jaltevia.busman.common.DeviceInfo;
import cn.jaltevia.busman.common.HttpUtil;
import cn.jaltevia.busman.db.UserInfo;
import cn.jaltevia.busman.multiImageSelector.MultiImageSelectorActivity;
import cn.jaltevia.busman.views.InfoDialog;
import cn.jaltevia.busman.views.LoadingDialog;
import cn.jaltevia.busman.views.WheelPickerDialog;
import cn.jaltevia.busman.views.pick.DatePickerDialog;

import com.squareup.picasso.Picasso;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.xutils.common.util.MD5;
import org.xutils.x;

/**
 * 个人中心
 */
public class UserInfoFragment extends BaseFragment {

    /**
     * Also used as the log tag by SaveUserCallback.
     */
    static final String TAG = UserInfoFragment.class.getSimpleName();

    TextView nickNameView;

    private TextView phoneView;

    ImageView avatarView;    // 用户头像

    private RadioGroup genderGroup;

    RadioButton maleButton;

    RadioButton femaleButton;

    TextView birthdayView;

    TextView roadView;

    private RelativeLayout birthdayLayout;

    private RelativeLayout roadLayout;

    private RelativeLayout passwordLayout;

    private RelativeLayout qrCodeLayout;

    /**
     * Working copies that checkAndSave compares against AppSettings and modifyProfile sends to the
     * server.
     */
    String nickName;
    String birthday;
    String road;

    /**
     * Created in initProfile, filled from AppSettings by refreshProfile, given a new logo URL by
     * UploadImageCallback, and sent to the server through handler message 5.
     */
    UserInfo userInfo;

    /**
     * Assigned each time buildUploadParams runs, so it always refers to the most recent upload
     * dialog.
     */
    LoadingDialog loadingDialog;

    private Bitmap headBitmap;

    // Picasso holds its target weakly: the page keeps the avatar's until it has loaded.
    private AvatarLoadListener avatarLoadListener;

    /**
     * Sent as-is by modifyProfile; checkAndSave compares it with AppSettings.getSex() to detect a
     * change.
     */
    int sex = 1;    // 性别，1：男

    InfoDialog actionDialog;

    private RelativeLayout headLayout;


    /**
     * Created with the fragment, so it posts to the looper of the thread that built the fragment
     * (the main thread in normal use). It dispatches messages 1–5 back into this class.
     */
    Handler handler = new UserInfoHandler(this);

    /**
     * 构建上传头像的网络请求参数
     */
    RequestParams buildUploadParams(File headFile) {
        // Besides building the params, this shows a non-cancelable loading dialog as a side
        // effect. The signature is computed on a SignedRequestParams, but the request itself is
        // sent with these RequestParams.
        RequestParams params = new RequestParams();
        loadingDialog = LoadingDialog.showLoading(getActivity(), getString(R.string.uploading_file), false);

        SignedRequestParams mParams = SignedRequestParams.getInstance("uploadImg");
        mParams.addBodyParameter("fileType", "headimg");
        mParams.addBodyParameter("fileSize", "small");

        params.put("format", "json");
        params.put("signKey", "YOUR_SIGN_KEY");
        params.put("signType", "md5");
        params.put("timestamp", SignedRequestParams.currentSeconds);
        params.put("fileType", "headimg");
        params.put("fileSize", "small");
        params.put("method", "uploadImg");
        // The sign covers only mParams' query string, so fileType and fileSize are added to both
        // objects to keep the signed fields and the sent fields in step.
        params.put("sign", MD5.md5(SignatureBuilder.buildSignature(mParams.getQueryStringParams())));
        try {
            // If the file is missing, the exception is only logged, and the params go out with no
            // file part.
            params.put("file", headFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return params;
    }



    /**
     * The fragment itself is the click listener for the avatar and the five rows; onClick tells
     * them apart by view id.
     */
    private void bindViews(View view) {
        nickNameView = (TextView) view.findViewById(R.id.nickName);
        phoneView = (TextView) view.findViewById(R.id.phone);
        genderGroup = (RadioGroup) view.findViewById(R.id.gender_group);
        maleButton = (RadioButton) view.findViewById(R.id.gender_male);
        femaleButton = (RadioButton) view.findViewById(R.id.gender_female);
        avatarView = (ImageView) view.findViewById(R.id.avatar);
        birthdayView = (TextView) view.findViewById(R.id.birthday);
        roadView = (TextView) view.findViewById(R.id.road);
        birthdayLayout = (RelativeLayout) view.findViewById(R.id.birthday_layout);
        roadLayout = (RelativeLayout) view.findViewById(R.id.road_layout);
        passwordLayout = (RelativeLayout) view.findViewById(R.id.password_layout);
        qrCodeLayout = (RelativeLayout) view.findViewById(R.id.qrcode_layout);
        headLayout = (RelativeLayout) view.findViewById(R.id.head_layout);


        avatarView.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        roadLayout.setOnClickListener(this);
        passwordLayout.setOnClickListener(this);
        qrCodeLayout.setOnClickListener(this);
        headLayout.setOnClickListener(this);

        genderGroup.setOnCheckedChangeListener(new SexCheckedListener(this));

    }

    void postRequest(String url, RequestParams params) {
        // The HTTP reply is handled by AvatarUploadHandler, not by this method.
        HttpUtil.post(url, params, new AvatarUploadHandler(this));
    }

    /**
     * 修改用户基本信息
     */
    final void modifyProfile(String imageUrl) {
        // An empty imageUrl is passed by checkAndSave when only text fields changed.
        // ProfileSaveCallback receives the same value.
        SignedRequestParams mParams = SignedRequestParams.getInstance("modifyProfile");
        mParams.addParameter("openid", openId);
        mParams.addParameter("nickName", nickName);
        mParams.addParameter("sex", sex);
        mParams.addParameter("birthday", birthday);
        mParams.addParameter("road", road);
        mParams.addParameter("avatar", imageUrl);
        // The sign is added after every other field because it is computed over the query string
        // as it stands at that moment.
        mParams.addParameter("sign", MD5.md5(SignatureBuilder.buildSignature(mParams.getQueryStringParams())));

        mParams.setAsJsonContent(true);
        // The JSON body is produced after the sign is added, so it carries the sign together with
        // the fields it covers.
        mParams.setBodyContent(mParams.toJSONString());
        Log.i(SignedRequestParams.TAG, mParams.toJSONString());
        x.http().post(mParams, new ProfileSaveCallback(this, imageUrl));
    }


    /**
     * 初始化用户信息，到服务端去获取最新的用户信息，并将本地缓存的用户信息填入各个字段
     */
    private void initProfile() {
        userInfo = new UserInfo();
        // The fetch is asynchronous, so the cached values below appear first, and
        // ProfileLoadCallback handles the server reply later.
        fetchUserProfile();
        showLocalProfile();
    }

    /**
     * 显示本地缓存到用户数据
     */
    final void showLocalProfile() {
        // 填入昵称
        nickName = AppSettings.getInstance().getNicName();
        nickNameView.setText(nickName);

        // 隐藏手机号码中间四位字符
        String phoneNumber = AppSettings.getInstance().getPhone();
        // Keeps characters 0–2 and 7–10. For example, 12345678901 is shown as 123****8901.
        String prefix = phoneNumber.substring(0, 3);
        String suffix = phoneNumber.substring(7, 11);
        phoneView.setText(prefix + "****" + suffix);

        birthday = AppSettings.getInstance().getBirthday();
        road = AppSettings.getInstance().getLines();
        // Null becomes "", so the route field is never null after this, and the route view shows
        // blank instead of "null".
        if (road == null) road = "";
        birthdayView.setText(birthday);
        roadView.setText(road);

        if (AppSettings.getInstance().getSex() == 1) {
            maleButton.setChecked(true);
        } else {
            femaleButton.setChecked(true);
        }

        // 显示头像
        headBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getPath() + "/BUSMAN_OBA/head/.nomedia/head.png");
        // decodeFile returns null when the cached head image is absent or unreadable; the view
        // then keeps its current image.
        if (headBitmap != null) {
            avatarView.setImageBitmap(headBitmap);
        }
    }

    /**
     * 获取用户的基本信息
     */
    private void fetchUserProfile() {
        SignedRequestParams mParams = SignedRequestParams.getInstance("getUserProfile");
        // The sign covers openid only, and the body is then set to the same params as JSON.
        mParams.addParameter("openid", openId);
        mParams.addParameter("sign", MD5.md5(SignatureBuilder.buildSignature(mParams.getQueryStringParams())));

        mParams.setAsJsonContent(true);
        mParams.setBodyContent(mParams.toJSONString());
        x.http().post(mParams, new ProfileLoadCallback(this));
    }


    /**
     * 打开图片选择器
     */
    private void openImageSelector() {
        // 打开图片选择器
        Intent intent = new Intent(getActivity(), MultiImageSelectorActivity.class);
        // The extras ask the selector for one image at most, with the camera option shown.
        intent.putExtra("isUploadHead", true);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 头像只选择一张即可
        intent.putExtra("max_select_count", 1);
        // 选择模式
        intent.putExtra("select_count_mode", 0);

        // Request code 6666 is matched in onActivityResult, which sends message 2 to start the
        // upload.
        startActivityForResult(intent, 6666);
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


    public void reloadAvatar() {
        // SendUserModifyTask runs on a new thread so its work stays off the main thread.
        Thread thread = new Thread(new SendUserModifyTask(this));
        thread.start();
    }

    /**
     * 显示头像
     *
     * @param msg
     */
    protected void showAvatar(Message msg) {
        // msg.obj must be a String URL; a null or empty value leaves the avatar untouched.
        if (msg.obj != null && !((String) msg.obj).isEmpty()) {
            String imageUrl = (String) msg.obj;
            AvatarLoadListener avatarListener = new AvatarLoadListener(this);
            avatarLoadListener = avatarListener;
            if (imageUrl != null && !imageUrl.isEmpty()) {
                Picasso.with(getActivity()).load(imageUrl).into(avatarListener);
            }
        }
    }

    @Override
    public void onUserInfoReceived(UserInfo userInfo) {
        if (userInfo != null) {

            // DeviceInfo is initialised before getMacAddress is read for the mac field.
            DeviceInfo.init(getActivity());

            SignedRequestParams defaultParams = SignedRequestParams.getLocalInstance("saveUser");
            defaultParams.addParameter("openId", userInfo.getOpenId());
            defaultParams.addParameter("nickName", userInfo.getUserName());
            defaultParams.addParameter("avatar", userInfo.getLogoUrl());
            defaultParams.addParameter("sex", userInfo.getSex());
            defaultParams.addParameter("birthday", userInfo.getBirthday());
            defaultParams.addParameter("phone", userInfo.getPhone());
            defaultParams.addParameter("online", userInfo.getStatus());
            defaultParams.addParameter("mac", DeviceInfo.getMacAddress());
            // The sign is computed last, over all eight fields added above.
            defaultParams.addParameter("sign", MD5.md5(SignatureBuilder.buildSignature(defaultParams.getQueryStringParams())));

            Log.i(SignedRequestParams.TAG, defaultParams.toJSONString());
            x.http().post(defaultParams, new SaveUserCallback(this));
        }
    }

    /**
     * 用最新保存的个人信息更新用户资料
     * @param updateEase 是否要更新环信账号的昵称和头像信息
     * @param why 为 0 时保存用户信息，否则上传头像
     */
    public void refreshProfile(boolean updateEase, int why) {
        // Every value comes from AppSettings rather than from the views, so only saved changes are
        // sent.
        String phoneNumber = AppSettings.getInstance().getPhone();
        String userNick = AppSettings.getInstance().getNicName();
        int sexCode = AppSettings.getInstance().getSex();
        String userBirthday = AppSettings.getInstance().getBirthday();
        String remoteAvatar = AppSettings.getInstance().getAvatar();
        String userLine = AppSettings.getInstance().getLines();
        String localAvatar = AppSettings.getInstance().getLocalAvatar();

        // A non-empty local avatar wins. With a local value of "" and a remote URL set, the remote
        // URL is used.
        userInfo.setLogoUrl(localAvatar.isEmpty() ? remoteAvatar : localAvatar);
        userInfo.setPhone(phoneNumber);
        userInfo.setBirthday(userBirthday);
        userInfo.setLines(userLine);
        userInfo.setOpenId(openId);
        userInfo.setUserName(userNick);
        // Status is always 1 here; onUserInfoReceived sends it as the online field.
        userInfo.setStatus(1);
        userInfo.setSex(sexCode);

        // With why 0, saveUser is sent straight away. Otherwise the upload runs first, and
        // UploadImageCallback.onFinished sends message 5, which calls onUserInfoReceived
        // afterwards.
        if (why == 0) {
            onUserInfoReceived(userInfo);
        } else {
            uploadHeadImage();
        }

        if (updateEase) {
            // The chat profile gets the remote avatar URL, not the local-first choice made above.
            Thread thread = new Thread(new EaseUserSyncRunnable(this, remoteAvatar, userNick));
            thread.start();
        }
    }

    /**
     * 检查用户信息是否有修改，如果有则保存
     */
    public void checkAndSave() {
        // birthday is not re-read from its view; the field's current value is compared.
        String currentNickLocal = AppSettings.getInstance().getNicName();
        int currentSexLocal = AppSettings.getInstance().getSex();
        String currentBirthLocal = AppSettings.getInstance().getBirthday();
        String currentRoadLocal = AppSettings.getInstance().getLines();

        nickName = nickNameView.getText().toString().trim();
        if (roadView.getText() != null) {
            road = roadView.getText().toString().trim();
        } else {
            road = "";
        }

        // Any single difference triggers a save. For example, with the nickname unchanged but
        // AppSettings sex 1 and field sex 2, modifyProfile("") is called.
        if (!currentNickLocal.equals(nickName) || currentSexLocal != sex
                || !currentRoadLocal.equals(road) || !currentBirthLocal.equals(birthday)) {
            Log.i(TAG, "修改用户信息");
            modifyProfile("");
        }
    }

    /**
     * 保存用户最新的头像
     */
    private void uploadHeadImage() {
        String headImagePath = Environment.getExternalStorageDirectory().getPath() + "/BUSMAN_OBA/head/.nomedia/head.png";
        File file = new File(headImagePath);
        if (file != null) {
            // When the head image file is absent, nothing is sent and UploadImageCallback never
            // runs. Message 5 is then not sent, so no saveUser request follows.
            if (file.exists()) {
                SignedRequestParams instance = SignedRequestParams.getLocalInstance("uploadImg");
                instance.addParameter("type", "avatar");
                instance.addParameter("openId", AppSettings.getInstance().getOpenId());
                instance.addParameter("sign", MD5.md5(SignatureBuilder.buildSignature(instance.getQueryStringParams())));

                // The image goes in a multipart body under "image"; the sign covers only type and
                // openId.
                instance.setMultipart(true);
                instance.addBodyParameter("image", file);

                Log.i(SignedRequestParams.TAG, instance.toJSONString());
                x.http().post(instance, new UploadImageCallback(this));
            }
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No parent is passed, so the root's layout params are not applied from the container.
        View view = inflater.inflate(R.layout.fragment_user_info, null);
        bindViews(view);
        // Must run after bindViews, because showLocalProfile writes into the views bound there.
        initProfile();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int retCode, Intent resultIntent) {
        super.onActivityResult(requestCode, retCode, resultIntent);
        // 6666 is the image selector's request code. 5555 is the password screen's, which returns
        // 1111 when its countdown ends; that 1111 is passed on to the host activity, which is then
        // closed as well.
        if (requestCode == 6666) {
            if (retCode == Activity.RESULT_OK) {
                handler.sendEmptyMessage(2);
            }
        } else if (requestCode == 5555) {
            if (retCode == 1111) {
                getActivity().setResult(1111);
                getActivity().finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {

            // 头像
            case R.id.avatar:
                openImageSelector();
                break;

            // 点击出生日期一行
            case R.id.birthday_layout:

                // These are the defaults when no birthday is set. Month is 1-based for the dialog,
                // so Calendar.MONTH, which is 0-based, gets +1. For example, "2000-03-05" gives
                // 2000, 3, 5.
                int year = 1991, month = 1, day = 12;

                if (!birthday.isEmpty()) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = new Date();
                    try {
                        // If parsing fails, date stays at the current time, so the picker opens on
                        // today.
                        date = simpleDateFormat.parse(birthday);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    year = calendar.get(Calendar.YEAR);
                    month = calendar.get(Calendar.MONTH) + 1;
                    day = calendar.get(Calendar.DAY_OF_MONTH);
                }

                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity());
                datePickerDialog.setDate(year, month, day);
                datePickerDialog.show();
                datePickerDialog.setOnDateSelectedListener(new DateSelectedListener(this));
                break;

            // 点击路线选择一行
            case R.id.road_layout:

                WheelPickerDialog pickerDialog = new WheelPickerDialog(getActivity());
                if (roadView.getText() != null) {
                    // Preselects the wheel at the route currently shown.
                    pickerDialog.setSelectedValue(roadView.getText().toString());
                }
                pickerDialog.show();
                pickerDialog.setOnValueSelectedListener(new RoadSelectedListener(this));
                break;

            // 显示修改密码
            case R.id.password_layout:
                Intent updatePasswordIntent = new Intent(getActivity(), UpdatePasswordActivity.class);
                startActivityForResult(updatePasswordIntent, 5555);
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;

            // 显示个人二维码
            case R.id.qrcode_layout:
                Intent qrCodeIntent = new Intent(getActivity(), MyQrCodeActivity.class);
                qrCodeIntent.putExtra("title", nickName);
                startActivity(qrCodeIntent);
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;

            // 点击头像区域，弹出对话框
            case R.id.head_layout:
                actionDialog = new InfoDialog(getActivity(), R.layout.head_edit_dialog,
                        new DialogClickListener(this), 4);
                actionDialog.setOnShowListener(new DialogShowListener(this));
                actionDialog.show();

                // The window attributes are changed after show(), so the dialog spans the screen
                // width from AppSettings and sits at the bottom.
                WindowManager.LayoutParams lp = actionDialog.getWindow().getAttributes();
                lp.width = AppSettings.getInstance().getWidthPix();
                actionDialog.getWindow().setAttributes(lp);
                actionDialog.getWindow().setGravity(Gravity.BOTTOM);
                break;
        }
    }

}
