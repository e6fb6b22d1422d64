/*
 * Backs a list of channels in which each row shows a channel's category name. One row is marked as
 * current by its text color and an indicator image, and one row is marked as focused by a lit
 * background. setCurrentPosition and setFocusnum move these marks, and reflashChannel swaps the
 * whole list. Each of the three calls notifyDataSetChanged, so every visible row is rebound.
 */
package com.belvelix.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvelix.R;
import com.belvelix.bean.VideoBean;

import java.util.ArrayList;
import java.util.List;

public class ChannelAdapter extends BaseAdapter {
	private Activity activity;
	private List<VideoBean.DataBean.ContentListBean> lists;
	/**
	 * Index of the current row. It starts at 0, so the first row is marked current before any
	 * call.
	 */
	private int currentp = 0;
	/**
	 * Index of the focused row. -1 matches no position, so no row starts focused.
	 */
	private int focusnum = -1;

	public void setCurrentPosition(int current) {
		currentp = current;
		notifyDataSetChanged();
	}

	public ChannelAdapter(List<VideoBean.DataBean.ContentListBean> lists, Activity activity) {
		this.lists = lists;
		this.activity = activity;
	}

	public ChannelAdapter(Activity activity) {
		this(new ArrayList<VideoBean.DataBean.ContentListBean>(), activity);
	}

	public List<VideoBean.DataBean.ContentListBean> getData() {
		return lists;
	}

	public void setFocusnum(int focusnum) {
		this.focusnum = focusnum;
		notifyDataSetChanged();
	}

	//刷新频道
	public void reflashChannel(List<VideoBean.DataBean.ContentListBean> list) {
		// Keeps the caller's list reference as it is. A null list makes getCount throw
		// NullPointerException on the next layout pass.
		this.lists = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHorder viewHorder;
		// Finds child views only for a freshly inflated row. Recycled rows reuse the ViewHorder
		// stored in their tag.
		if (convertView == null)

		{
			viewHorder = new ViewHorder();
			convertView = View.inflate(activity, R.layout.channel_item, null);
			viewHorder.channel_name = (TextView) convertView.findViewById(R.id.channel_name);
			viewHorder.pet_channel_ll = (LinearLayout) convertView.findViewById(R.id.pet_channel_ll);
			viewHorder.channel_iv = (ImageView) convertView.findViewById(R.id.channel_iv);
			convertView.setTag(viewHorder);
		} else

		{
			viewHorder = (ViewHorder) convertView.getTag();
		}

		// Both branches set color and visibility because a recycled row keeps the state of its
		// previous position. A row reused from the current position would otherwise stay
		// highlighted.
		if (position == currentp) {
			viewHorder.channel_name.setTextColor(Color.parseColor("#FF7F00"));
			viewHorder.channel_iv.setVisibility(View.VISIBLE);
		} else {
			viewHorder.channel_name.setTextColor(Color.parseColor("#FFFFFF"));
			viewHorder.channel_iv.setVisibility(View.INVISIBLE);
		}
		if (position == focusnum)
			viewHorder.pet_channel_ll.setBackgroundResource(R.mipmap.funny_light);
		else
			viewHorder.pet_channel_ll.setBackgroundResource(R.mipmap.funny_no_light);
		viewHorder.channel_name.setText(lists.get(position).getCateName());

		return convertView;
	}

	public final class ViewHorder {

		public LinearLayout pet_channel_ll;
		public TextView channel_name;
		public ImageView channel_iv;
	}
}
