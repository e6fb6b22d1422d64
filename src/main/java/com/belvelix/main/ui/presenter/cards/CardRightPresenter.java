/*
 * Shows ContentBean.ContentChildBean entries as text cards in a right-hand list, with only the
 * alias set as the title. The click handler is attached once per ViewHolder and calls this class's
 * static itemClickListener field with no arguments. It therefore reports that a card was clicked,
 * but not which one.
 */
package com.belvelix.main.ui.presenter.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.belvelix.base.network.entity.ContentBean;
import com.belvelix.main.R;

public class CardRightPresenter extends Presenter {

    /**
     * Public and static, so one listener serves every instance, and it can be set by assigning the
     * field directly.
     */
    public static ItemClickListener itemClickListener;

    public CardRightPresenter() {

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Create a new view for each movie item in the menu
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_right, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // Bind movie data to the card
        if (item instanceof ContentBean.ContentChildBean) {
            ContentBean.ContentChildBean bean = (ContentBean.ContentChildBean) item;
            ((ViewHolder) viewHolder).tvTitle.setText(bean.getAlias());
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    static class ViewHolder extends Presenter.ViewHolder {

        TextView tvTitle;

        ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            imageView = view.findViewById(R.id.image);
            view.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onClick();
                }
            });
        }
    }

    public static void setItemClickListener(CardLeftPresenter.ItemClickListener listener) {
        CardLeftPresenter.itemClickListener = listener;
    }

    public interface ItemClickListener {
        void onClick();
    }
}
