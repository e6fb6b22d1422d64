/*
 * Backs a list of viewing records, each row showing the record's creation time, video name and a
 * cover picture loaded with Picasso. Rows are recycled through a ViewHorder kept in the view's
 * tag.
 */
package com.belvelix.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvelix.R;
import com.belvelix.base.App;
import com.belvelix.bean.MyRecondBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecondAdapter extends BaseAdapter {
	private Activity activity;
	private List<MyRecondBean.DataBean.ContentListBean> lists;

	public RecondAdapter(Activity activity, List<MyRecondBean.DataBean.ContentListBean> lists) {
		this.activity = activity;
		this.lists = lists;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHorder viewHorder;
		if (convertView == null) {
			viewHorder = new ViewHorder();
			convertView = View.inflate(activity, R.layout.look_recond_item, null);
			viewHorder.recond_time = (TextView) convertView.findViewById(R.id.recond_time);
			viewHorder.recond_title = (TextView) convertView.findViewById(R.id.recond_title);
			viewHorder.recond_bg_fl = (FrameLayout) convertView.findViewById(R.id.recond_bg_fl);
			viewHorder.recond_bg_iv = (ImageView) convertView.findViewById(R.id.recond_bg_iv);
			convertView.setTag(viewHorder);
		} else
			viewHorder = (ViewHorder) convertView.getTag();
		// Text and picture are set on every bind so a recycled row does not keep the previous
		// record's content.
		viewHorder.recond_time.setText(lists.get(position).getCreate_time());
		viewHorder.recond_title.setText(lists.get(position).getVideoName());
		// Loads through App.context, not through the activity passed in. The activity is used only
		// for inflating rows.
		Picasso.with(App.context).load(lists.get(position).getPicUrl()).fit().into(viewHorder.recond_bg_iv);
		return convertView;
	}

	public final class ViewHorder {

		public FrameLayout recond_bg_fl;
		public ImageView recond_bg_iv;
		public LinearLayout recond_bg_ll;
		public TextView recond_title;
		public TextView recond_time;

	}
}
