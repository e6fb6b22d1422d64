/*
 * Backs a list of videos where each row shows a cover picture, a VIP badge for priced videos, the
 * description and a play-state label. The label appears only on the row whose index was given to
 * setPlayNum, and only while channelflag is true. notifypause picks the row that shows the pause
 * text instead of the playing text. Each setter stores its value and calls notifyDataSetChanged,
 * so the whole list rebinds. The three-list constructor sets no video list, so notifySca or
 * notifySca1 must supply one before getCount runs.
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

public class FunVideoAdapter extends BaseAdapter {
    private Activity activity;
    private List<VideoBean.DataBean.ContentListBean.VideoListBean> videoListBean;
    private List<String> funlist;
    private List<String> imgUrls;
    /**
     * Kept as a field rather than a local, it holds the holder of the row most recently handled by
     * getView. setIsPlayView then acts on that holder.
     */
    private ViewHorder viewHorder;
    /**
     * -1 matches no row, so no label shows until setPlayNum is called. pauseposition starts at -1
     * for the same reason.
     */
    private int curposition = -1;
    private int pauseposition = -1;
    private boolean channelflag = true;

    public FunVideoAdapter(List<VideoBean.DataBean.ContentListBean.VideoListBean> videoListBean, Activity activity) {
        this.activity = activity;
        this.videoListBean = videoListBean;
    }

    public FunVideoAdapter(Activity activity) {
        this(new ArrayList<VideoBean.DataBean.ContentListBean.VideoListBean>(), activity);
    }

    public List<VideoBean.DataBean.ContentListBean.VideoListBean> getData() {
        return videoListBean;
    }

    public FunVideoAdapter(List<String> funlist, List<String> imgUrls, Activity activity) {
        this.funlist = funlist;
        this.activity = activity;
        this.imgUrls = imgUrls;
    }

    public void notifySca(List<VideoBean.DataBean.ContentListBean.VideoListBean> videoListBean) {
        this.videoListBean = videoListBean;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list and the label switch with a single rebind instead of two.
     */
    public void notifySca1(List<VideoBean.DataBean.ContentListBean.VideoListBean> videoListBean, boolean channelflag) {
        this.videoListBean = videoListBean;
        this.channelflag = channelflag;
        notifyDataSetChanged();
    }

    public void notifyFlag(boolean channelflag) {
        this.channelflag = channelflag;
        notifyDataSetChanged();
    }

    public void notifypause(int curpausepos) {
        this.pauseposition = curpausepos;
        notifyDataSetChanged();
    }

    public void setPlayNum(int position) {
        this.curposition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return videoListBean.size();
    }

    @Override
    public Object getItem(int position) {
        return videoListBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHorder = new ViewHorder();
            convertView = View.inflate(activity, R.layout.fun_video_item, null);
            viewHorder.video_iv = (ImageView) convertView.findViewById(R.id.video_iv);
            viewHorder.video_vip_iv = (ImageView) convertView.findViewById(R.id.fun_video_item_ad_vip);
            viewHorder.video_tv_isplay = (TextView) convertView.findViewById(R.id.video_tv_isplay);
            viewHorder.video_content = (TextView) convertView.findViewById(R.id.video_content);
            convertView.setTag(viewHorder);
        } else {
            viewHorder = (ViewHorder) convertView.getTag();
        }

        // Trace with curposition 3: if pauseposition is 3, row 3 shows the pause text; if
        // pauseposition is -1, row 3 shows the playing text. Every other row hides the label. The
        // text is reset first on each bind because recycled rows keep the last text set on them.
        if (channelflag) {
            viewHorder.video_tv_isplay.setText("正在播放");
            if (curposition == position) {
                if (pauseposition == position)
                    viewHorder.video_tv_isplay.setText("暂停");
                viewHorder.video_tv_isplay.setVisibility(View.VISIBLE);
            } else
                viewHorder.video_tv_isplay.setVisibility(View.INVISIBLE);
        } else
            viewHorder.video_tv_isplay.setVisibility(View.INVISIBLE);
        // Badge and picture are set on every bind so a recycled row does not keep the previous
        // video's state.
        setVipShow(viewHorder.video_vip_iv, videoListBean.get(position).getVideoPrice());
        Picasso.with(activity).load(videoListBean.get(position).getVideoPicUrl()).fit().into(viewHorder.video_iv);
        viewHorder.video_content.setText(videoListBean.get(position).getVideoDescribe() + "");

        return convertView;
    }

    /**
     * An empty or null price removes the badge from the layout. A positive price shows it, and zero or
     * negative removes it from the layout. A non-numeric price makes parseFloat throw.
     */
    private void setVipShow(View view ,String price){
        if (TextUtils.isEmpty(price)){
            view.setVisibility(View.GONE);
        }else{
            if (Float.parseFloat(price)<=0){
                view.setVisibility(View.GONE);
            }else {
                view.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE. It applies that value to
     * the label of the last holder set by getView, not to a chosen row. Calling it before any
     * getView throws NullPointerException.
     */
    public void setIsPlayView(int status) {
        DebugUtil.show("myTag", "w我正在播放++++++++++++++++");
        viewHorder.video_tv_isplay.setVisibility(status);
    }

    public final class ViewHorder {

        public ImageView video_iv, video_vip_iv;
        public TextView video_content, video_tv_isplay;
    }
}
