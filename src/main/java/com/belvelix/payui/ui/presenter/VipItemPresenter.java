/*
 * Turns VIP plan items into item_vip cards for the plan grid. onCreateViewHolder inflates the card
 * and its ViewHolder looks up the views. onBindViewHolder adapts the card to either a priced plan
 * or the exchange-code entry, chosen by isExchangeCode. It also formats the price with two text
 * sizes and sets a corner promotion label. Clicks go to the static listener, which the plan list
 * screen registers.
 */
package com.belvelix.payui.ui.presenter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.blankj.utilcode.util.SizeUtils;
import com.belvelix.base.network.entity.VipBean;
import com.belvelix.payui.R;
import com.belvelix.widgets.CornerLabelView;

public class VipItemPresenter extends Presenter {

    /**
     * Static, so every presenter instance shares one listener; null means clicks are ignored.
     */
    public static ItemClickListener itemClickListener;

    static class ViewHolder extends Presenter.ViewHolder {

        public ImageView ivJiaoBiao;
        public ImageView ivPhone;
        public TextView tvVipUnit;
        public TextView tvVipPrice;
        public TextView tvVipTime;
        public TextView tvVipDesc;
        public TextView tvFirstPrice;
        public CornerLabelView cornerLabelView;

        public ViewHolder(View itemView) {
            super(itemView);
            ivJiaoBiao = itemView.findViewById(R.id.iv_jiaobiao);
            ivPhone = itemView.findViewById(R.id.iv_phone);
            tvVipUnit = itemView.findViewById(R.id.tv_vip_unit);
            tvVipPrice = itemView.findViewById(R.id.tv_vip_price);
            tvVipTime = itemView.findViewById(R.id.tv_vip_time);
            tvVipDesc = itemView.findViewById(R.id.tv_vip_desc);
            cornerLabelView = itemView.findViewById(R.id.corner_label_view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        View cardView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_vip, viewGroup, false);
        return new ViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (item instanceof VipBean.ContentListBean) {
            VipItemPresenter.ViewHolder vh = (VipItemPresenter.ViewHolder) viewHolder;
            VipBean.ContentListBean celement = (VipBean.ContentListBean) item;

            // The exchange-code card hides the unit and duration texts and shows the phone icon in
            // their place.
            vh.tvVipUnit.setVisibility(celement.isExchangeCode() ? View.GONE : View.VISIBLE); // exchange code item has its own layout
            vh.tvVipTime.setVisibility(celement.isExchangeCode() ? View.GONE : View.VISIBLE);
            vh.ivPhone.setVisibility(celement.isExchangeCode() ? View.VISIBLE : View.GONE);

            // The corner label is hidden for vipType 0. Otherwise it shows when the first-month
            // price is "0.00" or firstStatus is 0; for example, vipType 1 with "9.90" and status 1
            // keeps it hidden.
            vh.cornerLabelView.setVisibility(celement.getVipType() == 0 ? View.GONE : celement.getFirstMoney().equals("0.00") || celement.getFirstStatus() == 0 ? View.VISIBLE : View.GONE);

            // Each bind sets every text, so a recycled card never keeps values from the item it
            // showed before.
            vh.tvVipTime.setText(celement.getVipUnit());
            vh.tvVipDesc.setText(celement.isExchangeCode() ? "进入" : celement.getVipDescribe());
            String str = celement.getVipMoney();
            // Example: "19.90" renders "19" at 35dp and ".90" at 30dp. The price must contain a
            // dot for these span bounds to be valid.
            SpannableStringBuilder builder = new SpannableStringBuilder(str); // integer and fraction parts get different text sizes
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(SizeUtils.dp2px(35));
            builder.setSpan(sizeSpan, 0, str.indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sizeSpan = new AbsoluteSizeSpan(SizeUtils.dp2px(30));
            builder.setSpan(sizeSpan, str.indexOf("."), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The exchange-code card shows a fixed channel label instead of the formatted price.
            vh.tvVipPrice.setText(celement.isExchangeCode() ? "兑换码通道" : builder);

            // A free first month reads 推荐; otherwise the amount is appended, so "9.90" becomes 首月仅
            // ¥ 9.90.
            vh.cornerLabelView.setText((celement.getFirstMoney().equals("0.00") ? "推荐" : "首月仅 ¥ " + celement.getFirstMoney()));

            // Set directly on the card view at every bind, so a click always passes the item
            // currently shown.
            vh.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onClick(viewHolder, celement);
                    }
                }
            });
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    public static void setItemClickListener(ItemClickListener itemClickListener) {
        VipItemPresenter.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onClick(Presenter.ViewHolder viewHolder, VipBean.ContentListBean itemData);
    }

}
