package cn.jaltevia.busman.message;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import cn.jaltevia.busman.BaseActivity;
import cn.jaltevia.busman.R;
import cn.jaltevia.busman.api.SignatureBuilder;
import cn.jaltevia.busman.api.SignedRequestParams;
import cn.jaltevia.busman.db.Message;
import cn.jaltevia.busman.views.InfoDialog;
import cn.jaltevia.busman.widget.pullrefresh.RefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.MD5;
import org.xutils.x;

@SuppressLint({ "InflateParams", "SimpleDateFormat" })
public class NewsActivity extends BaseActivity {

	RefreshLayout refreshLayout;
	private View footerView;
	
	private ListView listView;

	List<Message> messages;

	MessageAdapter adapter;

	int[] location = new int[2];
	WindowManager windowManager;
	
	WindowManager.LayoutParams dialogParams;
	InfoDialog dialog;

	int selectedIndex;

	private ImageView backView;

	DbManager dbManager;
	int unReadCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news);
		
		gc = new GregorianCalendar();
		formatter = new SimpleDateFormat("MM-dd HH:mm");
		windowManager = getWindowManager();

		initViews();
		initList();
	}

	private void initViews() {
		setCommonTitle(getString(R.string.my_news));
		setBackVisible(View.VISIBLE);

		backView = (ImageView) findViewById(R.id.back);
		backView.setVisibility(View.VISIBLE);
		backView.setOnClickListener(new NewsBackClickListener(this));

		this.listView = (ListView) findViewById(R.id.listView);

		refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
		footerView = getLayoutInflater().inflate(R.layout.loading_footer, null);
		listView.addFooterView(footerView, null, false);

		refreshLayout.setChildView(listView);
		refreshLayout.setOnRefreshListener(new NewsRefreshListener(this));
		
		dialog = new InfoDialog(this, R.style.ClaimDialogTheme,
				new NewsDeleteClickListener(this), 5);
		dialog.setTitleText(getString(R.string.deleting));
		dialogParams = dialog.getWindow().getAttributes();
		dialogParams.gravity = Gravity.BOTTOM;
	}

	private void initList() {
		messages = new ArrayList<Message>();
		adapter = new MessageAdapter(this, messages);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new NewsItemClickListener(this));
		listView.setOnItemLongClickListener(new NewsItemLongClickListener(this));
		refreshLayout.post(new NewsRefreshTask(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent();
			i.putExtra("unRead", unReadCount);
			setResult(RESULT_OK, i);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	final void loadUnreadCount() {
		SignedRequestParams params = SignedRequestParams.getInstance("getUserUnreadSystemMsgAmount");
		params.addParameter("openid", openId);
		
		String apiSign = SignatureBuilder.buildSignature(params.getQueryStringParams());
		params.addParameter("sign", MD5.md5(apiSign));
		params.setAsJsonContent(true);
		params.setBodyContent(params.toJSONString());
		Log.i(SignedRequestParams.TAG, params.toJSONString());
		x.http().post(params, new UnreadSystemMsgCallback(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		if (resultCode == RESULT_OK) {

			if (requestCode == 1111) {
				if (intent != null) {
					int dCount = intent.getIntExtra("deleteCount", 0);
					int readCount = intent.getIntExtra("read", 0);
					long tpId = intent.getIntExtra("typeId", 0);

					if (tpId != 0) {
						for (int i = 0, len = messages.size(); i < len; i++) {
							if (messages.get(i).getTypeId() == tpId) {
								messages.get(i).setUnReadAmount(
										messages.get(i).getUnReadAmount()
												- readCount - dCount);
								unReadCount = unReadCount - readCount - dCount;
								adapter.notifyDataSetChanged();
							}
						}
					}
				}
			}
		}
	}
}
