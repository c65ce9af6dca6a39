/*
 * Builds request parameters for one of two endpoints, each seeded with the shared fields. It
 * widens getQueryStringParams so a signature over it covers body values too. Callers add their own
 * fields first, then sign.
 */
package cn.jaltevia.busman.api;

import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 接口请求参数：带公共参数 format、signKey、signType、timestamp、method，
 * 调用方加完参数后用 SignatureBuilder 对 getQueryStringParams() 签名并加上 sign
 */
public class SignedRequestParams extends RequestParams {
    // xUtils 发送时会把子类中非 transient 的字段当作参数追加，所以静态字段都标 transient
    public static final transient String TAG = "SignedRequestParams";
    /** 最近一次 getInstance/getLocalInstance 带上的 timestamp（秒） */
    public static transient String currentSeconds;

    /** 远程接口地址，系统属性 busman.remoteUrl 可改指本机 */
    public static String getRemoteUrl() {
        // The property is read on every call, so a change applies to the next instance made.
        return System.getProperty("busman.remoteUrl", "http://api.transit.example/index.php?r=api/passport/index");
    }

    /** 车载局域网接口地址，系统属性 busman.localUrl 可改指本机 */
    public static String getLocalUrl() {
        return System.getProperty("busman.localUrl", "http://192.168.10.2/appbe/public/index.php");
    }

    public static SignedRequestParams getInstance(String method) {
        return new SignedRequestParams(getRemoteUrl(), method);
    }

    public static SignedRequestParams getLocalInstance(String method) {
        return new SignedRequestParams(getLocalUrl(), method);
    }

    private SignedRequestParams(String uri, String method) {
        super(uri);
        // Every construction overwrites this shared static, so after two constructions it holds
        // the second one's timestamp.
        currentSeconds = String.valueOf(System.currentTimeMillis() / 1000);
        addParameter("format", "json");
        addParameter("signKey", "YOUR_SIGN_KEY");
        addParameter("signType", "md5");
        addParameter("timestamp", currentSeconds);
        addParameter("method", method);
    }

    /**
     * POST 时 xUtils 把 addParameter 和 addBodyParameter 的值放进 body 参数，
     * 这里一并返回（文件除外），签名才覆盖全部参数，URL 上也带着它们
     */
    @Override
    public List<KeyValue> getQueryStringParams() {
        // Copies the parent's list first, so the addAll below never grows the list the parent
        // returned.
        List<KeyValue> all = new ArrayList<KeyValue>(super.getQueryStringParams());
        all.addAll(getBodyParams());
        return all;
    }
}
