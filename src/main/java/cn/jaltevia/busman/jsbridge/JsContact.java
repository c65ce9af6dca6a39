/*
 * Connects a web page in BridgeWebView to native Android features by registering named bridge
 * handlers that the page invokes with a string payload. registerHandler serializes a
 * JsContactModel to JSON once, serves it through getParams, then registers the signing, image
 * preview, share, map, call, toast, comment and open-window handlers; getPhotoInfo is registered
 * only through registerGetPhotoInfo. Handlers that need fields parse them from the JSON payload,
 * keep empty or zero defaults when parsing fails, and then answer through the CallBackFunction or
 * open an activity or dialog on the host Activity. removeHandler unregisters all ten names.
 */
package cn.jaltevia.busman.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.content.DialogInterface;
import android.widget.Toast;

import cn.jaltevia.busman.LocationActivity;
import cn.jaltevia.busman.R;
import cn.jaltevia.busman.api.SignatureBuilder;
import cn.jaltevia.busman.share.ShareHelper;
import cn.jaltevia.busman.multiImageSelector.PhotoPreviewActivity;
import cn.jaltevia.busman.views.ClickHandler;
import cn.jaltevia.busman.views.InfoDialog;

import com.fasterxml.jackson.jr.ob.JSON;
import com.fasterxml.jackson.jr.ob.JSONObjectException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.KeyValue;
import org.xutils.common.util.MD5;

public class JsContact {

    /**
     * Handler names the page must call by; removeHandler uses the same constants, so a renamed
     * constant stays consistent on both sides.
     */
    private static final String GET_PARAMS = "getParams";
    private static final String GENERATE_SIGN = "generateSign";
    private static final String IMAGES_PREVIEW = "imagesPreView";
    private static final String SHOW_SHARE = "showShare";
    private static final String SHOW_MAP = "showMap";
    private static final String CALL = "call";
    private static final String CONTACT_CALL_BACK = "contactCallBack";
    private static final String ADDCOMMENT = "addComment";
    private static final String OPENWINDOW = "openWindow";
    private static final String GET_PHOTO_INFO = "getPhotoInfo";

    static final String TAG = JsContact.class.getSimpleName();
    private BridgeWebView webView;
    Activity mContext;
    WindowManager windowManager;
    /**
     * Cached at construction and used only for the comment dialog width; the call dialog reads a
     * fresh display each time.
     */
    Display display;
    /**
     * Reassigned on every call invocation; the click listener refers to this field, so it
     * dismisses whichever dialog was created last.
     */
    public InfoDialog callDialog;
    public InfoDialog commDialog;
    private int netWork;
    private SharedPreferences pref;

    public JsContact(Activity activity, BridgeWebView webView) {
        mContext = activity;
        this.webView = webView;

        windowManager = mContext.getWindowManager();
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Parses params as a JSON object, turns every top-level key and value into a KeyValue, and
     * returns the MD5 of the string SignatureBuilder builds from that list. getString coerces
     * non-string values, so {"a":1,"b":"x"} yields KeyValue(a,"1") and KeyValue(b,"x"). Invalid
     * JSON is logged and the empty object is kept, so an empty list is signed instead of an
     * exception escaping. Key order is whatever JSONObject.keys() returns; this method does no
     * sorting.
     */
    final String generateSign(String params) {
        JSONObject json = new JSONObject();
        try {
            json = new JSONObject(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        List<KeyValue> list = new ArrayList<KeyValue>();
        Iterator<String> sIterator = json.keys();
        while (sIterator.hasNext()) {
            String key = sIterator.next();
            try {
                // A key whose value can't be read is logged and left out of the signature rather
                // than aborting the loop.
                list.add(new KeyValue(key, json.getString(key)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return MD5.md5(SignatureBuilder.buildSignature(list));
    }

    private void registerGenerateSign() {
        webView.registerHandler(GENERATE_SIGN, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String sign = generateSign(data);
                Log.i(TAG, "generateSign-----" + data + "---sign--" + sign);
                // The signature string goes back to the page as the callback result.
                function.onCallBack(sign);
            }
        });
    }

    /**
     * Expects {"curImg":index,"arr":[urls]}; for {"curImg":1,"arr":["a.jpg","b.jpg"]} the preview
     * opens on b.jpg. curImg is read before arr, so a missing curImg throws first and leaves the
     * list empty even when arr is present. The activity is started in every case, even with an
     * empty list.
     */
    private void registerImagesPreView() {
        webView.registerHandler(IMAGES_PREVIEW, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "imagesPreView---" + data);
                ArrayList<String> photoList = new ArrayList<String>();
                int current = 0;
                try {
                    JSONObject json = new JSONObject(data);
                    current = json.getInt("curImg");
                    JSONArray json_array = json.getJSONArray("arr");

                    if (json_array != null) {
                        for (int i = 0; i < json_array.length(); i++) {
                            photoList.add(json_array.getString(i));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Bundle bundle = new Bundle();
                // These extra keys must match what PhotoPreviewActivity reads.
                bundle.putSerializable("photos", photoList);
                bundle.putBoolean("isCamera", false);

                bundle.putBoolean("isWebView", true);
                bundle.putInt("position", current);
                Intent intent = new Intent(mContext, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * title is captured when the handler is registered, so later changes to the value passed in
     * are not seen. Empty data, invalid JSON or a missing or empty url open nothing.
     */
    private void registerOpenWindow(final String title) {
        webView.registerHandler(OPENWINDOW, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "openWindow---" + data);
                if (!data.isEmpty()) {
                    String url = "";
                    try {
                        JSONObject json = new JSONObject(data);
                        url = json.getString("url");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (!url.isEmpty()) {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", title);
                        intent.putExtra("itemId", 0);
                        intent.putExtra("itemType", "");
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Expects {"phone":number} and shows a confirmation dialog; the value_two button starts
     * ACTION_CALL, which on Android dials directly and needs the CALL_PHONE permission, and
     * value_one only dismisses. A missing phone leaves contact empty and no dialog appears.
     */
    public void registerCall() {
        webView.registerHandler(CALL, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

                String contact = "";
                try {
                    JSONObject json = new JSONObject(data);
                    contact = json.getString("phone");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.i(TAG, "call---" + data);

                if (!contact.isEmpty()) {
                    // The anonymous listener can only capture an effectively final local, and
                    // contact is reassigned above.
                    final String finalContact = contact;
                    callDialog = new InfoDialog(mContext, R.style.M_custom_dialog,
                            new ClickHandler() {
                                @Override
                                public void onClick(View view) {
                                    switch (view.getId()) {
                                        case R.id.value_two:
                                            Intent intent = new Intent(Intent.ACTION_CALL);
                                            intent.setData(Uri.parse("tel:" + finalContact));
                                            mContext.startActivity(intent);
                                            callDialog.dismiss();
                                            break;
                                        case R.id.value_one:
                                            callDialog.dismiss();
                                            break;
                                    }
                                }
                            }, 1);
                    callDialog.setLabelOne("拨打商家电话");
                    callDialog.setLabelTwo(contact);
                    callDialog.setValueOne(mContext.getResources().getString(R.string.cancel_pay));
                    callDialog.setValueTwo(mContext.getResources().getString(R.string.sure_pay));
                    callDialog.setCheckable(false);
                    callDialog.show();
                    // The dialog is sized after show() to 90% of the current display width, so a
                    // 1080-pixel-wide display gives 972.
                    Display display_call = mContext.getWindowManager().getDefaultDisplay();
                    WindowManager.LayoutParams lp_call = callDialog.getWindow().getAttributes();
                    lp_call.width = (int)(display_call.getWidth()*0.9);
                    callDialog.getWindow().setAttributes(lp_call);
                }
            }
        });
    }

    /**
     * Opens a bottom comment sheet and answers the page only when non-empty text is submitted;
     * dismissing without submitting never calls back, so the page's callback may never fire.
     */
    public void registerComments() {
        webView.registerHandler(ADDCOMMENT, new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                Log.i(TAG, "addComment---" + data);

                commDialog = new InfoDialog(mContext, R.style.M_custom_dialog,
                        new ClickHandler() {
                            @Override
                            public void onClick(View view) {
                                switch (view.getId()) {
                                    case R.id.up_btn:
                                        commDialog.dismiss();
                                        break;
                                    case R.id.cancel_btn:
                                        // Empty text shows a toast and keeps the dialog open so
                                        // the user can type.
                                        String comment = commDialog.commentEditor.getText().toString();
                                        if (comment.isEmpty()) {
                                            Toast.makeText(mContext, "评论不能为空", Toast.LENGTH_SHORT).show();
                                        } else {
                                            // Line breaks become <br> so the page can render them
                                            // as HTML, e.g. "a\nb" becomes "a<br>b".
                                            String comment_r = comment.replaceAll("\\n", "<br>");
                                            function.onCallBack(comment_r);
                                            commDialog.dismiss();
                                        }
                                }
                            }
                        }, 7);
                commDialog.setPrimaryText(mContext.getString(R.string.cancel_pay));
                commDialog.setSecondaryText(mContext.getString(R.string.submitcomm));
                commDialog.setTertiaryText(mContext.getString(2131428000));
                // Focus and the soft keyboard are requested once the dialog is shown, so the
                // editor is in a visible window when showSoftInput runs.
                commDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        commDialog.commentEditor.setFocusable(true);
                        commDialog.commentEditor.setFocusableInTouchMode(true);
                        commDialog.commentEditor.requestFocus();
                        InputMethodManager inputManager =
                                (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(commDialog.commentEditor, InputMethodManager.SHOW_IMPLICIT);
                    }
                });
                commDialog.show();
                // Uses the cached display for the full width and anchors the sheet at the bottom
                // of the screen.
                WindowManager.LayoutParams lp = commDialog.getWindow().getAttributes();
                lp.width = display.getWidth();
                commDialog.getWindow().setAttributes(lp);
                commDialog.getWindow().setGravity(Gravity.BOTTOM);
            }
        });
    }

    /**
     * Shows the page-supplied text as a short toast; empty text shows nothing and no callback is
     * sent.
     */
    public void registerContactCallBack() {
        webView.registerHandler(CONTACT_CALL_BACK, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

                if (!data.isEmpty()) {
                    Toast.makeText(mContext, data, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Returns photoStr, captured at registration, and ignores the page's data. registerHandler
     * does not call this, so the caller must register it separately; removeHandler still removes
     * it.
     */
    public void registerGetPhotoInfo(final String photoStr) {
        webView.registerHandler(GET_PHOTO_INFO, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "getPhotoInfo-----" + photoStr);
                function.onCallBack(photoStr);
            }
        });
    }

    /**
     * Must be called before the page asks for getParams. The model is serialized once through its
     * getters by jackson-jr, so later changes to param are not seen; if serialization fails the
     * page receives an empty string. The remaining handlers are then registered in one pass.
     */
    public void registerHandler(JsContactModel param) {
        netWork = param.getNetWork();
        String pString = "";
        try {
            pString = JSON.std.asString(param);
        } catch (JSONObjectException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        final String params = pString;

        webView.registerHandler(GET_PARAMS, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "getParams-----" + params);
                function.onCallBack(params);
            }
        });

        registerGenerateSign();
        registerImagesPreView();
        registerShowShare();
        registerShowMap();
        registerCall();
        registerContactCallBack();
        registerComments();
        registerOpenWindow(WebViewActivity.title);
    }

    /**
     * Expects {"longitude":..,"latitude":..} as strings or numbers and passes both as doubles to
     * LocationActivity, e.g. "116.4" and "39.9". A missing field leaves its value empty, so the
     * failure toast shows even if the other field was read.
     */
    public void registerShowMap() {
        webView.registerHandler(SHOW_MAP, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String longitude = "";
                String latitude = "";
                try {
                    JSONObject json = new JSONObject(data);
                    longitude = json.getString("longitude");
                    latitude = json.getString("latitude");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.i(TAG, "showMap---" + data);

                if (longitude.equals("") || latitude.equals("")) {
                    Toast.makeText(mContext, "打开地图失败！", Toast.LENGTH_SHORT).show();
                } else {
                    Intent mapIntent = new Intent(mContext, LocationActivity.class);
                    double longi;
                    double lati;
                    try {
                        longi = Double.parseDouble(longitude);
                        lati = Double.parseDouble(latitude);
                    } catch (NumberFormatException e) {
                        Toast.makeText(mContext, "打开地图失败！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mapIntent.putExtra("longitude", longi);
                    mapIntent.putExtra("latitude", lati);
                    mContext.startActivity(mapIntent);
                }
            }
        });
    }

    /**
     * Expects {"title":..,"shareurl":..}; the page title becomes the share text while the heading
     * and site label are fixed, and the url fills the title link, target and site link. The share
     * panel opens even when parsing fails and both values stay empty.
     */
    public void registerShowShare() {
        webView.registerHandler(SHOW_SHARE, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String title = "";
                String url = "";
                try {
                    JSONObject json = new JSONObject(data);
                    title = json.getString("title");
                    url = json.getString("shareurl");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.i(TAG, "showShare---" + data);

                //分享---从html来
                ShareHelper shareHelper = new ShareHelper();
                shareHelper.init();
                shareHelper.setTitle("示例应用分享");
                shareHelper.setTitleUrl(url);
                shareHelper.setText(title);
                shareHelper.setUrl(url);
                shareHelper.setSite("示例应用");
                shareHelper.setSiteUrl(url);
                shareHelper.show(mContext);
            }
        });
    }

    /**
     * Unregisters every handler name, including getPhotoInfo, so the page can no longer reach
     * them.
     */
    public void removeHandler() {
        webView.removeHandler(GET_PARAMS);
        webView.removeHandler(GENERATE_SIGN);
        webView.removeHandler(IMAGES_PREVIEW);
        webView.removeHandler(SHOW_SHARE);
        webView.removeHandler(SHOW_MAP);
        webView.removeHandler(CALL);
        webView.removeHandler(CONTACT_CALL_BACK);
        webView.removeHandler(ADDCOMMENT);
        webView.removeHandler(OPENWINDOW);
        webView.removeHandler(GET_PHOTO_INFO);
    }
}
