/*
 * Feeds a RecyclerView of special items read from the _$1 list of one SpeciallistBean. Each cell
 * loads a picture and shows or hides its description text. It also shows a VIP badge only when the
 * price is positive. Clicks on any cell go to the adapter, which passes the item saved in the
 * view's tag to the registered listener. The bean arrives through the two-argument constructor or
 * through setData.
 */
package com.belvelix.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvelix.R;
import com.belvelix.bean.HomeBean;
import com.squareup.picasso.Picasso;

public class FindViewAdapter extends RecyclerView.Adapter<FindViewAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;
    private HomeBean.DataBean.CategoryListBean.SpeciallistBean mSpeciallistBean;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Leaves mSpeciallistBean null, so setData must run before the RecyclerView asks for
     * getItemCount or binds a row. Otherwise those calls throw NullPointerException.
     */
    public FindViewAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public FindViewAdapter(Context context, HomeBean.DataBean.CategoryListBean.SpeciallistBean mSpeciallistBean) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mSpeciallistBean = mSpeciallistBean;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.frag_find_rl_item, parent, false);
        ViewHolder vh = new ViewHolder(view);

        vh.mImageView = (ImageView) view.findViewById(R.id.find_item_ad_iv);
        vh.mTextView = (TextView) view.findViewById(R.id.find_item_ad_tv);
        vh.find_item_ad_vip = (ImageView) view.findViewById(R.id.find_item_ad_vip);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Picasso.with(context)
                .load(mSpeciallistBean.get_$1().get(position).getSpecialPic())
                .fit()
                .into(holder.mImageView);
        // An empty description is hidden but keeps its space (INVISIBLE). A null description
        // throws NullPointerException on equals.
        if (mSpeciallistBean.get_$1().get(position).getSpecialbewrite().equals("")){
            holder.mTextView.setVisibility(View.INVISIBLE);
        } else {
            holder.mTextView.setVisibility(View.VISIBLE);
        }
        setVipShow(holder.find_item_ad_vip,mSpeciallistBean.get_$1().get(position).getSpecialPrice());
        holder.mTextView.setText(mSpeciallistBean.get_$1().get(position).getSpecialbewrite()+"");
        // The tag holds the bound item so onClick can cast it back to _$1Bean.
        holder.itemView.setTag(mSpeciallistBean.get_$1().get(position));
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
    @Override
    public int getItemCount() {
        return mSpeciallistBean.get_$1().size();
    }

    /**
     * Only swaps the reference and makes no notify call. Rows already on screen keep their old
     * data until the adapter is notified.
     */
    public void setData(HomeBean.DataBean.CategoryListBean.SpeciallistBean mSpeciallistBean) {
        this.mSpeciallistBean = mSpeciallistBean;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, clicks are ignored.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (HomeBean.DataBean.CategoryListBean.SpeciallistBean._$1Bean) v.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, HomeBean.DataBean.CategoryListBean.SpeciallistBean._$1Bean data);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView mImageView;
        public TextView mTextView;
        public ImageView find_item_ad_vip;

        public ViewHolder(View view) {
            super(view);
            view.setOnClickListener(FindViewAdapter.this);
        }
    }
}
