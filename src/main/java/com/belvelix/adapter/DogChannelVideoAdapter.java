/*
 * Feeds a RecyclerView of videos taken from the first content list of one VideoBean. Each cell
 * loads its picture with Picasso, shows a VIP badge for priced videos, and shows the description.
 * Every item view sends its clicks to the adapter itself. The adapter then hands the video stored
 * in the view's tag to the registered listener.
 */
package com.belvelix.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvelix.R;
import com.belvelix.bean.VideoBean;
import com.squareup.picasso.Picasso;

public class DogChannelVideoAdapter  extends RecyclerView.Adapter<DogChannelVideoAdapter.ViewHolder> implements View.OnClickListener{
    private Context context;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;

    private VideoBean videoBean;

    public DogChannelVideoAdapter(Context context, VideoBean videoBean){
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.videoBean = videoBean;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        View view = mInflater.inflate(R.layout.frag_dog_rl_item,parent, false);
        ViewHolder vh = new ViewHolder(view);

        vh.mImageView = (ImageView) view.findViewById(R.id.find_item_ad_iv);
        vh.mImageViewVIP = (ImageView) view.findViewById(R.id.find_item_ad_vip);
        vh.mTextView = (TextView) view.findViewById(R.id.find_item_ad_tv);

        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        holder.itemView.setFocusable(true);
        // Every lookup goes through getContentList().get(0), so only the first content list is
        // shown. An empty content list throws IndexOutOfBoundsException here and in getItemCount.
        Picasso.with(context)
                .load(videoBean.getData().getContentList().get(0).getVideoList().get(position).getVideoPicUrl())
                .fit()
                .priority(Picasso.Priority.HIGH)
                .into(holder.mImageView);

        showVipView(videoBean.getData().getContentList().get(0).getVideoList().get(position).getVideoPrice(),holder.mImageViewVIP);
        holder.mTextView.setText(videoBean.getData().getContentList().get(0).getVideoList().get(position).getVideoDescribe());
        // Stores the bound video on the item view so onClick can read it back without tracking
        // positions.
        holder.itemView.setTag(videoBean.getData().getContentList().get(0).getVideoList().get(position));
    }

    /**
     * Parses the price as a double: "12.5" shows the badge, while "0" or a negative value hides it
     * and keeps its space (INVISIBLE). A null price throws NullPointerException, and non-numeric
     * text throws NumberFormatException.
     */
    private void showVipView(String eoPrice, View view){
        if (Double.parseDouble(eoPrice)>0){
            view.setVisibility(View.VISIBLE);
        }else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount()
    {
        return videoBean.getData().getContentList().get(0).getVideoList().size();
    }

    @Override
    public void onClick(View v){
        // Clicks that arrive before a listener is set are dropped.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (VideoBean.DataBean.ContentListBean.VideoListBean) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, VideoBean.DataBean.ContentListBean.VideoListBean data);
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {

        public ImageView mImageView;
        public TextView mTextView;
        public ImageView mImageViewVIP;

        public ViewHolder(View view)
        {
            super(view);
            // Registers the adapter as click handler once, when the holder is created, not on each
            // bind.
            view.setOnClickListener(DogChannelVideoAdapter.this);
        }
    }
}
