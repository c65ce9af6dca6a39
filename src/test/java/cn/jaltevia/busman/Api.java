package cn.jaltevia.busman;

import cn.jaltevia.busman.api.SignatureBuilder;
import cn.jaltevia.busman.api.SignedRequestParams;

import org.json.JSONObject;
import org.xutils.common.util.MD5;
import org.xutils.x;

/** A test's own signed call to the stand-in server, for setting up accounts and checking them. */
final class Api {
    static JSONObject call(String method, Object... keysAndValues) {
        SignedRequestParams params = SignedRequestParams.getInstance(method);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.addParameter((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        params.addParameter("sign", MD5.md5(SignatureBuilder.buildSignature(params.getQueryStringParams())));
        params.setAsJsonContent(true);
        params.setBodyContent(params.toJSONString());
        try {
            return x.http().postSync(params, JSONObject.class);
        } catch (Throwable e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new account with this phone and password; its openid. */
    static String register(String phone, String password) {
        return call("register", "phone", phone, "password", password).optString("openid");
    }
}
