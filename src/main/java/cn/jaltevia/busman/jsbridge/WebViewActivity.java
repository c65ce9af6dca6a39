/*
 * Hosts a bridged web view that loads the intent's url and shows a progress bar that never drops
 * below 10. When the intent carries a positive itemId, it registers JS handlers that carry item
 * and user data. onCreate reads the extras, wires the back button and progress callbacks, loads
 * the page and then calls register. onDestroy removes the handlers before destroying the view, and
 * onPause/onResume forward lifecycle calls to the web view.
 */
package cn.jaltevia.busman.jsbridge;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.jaltevia.busman.BaseActivity;
import cn.jaltevia.busman.MyApplication;
import cn.jaltevia.busman.R;
import cn.jaltevia.busman.common.AppSettings;

/**
 * 提供给js的接口，④ web页面js 调用 原生
 */
public class WebViewActivity extends BaseActivity  {

    BridgeWebView webView;
    private String itemType;
	private ImageView backView;
	private long itemId;
	/**
	 * Static, so the last title read by any instance is shared across instances until another
	 * onCreate overwrites it.
	 */
	public static String title;
	ProgressBar bar;
	JsContact jsContact;
    
    /**
     * Bundles item and user fields into the model handed to JsContact; it reads webView, so it
     * must run after onCreate has looked the view up.
     */
    private void register() {
    	JsContactModel model = new JsContactModel();
		model.setItemId(itemId);
		model.setItemType(itemType);
		model.setNetWork(MyApplication.getSdkMode());
		model.setOpenId(AppSettings.getInstance().getOpenId());
		model.setUserImg(AppSettings.getInstance().getAvatar());
		model.setUserNickName(AppSettings.getInstance().getNicName());
		
    	jsContact = new JsContact(this, webView);
    	jsContact.registerHandler(model);
    }

	@Override
	public void finish() {
	    // Clearing the decor view's children detaches the web view before the activity finishes.
	    ViewGroup decorView = (ViewGroup)getWindow().getDecorView();
        decorView.removeAllViews();
        super.finish();
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        String url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // Defaults to 0 when the extra is absent, which keeps register from running below.
        itemId = getIntent().getLongExtra("itemId", 0);
        itemType=getIntent().getStringExtra("itemType");
        webView = (BridgeWebView) findViewById(R.id.webView);
        bar = (ProgressBar) findViewById(R.id.progress_bar);
        
        backView=(ImageView) findViewById(R.id.toolbar_back);	
    	backView.setVisibility(View.VISIBLE);
    	backView.setOnClickListener(new View.OnClickListener() {
    		@Override
    		public void onClick(View v) {
    			if (webView!=null) {
    				webView.getSettings().setJavaScriptEnabled(false);
    			}
				finish();
    		}
    	});
    	// Article pages keep the default title; any other type, including a null itemType, shows
    	// the intent title.
    	if (!"article".equals(itemType)) {
    		setCommonTitle(title);
		}
    	
        bar.setProgress(10);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebChromeClient(new WebChromeClient() {
        	@Override
        	public void onProgressChanged(WebView view, int newProgress) {
        		super.onProgressChanged(view, newProgress);
        		
        		// Reaching 100 hides the bar; lower values show it again and clamp to at least 10,
        		// so 4 shows 10 and 55 shows 55.
        		if(newProgress==100){
        			bar.setVisibility(View.GONE);
        	    	}
        	    else {
        	    	if (View.GONE == bar.getVisibility()) {
        	    	bar.setVisibility(View.VISIBLE);
        	    	}
        	    	if (newProgress<10) {
        	    		bar.setProgress(10);
    				}else {
    					bar.setProgress(newProgress);
    				}
        	    }
        	}
        });
        
        webView.loadUrl(url);
        if(itemId>0) register();
        
    }

	@Override
	protected void onDestroy() {
		// Handlers are removed first, while the bridge's web view still exists.
		if (jsContact!=null) {
			jsContact.removeHandler();
			jsContact = null;
		}
		if (webView != null) {
			webView.removeAllViews();
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean rtn = false;
		// Only the first press counts; repeats from holding the key fall through to the default
		// handling, as do all other keys.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
		&& (event.getRepeatCount() == 0)) {
			if (webView!=null) {
				webView.getSettings().setJavaScriptEnabled(false);
			}
			finish();
			rtn = true;
		} else
			rtn = super.onKeyDown(keyCode, event);
		return rtn;
	}
	@Override
	protected void onPause() {
		if (webView!=null) {
			webView.onPause();
		}
		
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (webView!=null) {
			webView.onResume();
		}
	}
}
