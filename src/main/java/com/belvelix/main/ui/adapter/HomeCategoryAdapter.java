/*
 * Adapter for the top-level category list on a TvRecyclerView. The selected index is read from
 * SPUtils under "category_select_position" on every bind and every focus change, so whoever
 * changes the selection must store it there and refresh. Binding sets the name, picks a text color
 * by selection and focus, and shows the VIP label only for a positive price. The focus callbacks
 * swap the item and VIP backgrounds.
 */
package com.belvelix.main.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.base.network.entity.ContentBean;
import com.belvelix.main.R;
import com.belvelix.widgets.recycle.TvRecyclerView;

import me.goldze.mvvmhabit.utils.SPUtils;

public class HomeCategoryAdapter extends TvRecyclerView.CustomAdapter<ContentBean> {



    public HomeCategoryAdapter(Context context) {
        super(context);
    }

    /**
     * Static holder that caches the name and VIP label views so binding avoids repeated lookups.
     */
    private static class PopViewHolder extends RecyclerView.ViewHolder {
        TextView tvItem;
        TextView tvItemVip;

        public PopViewHolder(View itemView) {
            super(itemView);
            tvItem = (TextView) itemView.findViewById(R.id.tv_item);
            tvItemVip = (TextView) itemView.findViewById(R.id.tv_item_vip);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onSetViewHolder(View view) {
        return new PopViewHolder(view);
    }

    @Override
    protected int onSetItemLayout() {
        return R.layout.category_item;
    }

    @Override
    protected void onSetItemData(RecyclerView.ViewHolder holder, int position) {
        PopViewHolder viewHolder = (PopViewHolder) holder;
        // A null list or a null item leaves the recycled view showing whatever it last held.
        if (mData == null || mData.get(position) == null) {
            return;
        }
        viewHolder.tvItem.setText(mData.get(position).getName());
        // The default of -1 matches no position, so with nothing stored no item is highlighted.
        // The selected item is white while focused and orange otherwise; for example, with
        // selection 3, an unfocused item 3 is orange and item 4 is white.
        if (position == SPUtils.getInstance().getInt("category_select_position", -1)) {
            if (holder.itemView.hasFocus()) {
                viewHolder.tvItem.setTextColor(mContext.getResources().getColor(R.color.common_white));
            } else {
                viewHolder.tvItem.setTextColor(mContext.getResources().getColor(R.color.orange));
            }

        } else {
            viewHolder.tvItem.setTextColor(mContext.getResources().getColor(R.color.common_white));
        }

        // The price must parse as a number, since Double.parseDouble throws on null or non-numeric
        // text. A price of "0" or "0.00" hides the label, while "9.9" shows it.
        if (Double.parseDouble(mData.get(position).getPrice()) > 0) {
            viewHolder.tvItemVip.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvItemVip.setVisibility(View.GONE);
        }
        viewHolder.tvItemVip.setBackgroundResource(R.drawable.bg_vip_icon_unfocus);
    }

    @Override
    protected void onItemFocus(View view, int position) {
        LinearLayout itemContain = view.findViewById(R.id.item_contain);
        TextView tvIteam = view.findViewById(R.id.tv_item);
        TextView tvItemVip = view.findViewById(R.id.tv_item_vip);
        itemContain.setBackgroundResource(R.drawable.item_focus_drawable);
        tvIteam.setTextColor(mContext.getResources().getColor(R.color.common_white));
        tvItemVip.setBackgroundResource(R.drawable.bg_vip_icon_focus);

    }

    @Override
    protected void onItemGetNormal(View view, int position) {
        LinearLayout itemContain = view.findViewById(R.id.item_contain);
        TextView tvItemVip = view.findViewById(R.id.tv_item_vip);
        itemContain.setBackgroundResource(R.drawable.item_unfocus_drawable);
        // Only the selected item gets a color here; unselected items keep the white set on focus.
        if (position == SPUtils.getInstance().getInt("category_select_position", -1)) {
            TextView tvIteam = view.findViewById(R.id.tv_item);
            tvIteam.setTextColor(mContext.getResources().getColor(R.color.orange));
        }
        tvItemVip.setBackgroundResource(R.drawable.bg_vip_icon_unfocus);
    }

    @Override
    protected int getCount() {
        return mData.size();
    }

}
