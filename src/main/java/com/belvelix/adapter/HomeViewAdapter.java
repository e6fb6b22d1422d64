/*
 * Feeds a RecyclerView of special items read from the _$5 list of one SpeciallistBean, showing
 * each item's picture and name. Every item view sends its clicks to the adapter. The adapter then
 * passes the item stored in the view's tag to the registered listener.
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
import com.belvelix.bean.HomeBean;
import com.squareup.picasso.Picasso;

public class HomeViewAdapter extends RecyclerView.Adapter<HomeViewAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;
    private HomeBean.DataBean.CategoryListBean.SpeciallistBean mSpeciallistBean;


    public HomeViewAdapter(Context context, HomeBean.DataBean.CategoryListBean.SpeciallistBean mSpeciallistBean) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mSpeciallistBean = mSpeciallistBean;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as FindViewAdapter but looks up only the picture and text
        // views.
        View view = mInflater.inflate(R.layout.frag_find_rl_item, parent, false);
        ViewHolder vh = new ViewHolder(view);

        vh.mImageView = (ImageView) view.findViewById(R.id.find_item_ad_iv);
        vh.mTextView = (TextView) view.findViewById(R.id.find_item_ad_tv);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Has no fit() call, so Picasso loads the image without resizing it to the view's bounds.
        Picasso.with(context)
                .load(mSpeciallistBean.get_$5().get(position).getSpecialPic())
                .into(holder.mImageView);
        // The + "" turns a null name into the text "null" instead of passing null to setText.
        holder.mTextView.setText(mSpeciallistBean.get_$5().get(position).getSpecialName() + "");
        holder.itemView.setTag(mSpeciallistBean.get_$5().get(position));
    }

    @Override
    public int getItemCount() {
        return mSpeciallistBean.get_$5().size();
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before setOnItemClickListener is called are ignored.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (HomeBean.DataBean.CategoryListBean.SpeciallistBean._$5Bean) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, HomeBean.DataBean.CategoryListBean.SpeciallistBean._$5Bean data);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView mImageView;
        public TextView mTextView;


        public ViewHolder(View view) {
            super(view);
            view.setOnClickListener(HomeViewAdapter.this);
        }
    }
}
