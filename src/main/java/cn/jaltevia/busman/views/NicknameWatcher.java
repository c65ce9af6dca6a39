package cn.jaltevia.busman.views;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.Toast;

/**
 * Limits the nickname editor. It warns at 15 or more characters and rolls back multi-character
 * insertions that contain rejected chars.
 */
class NicknameWatcher implements TextWatcher {
    final InfoDialog owner;

    NicknameWatcher(InfoDialog owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This only shows a toast. The text is still stored, since no length limit is applied
        // here.
        if (s.length() >= 15) {
            Toast.makeText(owner.context, "昵称最多输入15个字符！", Toast.LENGTH_SHORT).show();
        }

        owner.setContent(s.toString());
    }

    /**
     * This method is called to notify you that, within s,
     * the count characters beginning at start are about to be replaced by new text with length after.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        owner.selectionEnd = owner.nicknameEditor.getSelectionEnd();
        owner.previousText = s.toString();		
    }

    /**
     * This method is called to notify you that, within s,
     * the count characters beginning at start have just replaced old text that had length before.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clears the flag set before our own setText, so the rollback is not checked again.
        if (owner.ignoreChange) {
            owner.ignoreChange = false;
        } else {
            // A single emoji is two chars, so it passes this test. Single-char typing is never
            // checked.
            if (count - before >= 2) {   // two or more characters inserted at once
                CharSequence incomingText = s.subSequence(start, start + count);
                if (owner.hasInvalidChars(incomingText.toString())) {
                    owner.ignoreChange = true;
                    Toast.makeText(owner.context, "不支持输入表情符号", Toast.LENGTH_SHORT).show();
                    // setText fires the watcher again. ignoreChange has to be set first, or the
                    // rollback would be handled as a new edit.
                    owner.nicknameEditor.setText(owner.previousText);

                    Editable spn = owner.nicknameEditor.getText();

                    // This will move the cursor to the last position.
                    if (spn instanceof Spannable) {
                        Selection.setSelection((Spannable)spn, spn.length());
                    }
                }
            }
        }
    }
}
