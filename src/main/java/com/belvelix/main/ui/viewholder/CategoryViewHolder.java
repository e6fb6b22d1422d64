/*
 * Holds the two TextViews of a category row, found by id once at construction so a recycled holder
 * can be rebound without searching the view tree again.
 */
package com.belvelix.main.ui.viewholder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.main.R;

public class CategoryViewHolder extends RecyclerView.ViewHolder {
    TextView tvItem;
    TextView tvItemVip;
    public CategoryViewHolder(@NonNull View itemView) {
        super(itemView);
        tvItem = (TextView) itemView.findViewById(R.id.tv_item);
        tvItemVip = (TextView) itemView.findViewById(R.id.tv_item_vip);
    }

    @SuppressLint("SetTextI18n")
    public void bindView(int position) {

    }
}
