/*
 * Fills list rows with video items. Each row shows a thumbnail loaded by Picasso, a VIP badge
 * chosen from the price, a description, and a play-state label. The data list has no setter:
 * getData returns the live list, so callers that change it must then trigger a redraw.
 * notifyPlayOrPause records one selected row and its playing flag, then redraws. After that only
 * the selected row shows its label, reading "正在播放" (playing) or "暂停" (paused).
 */
package com.belvelix.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvelix.R;
import com.belvelix.bean.VideoBean;
import com.belvelix.utils.DebugUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class FunVideoAdapter2 extends BaseAdapter{
	/**
	 * Holds the holder of whichever row getView bound last, not of any fixed position;
	 * setIsPlayView acts on that row.
	 */
	private ViewHorder viewHorder;
	private List<VideoBean.DataBean.ContentListBean.VideoListBean> videoListBean=new ArrayList<>();
	private Activity activity;
	/**
	 * -1 means no row is selected, so every row hides its play-state label.
	 */
	private int selectPosition=-1;
	private boolean isPlay=false;

	public FunVideoAdapter2(Activity activity){
		this.activity=activity;
	}
	@Override
	public int getCount() {
		return videoListBean.size();
	}

	@Override
	public Object getItem(int i) {
		return videoListBean.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {
		// A recycled row reuses the holder stored in its tag, which skips inflation and the four
		// lookups.
		if (view==null){
			viewHorder=new ViewHorder();
			view=View.inflate(activity, R.layout.fun_video_item,null);
			viewHorder.video_iv=(ImageView)view.findViewById(R.id.video_iv);
			viewHorder.video_vip_iv=(ImageView)view.findViewById(R.id.fun_video_item_ad_vip);
			viewHorder.video_tv_isplay=(TextView)view.findViewById(R.id.video_tv_isplay);
			viewHorder.video_content=(TextView)view.findViewById(R.id.video_content);
			view.setTag(viewHorder);
		}else{
			viewHorder=(ViewHorder)view.getTag();
		}
		// Both branches set visibility because a recycled view may still carry another row's label
		// state.
		if (selectPosition==i){
			viewHorder.video_tv_isplay.setVisibility(View.VISIBLE);
			if (isPlay){
				viewHorder.video_tv_isplay.setText("正在播放");
			}else {
				viewHorder.video_tv_isplay.setText("暂停");
			}
		}else {
			// INVISIBLE keeps the label's space in the row, so rows keep the same height whether
			// or not they are selected.
			viewHorder.video_tv_isplay.setVisibility(View.INVISIBLE);
		}
		//设置视频类型是否vip
		setVipShow(viewHorder.video_vip_iv,videoListBean.get(i).getVideoPrice());

		Picasso.with(activity)
				.load(videoListBean.get(i).getVideoPicUrl())
				.fit()
				.into(viewHorder.video_iv);

		viewHorder.video_content.setText(""+videoListBean.get(i).getVideoDescribe());
		return view;
	}

	/**
	 * A price of "0" or "-1" hides the badge and "9.9" shows it. Null or empty hides the badge,
	 * and a non-numeric price throws NumberFormatException.
	 */
	private void setVipShow(View viewVip, String videoPrice) {
		if (!TextUtils.isEmpty(videoPrice)){
			if (Float.parseFloat(videoPrice)<=0){
				viewVip.setVisibility(View.GONE);
			}else {
				//vip
				viewVip.setVisibility(View.VISIBLE);
			}
		}else {
			viewVip.setVisibility(View.GONE);
		}
	}

	public final class ViewHorder {
		public ImageView video_iv;
		public ImageView video_vip_iv;
		public TextView video_tv_isplay;
		public TextView video_content;
	}

	/**
	 * Needs getView to have run at least once, since viewHorder is null before that. It takes a
	 * visibility constant such as View.VISIBLE.
	 */
	public void setIsPlayView(int view){
		DebugUtil.show("myTag","w我正在播放++++++++++++++++");
		viewHorder.video_tv_isplay.setVisibility(view);
	}

	public List<VideoBean.DataBean.ContentListBean.VideoListBean> getData() {
		return videoListBean;
	}

	/**
	 * On the next getView pass only position selectPosition shows the label; passing -1 hides it
	 * on every row.
	 */
	public void notifyPlayOrPause(int selectPosition, boolean ifPlay) {
		this. selectPosition=selectPosition;
		isPlay=ifPlay;
		notifyDataSetChanged();
	}

	/**
	 * Returns the last flag given to notifyPlayOrPause, or false if it has not been called.
	 */
	public boolean isPlay() {
		return isPlay;
	}
}
