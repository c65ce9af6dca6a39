/*
 * Turns a request's parameters into one fixed string whatever order they were added in, so the
 * same set always gives the same text to sign.
 */
package cn.jaltevia.busman.api;

import org.xutils.common.util.KeyValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SignatureBuilder {

    /**
     * 签名原文：全部参数按 key 排序后拼成 k1=v1&k2=v2，调用方再取 MD5 作为 sign
     */
    public static String buildSignature(List<KeyValue> params) {
        // Sorts a copy, so the caller's list keeps its order.
        List<KeyValue> sorted = new ArrayList<KeyValue>(params);
        Collections.sort(sorted, new Comparator<KeyValue>() {
            @Override
            public int compare(KeyValue a, KeyValue b) {
                // This is a case-sensitive String.compareTo, so 'Z' sorts before 'a'. Equal keys
                // keep their input order because Collections.sort is stable.
                return a.key.compareTo(b.key);
            }
        });
        StringBuilder sb = new StringBuilder();
        for (KeyValue kv : sorted) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(kv.key).append('=').append(kv.getValueStr());
        }
        return sb.toString();
    }
}
