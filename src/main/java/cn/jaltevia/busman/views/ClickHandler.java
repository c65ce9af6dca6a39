/*
 * Callback that receives every click InfoDialog forwards from its views.
 */
package cn.jaltevia.busman.views;

import android.view.View;

public interface ClickHandler {
	public void onClick(View view);
}
