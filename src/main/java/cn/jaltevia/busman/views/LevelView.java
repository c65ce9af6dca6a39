/*
 * Draws a horizontal meter of rectTotal equal rectangles: the first rectNum filled with rectColor
 * and the rest in white, spaced RECT_SPACING apart. The attribute constructor reads size, color
 * and counts from the LevelImageView styleable, with defaults of 30dp by 15dp, one filled
 * rectangle and ten in total. The setters only store values, which the next onDraw picks up.
 */
package cn.jaltevia.busman.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.jaltevia.busman.R;

import org.xutils.common.util.DensityUtil;

public class LevelView extends View{
	
	/**
	 * 默认矩形宽度
	 */
	private static final int DEFAULT_RECT_WIDTH = DensityUtil.dip2px(30);
	/**
	 * 默认矩形高度
	 */
	private static final int DEFAULT_RECT_HEIGHT = DensityUtil.dip2px(15);
	/**
	 * 矩形间距
	 */
	private static final int RECT_SPACING = DensityUtil.dip2px(5);
	
	/**
	 * 矩形颜色
	 */
	private int rectColor;
	/**
	 * 矩形宽度
	 */
	private int rectWidth;
	/**
	 * 矩形高度
	 */
	private int rectHeight;
	/**
	 * 当前矩形数
	 */
	private int rectNum;
	/**
	 * 矩形总数
	 */
	private int rectTotal;
	/**
	 * 画笔
	 */
	private Paint paint;
	
	/**
	 * Reads no attributes, so width, height and counts stay at zero until the setters supply them.
	 */
	public LevelView(Context context){
		super(context);
		initPaint();
	}
	
	public LevelView(Context context, AttributeSet attrs){
		this(context, attrs, 0);
	}
	
	@SuppressWarnings("deprecation")
	public LevelView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		// Attributes are read by styleable index: 0 width, 1 height, 2 color, 3 filled count, 4
		// total.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LevelImageView, defStyle, 0);
		rectWidth = ta.getDimensionPixelSize(0, DEFAULT_RECT_WIDTH);
		rectHeight = ta.getDimensionPixelSize(1, DEFAULT_RECT_HEIGHT);
		rectColor = ta.getColor(2, context.getResources().getColor(2131230778));
		rectNum = ta.getInteger(3, 1);
		rectTotal = ta.getInteger(4, 10);
		// Returns the TypedArray to its pool, so it has to come after every read.
		ta.recycle();
		initPaint();
	}
	
	/**
	 * 初始化画笔
	 */
	private void initPaint(){
		paint = new Paint();
	}
	
	public int getRectColor(){
		return rectColor;
	}
	
	public int getRectHeight(){
		return rectHeight;
	}
	
	public int getRectNum(){
		return rectNum;
	}
	
	public int getRectWidth(){
		return rectWidth;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setColor(rectColor);
		paint.setStyle(Paint.Style.FILL);
		for(int i = 0; i < rectNum; i++){
			// Each slot advances by width plus spacing; with 30 px rectangles and 5 px spacing the
			// first three span 0–30, 35–65 and 70–100.
			int startPos = i * (rectWidth + RECT_SPACING);
			int endPos = startPos + rectWidth;
			// The top edge is fixed at 10 px while the bottom is rectHeight, so the drawn height
			// is rectHeight − 10.
			canvas.drawRect(startPos, 10, endPos, rectHeight, paint);
		}
		
		// When rectNum is equal to or greater than rectTotal, this is zero or negative and no
		// white rectangles are drawn.
		int lastNum = rectTotal - rectNum;
		if(lastNum > 0){
			paint.setColor(Color.WHITE);
			// White rectangles continue the same pitch after the filled ones; with 3 filled at a
			// 35 px pitch, the first white one starts at 105.
			int start = rectNum * (rectWidth + RECT_SPACING);
			for(int i = 0; i < lastNum; i++){
				int startPos = start + i * (rectWidth + RECT_SPACING);
				int endPos = startPos + rectWidth;
				canvas.drawRect(startPos, 10, endPos, rectHeight, paint);
			}
		}
	}
	
	public void setRectColor(int color){
		this.rectColor = color;
	}
	
	public void setRectHeight(int height){
		this.rectHeight = height;
	}
	
	public void setRectNum(int num){
		this.rectNum = num;
	}
	
	public void setRectWidth(int width){
		this.rectWidth = width;
	}
}
