/*
 * Collects a newly registered user's profile (nickname, gender, birthday, route and avatar) and
 * saves it to the server. onCreate reads phone and password from the launching intent and calls
 * loginHX with the stored open id and that password. A plain submit and an avatar save both end in
 * modifyProfile, which posts a signed JSON request to ModifyProfileCallback. The avatar is chosen
 * in MultiImageSelectorActivity and uploaded as multipart form data via HttpUtil to
 * HeadUploadCallback. login() posts a signed login with the intent's credentials. Gender, date,
 * route and nickname changes come back through listener classes that receive this activity and can
 * reach its package-private fields.
 */
package cn.jaltevia.busman;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaltevia.busman.common.AppSettings;
import cn.jaltevia.busman.common.HttpUtil;
import cn.jaltevia.busman.api.SignatureBuilder;
import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.multiImageSelector.MultiImageSelectorActivity;
import cn.jaltevia.busman.views.CircleImageView;
import cn.jaltevia.busman.views.LoadingDialog;
import cn.jaltevia.busman.views.WheelPickerDialog;
import cn.jaltevia.busman.views.pick.DatePickerDialog;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import org.xutils.common.util.KeyValue;
import org.xutils.common.util.MD5;
import org.xutils.x;

public class RegisterUserInfoActivity extends BaseActivity {

    private static final String TAG = RegisterUserInfoActivity.class.getSimpleName();

    private EditText nicknameEdit;
    private RadioGroup genderGroup;
    private RelativeLayout birthdayLayout;
    private RelativeLayout roadLayout;
    CircleImageView avatarView;
    TextView birthdayText;
    EditText roadEdit;
    private TextView submitButton;
    RadioButton maleRadio;
    RadioButton femaleRadio;
    // 拍照上传等待对话框
    LoadingDialog uploadDialog;
    // 修改信息等待对话框
    LoadingDialog saveDialog;

    // 用户手机号
    String phone;
    // 用户登录密码
    private String password;
    // 用户昵称
    String nickname;
    // 用户性别
    int sex = 1;
    /**
     * Sex codes. The sex field already starts at 1 before any radio button is checked.
     */
    private final int genderMale = 1;
    private final int genderFemale = 2;
    // 用户出生年月
    String birthday = "";
    // 所在路线
    String road = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_userinfo);
        phone = getIntent().getStringExtra("phone");
        password = getIntent().getStringExtra("password");
        initViews();
        loginHX(AppSettings.getInstance().getOpenId(), password);
    }

    /**
     * 初始化控件
     */
    private void initViews(){
        nicknameEdit = (EditText) findViewById(R.id.nickname_edit);
        submitButton = (TextView) findViewById(R.id.submit_button);
        genderGroup = (RadioGroup) findViewById(R.id.gender_group);
        maleRadio = (RadioButton) findViewById(R.id.male_radio);
        femaleRadio = (RadioButton) findViewById(R.id.female_radio);
        avatarView = (CircleImageView) findViewById(R.id.user_avatar_image);
        birthdayLayout = (RelativeLayout) findViewById(R.id.birthday_layout);
        roadLayout = (RelativeLayout) findViewById(R.id.road_layout);
        birthdayText = (TextView) findViewById(R.id.birthday_text);
        roadEdit = (EditText) findViewById(R.id.road_edit);

        setCommonTitle(getString(R.string.complete_info));
        setBackVisible(View.GONE);

        setHint(nicknameEdit, getString(R.string.input_nickname));
        setHint(roadEdit, "");

        // 设置按钮点击监听
        submitButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        roadLayout.setOnClickListener(this);

        // Flags the login flow as finished in shared settings as soon as this screen builds its
        // views.
        AppSettings.getInstance().setFinishedLoginActivity(true);
        genderGroup.setOnCheckedChangeListener(new GenderCheckListener(RegisterUserInfoActivity.this));
        nicknameEdit.addTextChangedListener(new NicknameWatcher(RegisterUserInfoActivity.this));
    }

    /**
     * 提交修改用户信息
     */
    void submitProfile(String avatarFileName){
        // Both values are trimmed, and a null route text becomes an empty route.
        nickname = nicknameEdit.getText().toString().trim();
        road = roadEdit.getText() != null ? roadEdit.getText().toString().trim() : "";
        // An empty avatarFileName means a plain save, which is validated first. A non-empty name
        // skips the nickname and gender checks and opens no save dialog.
        if(avatarFileName.isEmpty()){   // 没有头像上传，修改信息时不用处理头像
            if(nickname.isEmpty()){
                nicknameEdit.setError("昵称不能为空");
            }else {
                // The radio buttons' checked state decides this, not the sex field, which defaults
                // to 1.
                if(!maleRadio.isChecked() && !femaleRadio.isChecked()){
                    toast("请选择性别");
                }else {
                    // 保存用户信息
                    saveDialog = LoadingDialog.showLoading(this, getString(R.string.saving), false);
                    modifyProfile("");
                }
            }
        }else { // 有头像上传，保存时同时处理头像
            modifyProfile(avatarFileName);
        }
    }

    /**
     * 构造完整的上传参数
     */
    private RequestParams buildUploadParams(File file){
        // Two parameter sets are built. localParams only supplies the query list that is signed,
        // while the RequestParams object carries what is actually sent: the same fields plus sign
        // and the file.
        RequestParams params = new RequestParams();
        // Every call to this builder opens the upload dialog, before the file has even been
        // attached.
        uploadDialog = LoadingDialog.showLoading(this, getString(R.string.uploading), false);
        SignedRequestParams localParams = SignedRequestParams.getInstance("uploadImg");
        localParams.addBodyParameter("fileType", "headimg");
        localParams.addBodyParameter("fileSize", "small");

        params.put("format", "json");
        params.put("signKey", "SIGN_KEY_PLACEHOLDER");
        params.put("signType", "md5");
        // The timestamp is taken from the static SignedRequestParams.currentSeconds.
        params.put("timestamp", SignedRequestParams.currentSeconds);
        params.put("fileType", "headimg");
        params.put("fileSize", "small");
        params.put("method", "uploadImg");

        List<KeyValue> queryString = localParams.getQueryStringParams();
        String signature = SignatureBuilder.buildSignature(queryString);
        String sign = MD5.md5(signature);
        params.put("sign", sign);
        // A missing file is caught and its stack trace printed, and the params are then returned
        // without a file part.
        try {
            params.put("file", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 发送http post请求上传文件
     * @param url 请求URL
     * @param params 上传参数，包含文件
     */
    private void postUpload(String url, RequestParams params){
        // The upload goes through HttpUtil with RequestParams instead of x.http().
        // HeadUploadCallback receives this activity.
        HttpUtil.post(url, params, new HeadUploadCallback(this));
    }

    /**
     * 修改用户信息
     */
    private void modifyProfile(final String avatarFileName){

        // Sends every profile field and the current sex code, plus avatarFileName, which is empty
        // for a plain save.
        SignedRequestParams params = SignedRequestParams.getInstance("modifyProfile");
        params.addParameter("openid", openId);
        params.addParameter("nickName", nickname);
        params.addParameter("sex", sex);
        params.addParameter("birthday", birthday);
        params.addParameter("road", road);
        params.addParameter("avatar", avatarFileName);

        List<KeyValue> query = params.getQueryStringParams();
        String signature = SignatureBuilder.buildSignature(query);
        // The query list is signed before "sign" is added, so sign itself is not part of the
        // signed text.
        params.addParameter("sign", MD5.md5(signature));

        params.setAsJsonContent(true);
        params.setBodyContent(params.toJSONString());
        Log.i(SignedRequestParams.TAG, params.toJSONString());
        x.http().post(params, new ModifyProfileCallback(RegisterUserInfoActivity.this, avatarFileName));
    }

    final void login(){
        // Uses the phone and password from the launching intent. The result goes to
        // RegisterLoginCallback.
        SignedRequestParams params = SignedRequestParams.getInstance("login");
        params.addParameter("phone", phone);
        params.addParameter("password", password);

        List<KeyValue> query = params.getQueryStringParams();
        String signature = SignatureBuilder.buildSignature(query);
        params.addParameter("sign", MD5.md5(signature));

        params.setAsJsonContent(true);
        params.setBodyContent(params.toJSONString());
        x.http().post(params, new RegisterLoginCallback(this));
    }

    /**
     * 拍照上传参数构造，打开图片选择器
     */
    private void openImagePicker(){
        // Asks the selector for one image, with the camera shown and avatar mode on. Request code
        // 6666 links the result back to onActivityResult.
        Intent intent = new Intent(RegisterUserInfoActivity.this, MultiImageSelectorActivity.class);
        intent.putExtra("isUploadHead", true);
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", 1);
        intent.putExtra("select_count_mode", 0);
        RegisterUserInfoActivity.this.startActivityForResult(intent, 6666);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择返回
        if(requestCode == 6666 && resultCode == RESULT_OK){
            // The result intent is not read. Whatever file sits at this fixed path under external
            // storage is uploaded, so the selector must have written the image there first.
            String avatarName = Environment.getExternalStorageDirectory().getPath() + "/BUSMAN_OBA/head/.nomedia/head.png";
            RequestParams params = buildUploadParams(new File(avatarName));
            // The upload is posted to SignedRequestParams.getRemoteUrl().
            this.postUpload(SignedRequestParams.getRemoteUrl(), params);
        }
    }

    @Override
    public void onClick(View view){
        super.onClick(view);
        switch (view.getId()){
            case R.id.submit_button:
                submitProfile("");
                break;
            case R.id.user_avatar_image:
                openImagePicker();
                break;
            case R.id.birthday_layout:
                DatePickerDialog datePicker = new DatePickerDialog(RegisterUserInfoActivity.this);
                // The picker always opens at the same fixed date, not at the birthday already
                // chosen.
                datePicker.setDate(1991, 1, 12);
                datePicker.show();
                datePicker.setOnDateSelectedListener(new DateSelectListener(RegisterUserInfoActivity.this));
                break;
            case R.id.road_layout:
                WheelPickerDialog wheelPicker = new WheelPickerDialog(RegisterUserInfoActivity.this);
                // Preselects the wheel with the route currently shown in the edit field.
                if(roadEdit.getText() != null){
                    wheelPicker.setSelectedValue(roadEdit.getText().toString());
                }
                wheelPicker.show();
                wheelPicker.setOnValueSelectedListener(new TextSetterListener(RegisterUserInfoActivity.this));
                break;
            default:
                break;
        }
    }

    /**
     * Created during construction, before onCreate runs, and bound to this activity.
     */
    Handler handler = new RegisterUserInfoHandler(this);

}
