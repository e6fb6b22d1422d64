/*
 * A TextView that paints its own text at a horizontal offset, which a Handler loop moves left one
 * pixel every 30 ms to make the text scroll. Once the offset passes the measured width plus 5, it
 * jumps back to 0 and the loop waits 1 s. setmMyText and attaching to a window start the loop
 * after 2 s, and detaching stops it. The text is drawn in white, with the first occurrence of
 * subtext in red.
 */
package com.belvelix.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.regex.Pattern;

import com.belvelix.R;

/**
 * 简易的文本跑马灯，可以跟随文本的改变滚动
 * 
 * 
 */
public class MarqueeOneText extends TextView {

	/*
	 * 当前对应的更新的文本
	 */
	private CharSequence mText;
	private String subtext;
	private String mcolor;
	/*
	 * 文本的X坐标
	 */
	private float mCoordinateX;

	private float mTextWidth;
	/**
	 * Set on detach so that a tick already being handled does not schedule another.
	 */
	private boolean mStopMarquee;

	public MarqueeOneText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置当前的文本内容，并开始滚动
	 * 
	 * @param myText
	 */
	public void setmMyText(CharSequence myText, String subtext, String color) {
		mText = myText;
		this.subtext = subtext;
		this.mcolor = color;
		// The width is measured once here and bounds the scroll. Removing any pending tick first
		// keeps a single loop running.
		mTextWidth = getPaint().measureText(mText.toString());
		if (mHandler.hasMessages(0)) {
			mHandler.removeMessages(0);
		}
		mHandler.sendEmptyMessageDelayed(0, 2000);
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// For a width of 200 the reset happens when the offset reaches -206, after 206
				// ticks of about 30 ms, or roughly 6.2 s.
				if (Math.abs(mCoordinateX) > (mTextWidth + 5)) {
					mCoordinateX = 0;
					invalidate();
					if (!mStopMarquee) {
						sendEmptyMessageDelayed(0, 1000);
					}

				} else {
					mCoordinateX -= 1;
					invalidate();
					if (!mStopMarquee) {
						sendEmptyMessageDelayed(0, 30);
					}

				}
				break;
			}

			super.handleMessage(msg);
		}

	};

	@SuppressLint("NewApi")
	@Override
	protected void onAttachedToWindow() {
		mStopMarquee = false;
		// Restarts a loop that detaching stopped, but only when text is set and no tick is already
		// queued.
		if (mText != null && !mText.toString().isEmpty() && !mHandler.hasMessages(0)) {
			mHandler.sendEmptyMessageDelayed(0, 2000);
		}
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		mStopMarquee = true;
		if (mHandler.hasMessages(0)) {
			mHandler.removeMessages(0);
		}
		super.onDetachedFromWindow();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (mText == null || mText.toString().isEmpty()) {
			return;
		}
		float msize = getResources().getDimension(R.dimen.sm_25);

		// subtext部分用红色绘制，其余部分为白色
		String[] split = mText.toString().split(Pattern.quote(subtext), -1);
		// subtext is matched literally, and subtext must not be null. Only
		// the first occurrence is drawn in red.
		if (split.length == 1) {
			getPaint().setColor(Color.WHITE);
			canvas.drawText(mText, 0, mText.length(), mCoordinateX, msize,

					getPaint());
		} else {
			// The -1 limit keeps trailing empty strings, so a subtext at the very end still yields
			// two parts. Each later segment is drawn at mCoordinateX plus the measured width of
			// all the text before it.
			getPaint().setTextSize(msize);
			getPaint().setColor(Color.WHITE);
			canvas.drawText(mText, 0, split[0].length(), mCoordinateX, msize,

					getPaint());

			getPaint().setColor(Color.RED);
			getPaint().setTextSize(msize);
			canvas.drawText(mText, split[0].length(), split[0].length()
					+ subtext.length(),
					mCoordinateX
							+ getPaint().measureText(
									mText.subSequence(0, split[0].length())
											.toString()), msize,
					getPaint());

			getPaint().setColor(Color.WHITE);
			getPaint().setTextSize(msize);
			canvas.drawText(mText, (split[0].length() + subtext.length()), mText
					.length(),
					mCoordinateX
							+ getPaint().measureText(
									mText.subSequence(
											0,
											split[0].length()
													+ subtext.length())
											.toString()), msize,

					getPaint());
		}
	}

}
