/*
 * Shows a corner advertisement inside a RelativeLayout, reporting each stage to a
 * CornerADListener. startLoad asks TVAdsManager for the ad, and the result returns through the
 * AdsListener callbacks. requestSuccess then builds an ImageView from the first content item and
 * has the manager load the image into it. When that load succeeds, an optional countdown label is
 * added, and its timer calls onTimeFinish at the end. The listener must be set before loading,
 * because every stage, including the countdown, is skipped while no listener is set.
 */
package com.belvelix.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvelix.ad.bean.Ad;
import com.belvelix.ad.bean.Content;
import com.belvelix.ad.bean.Ldp;
import com.belvelix.ad.net.AdsListener;
import com.belvelix.ad.net.TVAdsManager;
import com.belvelix.ad.sdk.TV_AD;
import com.belvelix.ad.util.AppUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

/**
 * 角标view
 * 
 * 
 */
public class AdCornerView extends RelativeLayout implements AdsListener
{
	/**
	 * Holds the display duration in seconds, taken from the first content item; a value of zero is
	 * reported as a load failure.
	 */
	private int show_time = 0;
	private MyCountDownTimer mc;
	private TextView text;
	/**
	 * Decides whether setCountTimeView adds the countdown label and starts the timer.
	 */
	private boolean isVisibleButton = true;
	private Ad ad;

	/**
	 * A width or height of zero leaves the image without fixed layout params.
	 */
	public AdCornerView(Context context,int width,int height,boolean isVisibleButton)
	{
		super(context);
		this.context = context;
		viewListener = null;
		this.width = width;
		this.height = height;		
		this.isVisibleButton = isVisibleButton;
	}

	private int width;

	private int height;

	private static final String TAG = "AdCornerView";

	private Context context;

	private TVAdsManager tvAdsManager;

	/**
	 * Keeps the manager in a field because requestSuccess later needs it to load the image, so
	 * this call must come first.
	 */
	public void startLoad(String hardwareId, String datasrc)
	{
		tvAdsManager = TVAdsManager.getInstance(context);
		tvAdsManager.loadCornerAd(hardwareId, datasrc, this);
	}

	/**
	 * 读取本地图片
	 */
	public Bitmap getLoacalBitmap(String url)
	{
		FileInputStream fis = null;
		try
		{
			// decodeStream returns null when the file is not a decodable image, and a missing file
			// also gives null through the catch.
			fis = new FileInputStream(url);
			return BitmapFactory.decodeStream(fis); // /把流转化为Bitmap图片

		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
			return null;
		}
		finally
		{
			if (fis != null)
			{
				try
				{
					fis.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Uses only the first content item. An empty list, a null first item, show_time of 0 or a type
	 * other than "I" all end in onLoadFailure.
	 */
	@Override
	public void requestSuccess(Ad ad)
	{		
		this.ad = ad;
		List<Content> contents = ad.getContent();
		if (contents != null && contents.size() > 0)
		{

			if (contents.get(0) == null)
			{
				if (viewListener != null)
				{
					viewListener.onLoadFailure();
				}		
				return;
			}

			final Content content = contents.get(0);
			String contentType = content.getType();
			final String src = content.getSrc();
			final Ldp ldp = content.getLdp();
			final String url = ldp.getUrl();
			final String adId = ad.getPid();
			final String ldptype = ldp.getLdpType();
			show_time = content.getShow_time();
			if (show_time == 0)
			{
				if (viewListener != null)
				{
					viewListener.onLoadFailure();
				}			
				return;
			}
			if (contentType.equals("I"))
			{			
				if (viewListener != null)
				{
					viewListener.onLoadStart();
				}
				
				ImageView imageView = new ImageView(context);
				// A fixed size is applied only when both dimensions are nonzero.
				if (width != 0 && height != 0)
				{
					LayoutParams layoutParams = new LayoutParams(width, height);
					imageView.setLayoutParams(layoutParams);
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				}
				else
				{
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				}
				// The image becomes focusable and clickable only when the landing page has both a
				// URL and a type. A click sends the click report before handing the type and URL
				// to the listener.
				if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(ldptype))
				{
					imageView.setFocusable(true);
					imageView.setFocusableInTouchMode(true);
					imageView.requestFocus();
					imageView.setOnClickListener(new OnClickListener()
					{

						@Override
						public void onClick(View arg0)
						{					
							TV_AD.getInstance().fixedClickReport(context, adId);
							if (viewListener != null)
							{
								viewListener.onClick(ldptype, url);
							}
						}
					});
				}

				// 加载图片
				tvAdsManager.loadImg(src, imageView, new IAdContentLoad()
				{

					@Override
					public void loadSuccess()
					{
						// Both the tag and the countdown depend on a listener being present, so
						// without one no timer ever starts.
						if (viewListener != null)
						{
							setTag(src);

							setCountTimeView();
							viewListener.onLoadSuccess();
						}
					}

					@Override
					public void loadFailed()
					{
						if (viewListener != null)
						{
							viewListener.onLoadFailure();
						}
					}

				});				
				// The image view is added right after the load is requested, not in the success
				// callback.
				addView(imageView);

			}
			else
			{
				if (viewListener != null)
				{
					viewListener.onLoadFailure();
				}			
			}

		}
		else
		{
			if (viewListener != null)
			{
				viewListener.onLoadFailure();
			}		
		}

	}

	@Override
	public void requestFail(String errorMsg)
	{
		if (viewListener != null)
		{
			viewListener.onLoadFailure();
		}		
	}

	@Override
	public void parseJsonError(String jsonstring)
	{
		if (viewListener != null)
		{
			viewListener.onLoadFailure();
		}	
	}

	private CornerADListener viewListener;

	public void setCornerViewListener(CornerADListener view)
	{
		this.viewListener = view;
	}
	
	
	public Ad getAd(){
		return ad;
	}

	public void setCountTimeView()
	{
		if (isVisibleButton)
		{
			text = new TextView(context);
			LayoutParams layoutParams = new LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

			text.setLayoutParams(layoutParams);
			// The rule is added after setLayoutParams but still applies, because the same params
			// object is passed to addView.
			layoutParams.addRule(ALIGN_PARENT_RIGHT);
			text.setBackgroundDrawable(getDrawable(context));
			text.setPadding(AppUtils.dip2px(context, 4), AppUtils.dip2px(context, 3), AppUtils.dip2px(context, 4), AppUtils.dip2px(context, 3));
			layoutParams.setMargins(AppUtils.dip2px(context, 5), AppUtils.dip2px(context, 5), AppUtils.dip2px(context, 5), AppUtils.dip2px(context, 5));
			this.addView(text, layoutParams);

			// The extra 1000 ms makes the run last show_time + 1 seconds, ticking about once per
			// second; for example, 5 gives 6000 ms.
			mc = new MyCountDownTimer(show_time * 1000 + 1000, 1000);
			mc.start();
			text.setTextColor(Color.WHITE);
			text.setFocusable(false);
		}

	}

	/**
	 * 获取背景
	 * 
	 * @param context
	 * @return
	 */
	private ShapeDrawable getDrawable(Context context)
	{
		// Eight values are needed, an x and y radius for each of the four corners, all derived
		// from the same px2dip(20).
		float outerR[] = new float[]
		{ AppUtils.px2dip(context, 20), AppUtils.px2dip(context, 20), AppUtils.px2dip(context, 20), AppUtils.px2dip(context, 20), AppUtils.px2dip(context, 20), AppUtils.px2dip(context, 20), AppUtils.px2dip(context, 20),
				AppUtils.px2dip(context, 20) };

		RoundRectShape rr = new RoundRectShape(outerR, null, null);
		ShapeDrawable drawable = new ShapeDrawable(rr);
		drawable.getPaint().setColor(Color.BLACK);
		// An alpha of 50 out of 255 makes the black fill mostly transparent behind the white text.
		drawable.getPaint().setAlpha(50);
		drawable.getPaint().setStyle(Paint.Style.FILL);
		return drawable;
	}

	/**
	 * Writes into the outer text field, which exists because the timer is created only after
	 * setCountTimeView builds the label.
	 */
	class MyCountDownTimer extends CountDownTimer
	{
		/**
		 * @param millisInFuture
		 *            表示以毫秒为单位 倒计时的总数 例如 millisInFuture=1000 表示1秒
		 * 
		 *            millisInFuture=2000 表示2秒
		 * @param countDownInterval
		 *            表示 间隔 多少毫秒 调用一次 onTick 方法 例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
		 */
		public MyCountDownTimer(long millisInFuture, long countDownInterval)
		{
			super(millisInFuture, countDownInterval);

		}

		@Override
		public void onFinish()
		{
			Log.e("AdWelcomeView", "see the == 倒计结束");						
			if(viewListener!=null){
				// Only notifies the listener and changes the label; removing or hiding the view is
				// left to the listener.
				viewListener.onTimeFinish();
			}
			text.setText("关闭中...");
			
		}

		@Override
		public void onTick(long millisUntilFinished)
		{
			Log.e("AdWelcomeView", "see the == 倒计进行中=" + millisUntilFinished + "秒");
			// Integer division shows whole seconds; for example, 4999 ms remaining is shown as 4.
			text.setText("剩余" + (millisUntilFinished / 1000) + "秒");
		}
	}

}
