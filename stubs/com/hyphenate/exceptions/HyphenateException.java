// Stand-in for the chat SDK's HyphenateException: a failed chat call and its error code. The
// in-process service (see chat/EMClient) gives 1 no such attribute, 201 not logged in, 203 user
// exists, 204 no such user, 205 illegal user name, 500 no receipt, 600 invalid chat room id.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    private final int errorCode;

    public HyphenateException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
