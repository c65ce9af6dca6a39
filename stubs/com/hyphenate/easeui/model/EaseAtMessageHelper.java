// Stand-in for the chat UI kit's EaseAtMessageHelper, which keeps the groups where the user was
// @-mentioned. The in-process chat service has no groups, so there is no mention to remove.
package com.hyphenate.easeui.model;

public class EaseAtMessageHelper {
    private static final EaseAtMessageHelper instance = new EaseAtMessageHelper();

    public static EaseAtMessageHelper get() {
        return instance;
    }

    public void removeAtMeGroup(String groupId) {
    }
}
