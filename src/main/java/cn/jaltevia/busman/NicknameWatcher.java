/*
 * Snapshots the text before each edit, then scans each insertion that grows the text by two or
 * more chars for surrogate halves. If one is found, afterTextChanged restores the snapshot.
 */
package cn.jaltevia.busman;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 昵称输入限制：15个字符时提示；一次输入两个及以上字符且含表情符号时撤销输入。
 */
class NicknameWatcher implements TextWatcher {
    final RegisterUserInfoActivity activity;
    private String previousText = "";
    /**
     * Set in onTextChanged and consumed in afterTextChanged of the same edit.
     */
    private boolean rejected;

    NicknameWatcher(RegisterUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (rejected) {
            // The replace below runs this watcher again, with rejected cleared first.
            rejected = false;
            activity.toast("不支持输入表情符号");
            s.replace(0, s.length(), previousText);
        } else if (s.length() >= 15) {
            activity.toast("昵称最多输入15个字符！");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // count - before is the net growth. Pasting 3 chars over 1 gives 2 and is scanned, while
        // one typed letter gives 1 and is skipped. An emoji is a surrogate pair, so typing one
        // adds 2 and is caught.
        if (count - before >= 2) {
            for (int i = start; i < start + count; i++) {
                rejected |= Character.isSurrogate(s.charAt(i));
            }
        }
    }
}
