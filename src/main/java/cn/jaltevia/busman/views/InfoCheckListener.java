package cn.jaltevia.busman.views;

import android.widget.CompoundButton;

/**
 * Copies the check box state into the dialog, so the caller can read isIgnoreChecked.
 */
class InfoCheckListener implements CompoundButton.OnCheckedChangeListener {
    final InfoDialog owner;

	InfoCheckListener(InfoDialog owner) {
        this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		owner.setChecked(checked);
	}
}
