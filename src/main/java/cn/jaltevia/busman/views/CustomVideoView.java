/*
 * VideoView that sizes itself purely from the layout's measure specs instead of the clip's aspect
 * ratio. videoWidth and videoHeight are used only when a spec is UNSPECIFIED; nothing here assigns
 * them, so that fallback is 0.
 */
package cn.jaltevia.busman.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class CustomVideoView extends VideoView {
	
	private int videoWidth;
	private int videoHeight;

	public CustomVideoView(Context context) {
		super(context);
	}

	public CustomVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// getDefaultSize returns the spec size for EXACTLY and AT_MOST, e.g. an AT_MOST width of
		// 1080 gives 1080 whatever the clip is.
		int width = getDefaultSize(videoWidth, widthMeasureSpec);
		int height = getDefaultSize(videoHeight, heightMeasureSpec);
		// 必须调用,系统信息
		setMeasuredDimension(width, height);
	}

	
}
