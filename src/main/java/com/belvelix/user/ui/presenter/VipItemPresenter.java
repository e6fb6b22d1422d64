package com.belvelix.user.ui.presenter;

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
import com.belvelix.user.R;
import com.belvelix.widgets.CornerLabelView;

/**
 * Renders a membership offer (VipBean.ContentListBean) as a card from item_vip. onBindViewHolder
 * switches on showStatus: 0 shows the span-formatted price with unit and period, 1 and 2 show
 * fixed free-membership and redeem-code texts with unit and period hidden, and any other value
 * shows a blank price. A corner label shows a first-month price or a recommendation tag. Clicks go
 * to a static listener shared by all instances, which receives both the holder and the offer.
 */
public class VipItemPresenter extends Presenter {

    /**
     * Checked at click time, so it can be set or changed after cards are bound; null makes clicks
     * do nothing.
     */
    public static ItemClickListener itemClickListener;

    /**
     * Caches the card's child views once per inflated view for reuse across binds.
     */
    static class ViewHolder extends Presenter.ViewHolder {
        public TextView tvVipDesc;
        public TextView tvVipTime;
        public TextView tvVipPrice;
        public ImageView ivJiaoBiao;
        public TextView tvVipUnit;

        public CornerLabelView cornerLabelView;

        public ViewHolder(View view) {
            super(view);

            ivJiaoBiao = view.findViewById(R.id.iv_jiaobiao);
            tvVipUnit = view.findViewById(R.id.tv_vip_unit);
            tvVipPrice = view.findViewById(R.id.tv_vip_price);
            tvVipTime = view.findViewById(R.id.tv_vip_time);
            tvVipDesc = view.findViewById(R.id.tv_vip_desc);
            cornerLabelView = view.findViewById(R.id.corner_label_view);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (item instanceof VipBean.ContentListBean) {
            VipItemPresenter.ViewHolder vipViewHolder = (VipItemPresenter.ViewHolder) viewHolder;
            final VipBean.ContentListBean info = (VipBean.ContentListBean) item;

            //0 价格 ；1 领会员  ；2 兑换码
            vipViewHolder.tvVipUnit.setVisibility(info.getShowStatus()>0 ? View.GONE : View.VISIBLE);
            vipViewHolder.tvVipTime.setVisibility(info.getShowStatus()>0 ? View.INVISIBLE : View.VISIBLE);
            // The label shows only for a non-zero vipType whose first-month money is exactly
            // "0.00" or whose firstStatus is 0, e.g. vipType 1, "9.90", firstStatus 1 gives GONE.
            vipViewHolder.cornerLabelView.setVisibility(info.getVipType() != 0 &&
                    (info.getFirstMoney().equals("0.00") || info.getFirstStatus() == 0)? View.VISIBLE : View.GONE);

            vipViewHolder.tvVipTime.setText(info.getVipUnit());
            // Non-price cards replace the description with a fixed "点击进入" prompt.
            vipViewHolder.tvVipDesc.setText((info.getShowStatus()>0 ? "点击进入" : info.getVipDescribe()));

            // getVipMoney must be non-null and contain a '.': indexOf returns -1 otherwise, and a
            // span ending before its start is rejected. The spans are built for every item, even
            // when the price is not displayed.
            String price = info.getVipMoney();
            SpannableStringBuilder builder = new SpannableStringBuilder(price);
            // For "19.90" the integer part [0, 2) is drawn at 35dp and ".90", [2, 5), at 30dp;
            // dp2px converts to the pixel size AbsoluteSizeSpan expects.
            builder.setSpan(new AbsoluteSizeSpan(SizeUtils.dp2px(35)), 0,
                    price.indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.setSpan(new AbsoluteSizeSpan(SizeUtils.dp2px(30)), price.indexOf("."),
                    price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if(info.getShowStatus() == 0){
                vipViewHolder.tvVipPrice.setText(builder);
            }else if(info.getShowStatus() == 1){
                vipViewHolder.tvVipPrice.setText("免费领会员");
            }else if(info.getShowStatus() == 2){
                vipViewHolder.tvVipPrice.setText("兑换码通道");
            }else{
                vipViewHolder.tvVipPrice.setText(" ");
            }

            // The text depends only on firstMoney, e.g. "0.00" gives "推荐" and "9.90" gives "首月仅 ¥
            // 9.90"; whether the label is visible was decided above.
            vipViewHolder.cornerLabelView.setText(info.getFirstMoney().equals("0.00")
                            ? "推荐" : "首月仅 ¥ " + info.getFirstMoney());

            // The listener is set directly on the card view and receives the holder as well, so
            // the handler can reach the clicked view.
            vipViewHolder.view.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onClick(viewHolder, info);
                }
            });

        }
    }

    /**
     * Nothing is released on unbind; the next bind overwrites texts, visibility and the click
     * listener.
     */
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    public static void setItemClickListener(ItemClickListener clickListener) {
        itemClickListener = clickListener;
    }

    public interface ItemClickListener {
        void onClick(Presenter.ViewHolder viewHolder, VipBean.ContentListBean article);
    }

}
