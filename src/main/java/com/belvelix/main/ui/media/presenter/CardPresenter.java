/*
 * Builds and fills leanback ImageCardView cards for Video items in a browse list.
 * onCreateViewHolder reads the two background colors from the parent's context. It then creates a
 * card whose setSelected override recolors it, and paints the card in the unselected color.
 * onBindViewHolder sets the title and studio and, when an image URL exists, loads the image with
 * Glide. onUnbindViewHolder clears the images when the card is recycled.
 */
package com.belvelix.main.ui.media.presenter;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belvelix.main.R;
import com.belvelix.main.ui.media.model.Video;

/** To customize the way cards are displayed */
public class CardPresenter extends Presenter {

    /**
     * Both colors start at -1 and hold real values only after the first onCreateViewHolder call,
     * which reads them from resources again each time a card is made.
     */
    private int mDefaultBackgroundColor = -1;
    private int mSelectedBackgroundColor = -1;
 

    private Drawable mDefaultCardImage;

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        mDefaultBackgroundColor = ContextCompat.getColor(parent.getContext(), R.color.main_list_background);
        mSelectedBackgroundColor = ContextCompat.getColor(parent.getContext(), R.color.orange);
        ImageCardView cardView =
                new ImageCardView(parent.getContext()) {

                    // The card is recolored before super.setSelected runs, so it already has its
                    // selected or default color when the framework applies the selection change.
                    @Override
                    public void setSelected(boolean selected) {
                        updateCardBackgroundColor(this, selected);
                        super.setSelected(selected);
                    }
                };

        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        // New cards begin in the unselected color; without this step they would keep the layout's
        // own background until first selected.
        updateCardBackgroundColor(cardView, false);
        return new Presenter.ViewHolder(cardView);
    }

    private void updateCardBackgroundColor(ImageCardView view, boolean selected) {
        int color = selected ? mSelectedBackgroundColor : mDefaultBackgroundColor;

        // Both background colors should be set because the view's
        // background is temporarily visible during animations.
        view.setBackgroundColor(color);
        view.findViewById(R.id.info_field).setBackgroundColor(color);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // The cast expects every item routed to this presenter to be a Video; any other type
        // throws ClassCastException.
        Video movie = (Video) item;
        ImageCardView cardView = (ImageCardView) viewHolder.view;

        cardView.setTitleText(movie.title);
        cardView.setContentText(movie.studio);
        if (movie.cardImageUrl != null) {
            cardView.getResources();
            Glide.with(cardView.getContext())
                    .load(movie.cardImageUrl)
                    .apply(RequestOptions.errorOf(mDefaultCardImage))
                    .into(cardView.getMainImageView());

        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        ImageCardView cardView = (ImageCardView) viewHolder.view;
        // Remove references to images so that the garbage collector can free up memory
        cardView.setBadgeImage(null);
        cardView.setMainImage(null);
    }

}
