/*
 * Shows VIP plans in a RecyclerView, inflating item_vip for each plan and filling three text
 * fields from VipBean.ContentListBean. setNewDatas replaces the whole list and redraws every row.
 * Row clicks go to the single listener set with setOnItemClickListener, which receives the view
 * and the position.
 */
package com.belvelix.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvelix.R;
import com.belvelix.bean.VipBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The VIP plans of the older order screen, one card each (item_vip): price, unit and name.
 */
public class VipItemViewAdapter extends RecyclerView.Adapter<VipItemViewAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Starts as an empty list, so getItemCount is 0 before setNewDatas. The list passed in is kept
     * by reference, not copied.
     */
    private List<VipBean.ContentListBean> mDatas = new ArrayList<>();

    public VipItemViewAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setNewDatas(List<VipBean.ContentListBean> datas) {
        mDatas = datas;
        // notifyDataSetChanged rebinds every visible row, since the new list may differ at any
        // position.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_vip, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        VipBean.ContentListBean bean = mDatas.get(position);
        holder.tvVipPrice.setText(bean.getVipMoney());
        holder.tvVipTime.setText(bean.getVipUnit());
        holder.tvVipDesc.setText(bean.getVipName());
        // The listener field is read at click time, so a listener set after binding still receives
        // clicks. position is the value captured when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvVipPrice;
        public TextView tvVipTime;
        public TextView tvVipDesc;

        public ViewHolder(View view) {
            super(view);
            // These three ids must exist in item_vip. Otherwise the fields are null and setText in
            // onBindViewHolder throws.
            tvVipPrice = (TextView) view.findViewById(R.id.tv_vip_price);
            tvVipTime = (TextView) view.findViewById(R.id.tv_vip_time);
            tvVipDesc = (TextView) view.findViewById(R.id.tv_vip_desc);
        }
    }
}
