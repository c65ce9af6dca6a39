package cn.jaltevia.busman.social;

import org.json.JSONObject;

/**
 * A member's profile from the remote server (getUserProfile, under "userInfo"), with no further
 * fallback.
 */
class RemoteUserProfileCallback extends UserProfileCallback {

    RemoteUserProfileCallback(GroupChatActivity activity, String openId) {
        super(activity, openId);
    }

    @Override
    public void onSuccess(JSONObject result) {
        save(result, "userInfo");
    }
}
