/*
 * Inflates a left-aligned card layout for each row item and fills its title with the item's name
 * when the item is a ContentBean; nothing is held per card, so unbinding has nothing to release.
 */
package com.belvelix.main.ui.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.belvelix.base.network.entity.ContentBean;
import com.belvelix.main.R;

/**
 * Draws a ContentBean of a tab's row as a card with its name (TabPresenterSelector's item
 * presenter).
 */
public class TabContentPresenter extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because the row's adapter adds the card to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_left, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // Any other type of item leaves the title text as it was.
        if (item instanceof ContentBean) {
            ((TextView) viewHolder.view.findViewById(R.id.tv_title)).setText(((ContentBean) item).getName());
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }
}
