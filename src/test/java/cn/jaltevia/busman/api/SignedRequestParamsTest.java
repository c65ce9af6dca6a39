/*
 * Checks that the signature text covers query and body parameters alike, merged in key order, and
 * that changing a value changes its MD5.
 */
package cn.jaltevia.busman.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xutils.common.util.MD5;

@RunWith(RobolectricTestRunner.class)
public class SignedRequestParamsTest {

    @Test
    public void signCoversEveryAddedParameterSortedByKey() {
        SignedRequestParams params = SignedRequestParams.getInstance("getSystemMsgList");
        params.addParameter("pageNo", 2);
        params.addBodyParameter("type", "1");
        // The keys come out alphabetically: the fixed fields from getInstance and the added pageNo
        // and type all sit in one sorted string, with the timestamp taken from currentSeconds.
        String text = SignatureBuilder.buildSignature(params.getQueryStringParams());
        assertEquals("format=json&method=getSystemMsgList&pageNo=2&signKey=YOUR_SIGN_KEY&signType=md5&timestamp="
                + SignedRequestParams.currentSeconds + "&type=1", text);

        // Replacing pageNo 2 with 3 must change the digest.
        params.removeParameter("pageNo");
        params.addParameter("pageNo", 3);
        assertNotEquals(MD5.md5(text), MD5.md5(SignatureBuilder.buildSignature(params.getQueryStringParams())));
    }
}
