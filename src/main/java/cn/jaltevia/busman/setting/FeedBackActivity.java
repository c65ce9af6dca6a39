/*
 * A feedback screen where the user sends text or an image, each shown as a chat row. Text goes
 * straight to postFeedBack. An image is first copied to a local file and uploaded as a signed
 * multipart form. When message 2 later brings its address, handleMessage adds the image row and
 * posts that address as feedback. Callbacks report through handler, and handleMessage edits
 * messages and redraws the adapter. Both kinds of request share the loadingDialog field.
 */
package cn.jaltevia.busman.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.common.util.KeyValue;
import org.xutils.common.util.MD5;
import org.xutils.x;

import cn.jaltevia.busman.BaseActivity;
import cn.jaltevia.busman.R;
import cn.jaltevia.busman.api.SignatureBuilder;
import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.common.HttpUtil;
import cn.jaltevia.busman.common.StoragePaths;
import cn.jaltevia.busman.db.ChatMsg;
import cn.jaltevia.busman.views.LoadingDialog;

/**
 * 意见反馈：文字和图片，服务器收下后加入对话列表
 */
public class FeedBackActivity extends BaseActivity implements Handler.Callback {
    /** 1：反馈已提交（arg1 位置，obj 文字）；2：图片已上传（obj 图片地址） */
    Handler handler = new Handler(this);
    /**
     * Holds the most recently shown loading dialog, and each new request overwrites the reference.
     */
    LoadingDialog loadingDialog;
    /**
     * The backing list of the feedback ListView; row positions are indexes into it.
     */
    private final List<ChatMsg> messages = new ArrayList<>();
    private ChatMsgAdapter adapter;
    private EditText contentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        setCommonTitle(getString(R.string.feedback));
        setBackVisible(View.VISIBLE);
        contentEdit = (EditText) findViewById(R.id.feedback_content);
        adapter = new ChatMsgAdapter(this, this, messages);
        ((ListView) findViewById(R.id.feedback_list)).setAdapter(adapter);
        findViewById(R.id.feedback_send).setOnClickListener(this);
        findViewById(R.id.feedback_image).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feedback_send:
                String content = contentEdit.getText().toString().trim();
                // Blank or whitespace-only input sends nothing.
                if (!content.isEmpty()) {
                    postFeedBack(content, "");
                }
                break;
            case R.id.feedback_image:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // Request code 1 is the only one onActivityResult acts on.
                startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * Shows a loading dialog, builds postFeedBack params with openid, content and image, and posts
     * them as a JSON body. messages.size() at send time is handed to the callback along with the
     * text. Later, handleMessage inserts the text row at arg1.
     */
    private void postFeedBack(String content, String image) {
        loadingDialog = LoadingDialog.showLoading(this, getString(R.string.data_submiting), false);
        SignedRequestParams params = SignedRequestParams.getInstance("postFeedBack");
        params.addParameter("openid", openId);
        params.addParameter("content", content);
        params.addParameter("image", image);
        // The sign is added after every other parameter, because the signature covers the query
        // parameters present at this point.
        params.addParameter("sign", MD5.md5(SignatureBuilder.buildSignature(params.getQueryStringParams())));
        params.setAsJsonContent(true);
        // The whole parameter set, sign included, becomes the JSON request body.
        params.setBodyContent(params.toJSONString());
        Log.i(SignedRequestParams.TAG, params.toJSONString());
        x.http().post(params, new PostFeedBackCallback(this, messages.size(), content));
    }

    /**
     * 选中的图片先复制到本地，再以表单上传
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1 || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // A timestamped name keeps each copied image separate from earlier ones.
        File file = new File(StoragePaths.sdcardPath + "/BUSMAN_OBA/feedback/.nomedia/" + System.currentTimeMillis() + ".png");
        file.getParentFile().mkdirs();
        RequestParams form = new RequestParams();
        // Streams the picked content URI into the file in 8 KB chunks. If opening or copying
        // fails, a toast reports it and nothing is uploaded.
        try (InputStream in = getContentResolver().openInputStream(data.getData()); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            form.put("file", file);
        } catch (IOException e) {
            e.printStackTrace();
            toast(getString(R.string.fail_upload_img));
            return;
        }
        SignedRequestParams params = SignedRequestParams.getInstance("uploadImg");
        params.addParameter("fileType", "feedback");
        // uploadImg is signed the same way as postFeedBack. Each signed query parameter is then
        // copied into the multipart form beside the file, because the form, not params, is what
        // HttpUtil sends.
        params.addParameter("sign", MD5.md5(SignatureBuilder.buildSignature(params.getQueryStringParams())));
        for (KeyValue kv : params.getQueryStringParams()) {
            form.put(kv.key, kv.getValueStr());
        }
        loadingDialog = LoadingDialog.showLoading(this, getString(R.string.uploading_file), false);
        HttpUtil.post(SignedRequestParams.getRemoteUrl(), form, new UploadImgHandler(this, file));
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A message 1 with empty text adds no row and leaves the input as it is, although the
        // adapter is still redrawn below.
        if (msg.what == 1 && !((String) msg.obj).isEmpty()) {
            // Inserting at arg1 rather than appending puts the text row at the slot it had when
            // the post was sent.
            messages.add(msg.arg1, newMessage((String) msg.obj, ""));
            contentEdit.setText("");
        } else if (msg.what == 2) {
            // The image row is appended at once, and then the address is posted as feedback with
            // empty text.
            messages.add(newMessage("", (String) msg.obj));
            postFeedBack("", (String) msg.obj);
        }
        adapter.notifyDataSetChanged();
        return true;
    }

    /**
     * Type 1 is a text row and type 2 an image row, chosen by whether image is empty. The date
     * comes from the inherited formatter.
     */
    private ChatMsg newMessage(String body, String image) {
        ChatMsg msg = new ChatMsg();
        msg.setMsgType(image.isEmpty() ? 1 : 2);
        msg.setBody(body);
        msg.setBigImage(image);
        msg.setDate(formatter.format(new Date()));
        return msg;
    }
}
