/*
 * Adapter for the sub-category list under a chosen category on a TvRecyclerView. Binding shows
 * each child's alias, colors it orange when its index equals "category_child_select_position" in
 * SPUtils, shows the VIP label for a positive price, and always hides the collection label. Focus
 * turns the text white and selected, with focus backgrounds. Losing focus restores the color by
 * selection and clears the selected state. The parent ContentBean is held alongside the list, and
 * setting it rebinds all items.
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

public class HomeCategoryChildAdapter extends TvRecyclerView.CustomAdapter<ContentBean.ContentChildBean> {

    public HomeCategoryChildAdapter(Context context) {
        super(context);
    }

    /**
     * Non-static, unlike the top-level list's holder, so each holder keeps a reference to this
     * adapter.
     */
    private class PopViewHolder extends RecyclerView.ViewHolder {
        TextView tvItem;
        TextView tvItemVip;
        TextView tvItemCollection;

        public PopViewHolder(View itemView) {
            super(itemView);
            tvItem = (TextView) itemView.findViewById(R.id.tv_item);
            tvItemVip = (TextView) itemView.findViewById(R.id.tv_item_vip);
            tvItemCollection = (TextView) itemView.findViewById(R.id.item_tv_collection);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onSetViewHolder(View view) {
        return new PopViewHolder(view);
    }

    @Override
    protected int onSetItemLayout() {
        return R.layout.category_child_item;
    }

    @Override
    protected void onSetItemData(RecyclerView.ViewHolder holder, int position) {
        PopViewHolder viewHolder = (PopViewHolder) holder;
        if (mData == null || mData.get(position)==null) {
            return;
        }
        viewHolder.tvItem.setText(mData.get(position).getAlias());

        // Unlike the top-level list, the selected child is orange on bind whatever its focus. The
        // default of -1 means no child is marked.
        if (position == SPUtils.getInstance().getInt("category_child_select_position", -1)) {

            viewHolder.tvItem.setTextColor(mContext.getResources().getColor(R.color.orange));

        } else {
            viewHolder.tvItem.setTextColor(mContext.getResources().getColor(R.color.common_white));
        }

        // The price must parse as a number or Double.parseDouble throws; any value above 0 shows
        // the VIP label.
        if (Double.parseDouble(mData.get(position).getPrice()) > 0) {
            viewHolder.tvItemVip.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvItemVip.setVisibility(View.GONE);
        }
        viewHolder.tvItemVip.setBackgroundResource(R.drawable.bg_vip_icon_unfocus);
        viewHolder.tvItemCollection.setVisibility(View.GONE);
    }

    @Override
    protected void onItemFocus(View view, int position) {
        LinearLayout itemContain = view.findViewById(R.id.item_contain);
        TextView tvIteam = view.findViewById(R.id.tv_item);
        TextView tvItemVip = view.findViewById(R.id.tv_item_vip);
        itemContain.setBackgroundResource(R.drawable.item_focus_drawable);
        tvIteam.setTextColor(mContext.getResources().getColor(R.color.common_white));
        tvItemVip.setBackgroundResource(R.drawable.bg_vip_icon_focus);
        // The selected state set here is cleared again in onItemGetNormal, so it tracks focus.
        tvIteam.setSelected(true);
    }

    @Override
    protected void onItemGetNormal(View view, int position) {
        LinearLayout itemContain = view.findViewById(R.id.item_contain);
        TextView tvIteam = view.findViewById(R.id.tv_item);
        TextView tvItemVip = view.findViewById(R.id.tv_item_vip);
        itemContain.setBackgroundResource(R.drawable.item_unfocus_drawable);
        // Both branches set a color, so an unselected child returns to white after focus leaves.
        // For example, with selection 0, leaving item 0 gives orange and leaving item 1 gives
        // white.
        if (position == SPUtils.getInstance().getInt("category_child_select_position", -1)) {
            tvIteam.setTextColor(mContext.getResources().getColor(R.color.orange));
        } else {
            tvIteam.setTextColor(mContext.getResources().getColor(R.color.common_white));
        }
        tvItemVip.setBackgroundResource(R.drawable.bg_vip_icon_unfocus);
        tvIteam.setSelected(false);
    }

    @Override
    protected int getCount() {
        return mData.size();
    }

    private ContentBean parentDatas;

    public ContentBean getParentDatas() {
        return parentDatas;
    }

    public void setParentDatas(ContentBean parentDatas) {
        // Only the parent reference changes and the child list stays as it is, but every visible
        // item is rebound.
        this.parentDatas = parentDatas;
        notifyDataSetChanged();
    }
}
