/*
 * Sends POST requests through one shared AsyncHttpClient whose timeout is set to 11000 ms in the
 * static initializer, before any post can run; the given URL is used as is, and the reply goes to
 * the JSON handler.
 */
package cn.jaltevia.busman.common;

import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class HttpUtil {
	private static AsyncHttpClient client = new AsyncHttpClient();

	//设置超时时间
	static{
		client.setTimeout(11000);
	}

	//带参数的POST请求
	public static void post(String shortUrl, RequestParams params,
                            JsonHttpResponseHandler responseHandler) {
		String sUrl = shortUrl;
		Log.d("onPointsChanged","POST-url: " + sUrl);
		client.post(sUrl, params, responseHandler);
	}
}
