/*
 * Renders ContentBean entries as text cards in a left-hand list. A card is painted orange when its
 * bean reports itself selected, and otherwise gets the layout's own background back. The
 * ViewHolder keeps that original background and wires the click handler once, at creation, to a
 * static listener shared by every instance. The handler receives no item, so the clicked entry is
 * not passed on.
 */
package com.belvelix.main.ui.presenter.cards;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.belvelix.base.network.entity.ContentBean;
import com.belvelix.main.R;

public class CardLeftPresenter extends Presenter {

    public static ItemClickListener itemClickListener;

    public CardLeftPresenter() {

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Create a new view for each movie item in the menu
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_left, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // Bind movie data to the card
        if (item instanceof ContentBean) {
            ContentBean bean = (ContentBean) item;
            ((ViewHolder) viewHolder).tvTitle.setText(bean.getName());
            if (bean.isSelected()){
                viewHolder.view.setBackground(new ColorDrawable(Color.parseColor("#ffaa3f")));
            } else {
                // Recycled views may still carry the orange of a selected bean bound earlier, so
                // the saved default must be put back explicitly.
                viewHolder.view.setBackground(((ViewHolder) viewHolder).defaultBackground);
            }
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    static class ViewHolder extends Presenter.ViewHolder {

        TextView tvTitle;

        ImageView imageView;

        Drawable defaultBackground;

        public ViewHolder(View view) {
            super(view);
            // Captured before any bind changes it, this is the inflated layout's background that
            // unselected cards return to.
            defaultBackground = view.getBackground();
            tvTitle = view.findViewById(R.id.tv_title);
            imageView = view.findViewById(R.id.image);
            view.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onClick();
                }
            });
        }
    }

    public static void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface ItemClickListener {
        void onClick();
    }
}
