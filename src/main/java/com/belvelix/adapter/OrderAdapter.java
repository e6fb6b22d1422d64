/*
 * Backs a list of order records, one row each with the order name, creation time and validity
 * period. Each row also has a button-like view whose background marks the row chosen with
 * setCurrNum. Setting currNum rebinds the whole list, so the previously marked row returns to the
 * normal background.
 */
package com.belvelix.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvelix.R;
import com.belvelix.bean.OrderRecondBean;

import java.util.List;

public class OrderAdapter extends BaseAdapter {
	private Activity activity;
	private List<OrderRecondBean.DataBean.ContentListBean> lists;
	/**
	 * -1 matches no position, so every row starts with the normal background.
	 */
	private int currNum = -1;

	public void setCurrNum(int currNum) {
		this.currNum = currNum;
		notifyDataSetChanged();
	}

	public OrderAdapter(Activity activity, List<OrderRecondBean.DataBean.ContentListBean> lists) {

		this.activity = activity;
		this.lists = lists;
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHorder viewHorder;
		if (convertView == null) {
			viewHorder = new ViewHorder();
			convertView = View.inflate(activity, R.layout.my_order_item, null);
			viewHorder.order_use_name = (TextView) convertView.findViewById(R.id.order_use_name);
			viewHorder.order_time = (TextView) convertView.findViewById(R.id.order_time);
			viewHorder.order_xuding_tv = (TextView) convertView.findViewById(R.id.order_xuding_tv);
			viewHorder.order_use_time = (TextView) convertView.findViewById(R.id.order_use_time);
			convertView.setTag(viewHorder);
		} else
			viewHorder = (ViewHorder) convertView.getTag();
		// Both branches set the background because a recycled row keeps its previous one.
		if (position == currNum) {
			viewHorder.order_xuding_tv.setBackgroundResource(R.mipmap.order_but_pressed);
		} else
			viewHorder.order_xuding_tv.setBackgroundResource(R.mipmap.order_but_normal);
		viewHorder.order_use_name.setText(lists.get(position).getVip_name() + "");
		// The labels are prefixed in code, and a null value is printed as the text "null".
		viewHorder.order_time.setText("订购时间:" + lists.get(position).getCreatTime() + "");
		viewHorder.order_use_time.setText("使用期限:" + lists.get(position).getRecordTime() + "");
		return convertView;
	}

	public final class ViewHorder {
		public TextView order_use_name, order_time, order_use_time, order_xuding_tv;
	}
}
