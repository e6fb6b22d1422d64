/*
 * Binds order records to item_order_record cards for a Leanback list. onCreateViewHolder inflates
 * a card, and its ViewHolder caches the five text views. onBindViewHolder fills those views from
 * an OrderRecondBean.ContentListBean and attaches a click that forwards the record to the static
 * listener. Items of any other type are left unbound.
 */
package com.belvelix.payui.ui.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.belvelix.base.network.entity.OrderRecondBean;
import com.belvelix.payui.R;

public class OrderRecordPresenter extends Presenter {

    /**
     * Static, so all presenter instances share the listener set through setItemClickListener;
     * while it is null, clicks do nothing.
     */
    public static ItemClickListener itemClickListener;
    private String playing_id = "-1";

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View cardView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order_record, parent, false);
        return new ViewHolder(cardView);
    }

    static class ViewHolder extends Presenter.ViewHolder {

        public TextView order_use_name;
        public TextView order_time;
        public TextView order_xuding_tv;
        public TextView order_use_time;
        public TextView order_cancel_info;

        public ViewHolder(View itemView) {
            super(itemView);
            order_use_name = itemView.findViewById(R.id.order_use_name);
            order_time = itemView.findViewById(R.id.order_time);
            order_xuding_tv = itemView.findViewById(R.id.order_xuding_tv);
            order_use_time = itemView.findViewById(R.id.order_use_time);
            order_cancel_info = itemView.findViewById(R.id.order_cancel_info);
        }
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (item instanceof OrderRecondBean.ContentListBean) {
            OrderRecordPresenter.ViewHolder vh = (OrderRecordPresenter.ViewHolder) viewHolder;
            OrderRecondBean.ContentListBean celement = (OrderRecondBean.ContentListBean) item;

            // buy_type is read as a code: "4" shows the cancel info and the label 开通, "0" gives
            // 续订, and any other value gives 退订. The code must be non-null, because equals is
            // called on it.
            vh.order_cancel_info.setVisibility(celement.getBuy_type().equals("4") ? View.VISIBLE : View.GONE);
            vh.order_xuding_tv.setText(celement.getBuy_type().equals("0") ? "续订" : celement.getBuy_type().equals("4") ? "开通" : "退订");

            // Concatenating with "" turns the name into text; a null name is shown as the word
            // "null".
            vh.order_use_name.setText("" + celement.getVip_name());
            vh.order_time.setText("订购时间:" + celement.getCreatTime());
            vh.order_use_time.setText("使用期限:" + celement.getRecordTime());

            // The click handler is set again on every bind so it carries the record currently
            // shown by this recycled holder.
            super.setOnClickListener(viewHolder, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onClick(v, celement);
                    }
                }
            });
        }
    }

    /**
     * Nothing is released, because each bind replaces the texts and the click handler.
     */
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    public static void setItemClickListener(ItemClickListener itemClickListener) {
        OrderRecordPresenter.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onClick(View view, OrderRecondBean.ContentListBean itemData);
    }
}
