package com.belvelix.user.ui.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.belvelix.base.network.entity.MyRecondBean;
import com.belvelix.user.R;

/**
 * Leanback presenter that draws a watch record (MyRecondBean.ContentListBean) as a card inflated
 * from item_watch_new. Binding fills the creation time and video name, loads a 245x160 thumbnail
 * through Glide and sets a click handler. The handler forwards to one static listener shared by
 * all instances, installed with setItemClickListener. Items of other types are not bound.
 */
public class WatchContentNewPresenter extends Presenter {

    /**
     * Read at click time rather than bind time, so it can be installed after cards exist; while
     * null, clicks are ignored.
     */
    public static WatchContentNewPresenter.ItemClickListener itemClickListener;
    private String playing_id = "-1";

    /**
     * Keeps the child views found once per inflated card so each bind reuses them.
     */
    static class ViewHolder extends Presenter.ViewHolder {

        public TextView recond_time;
        public TextView recond_title;
        public ImageView recond_bg_iv;

        public ViewHolder(View view) {
            super(view);

            recond_time = view.findViewById(R.id.recond_time);
            recond_title = view.findViewById(R.id.recond_title);
            recond_bg_iv = view.findViewById(R.id.recond_bg_iv);

        }

    }

    @Override
    public WatchContentNewPresenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because the grid, not the inflater, adds the card to the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watch_new, parent, false);
        return new WatchContentNewPresenter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (item instanceof MyRecondBean.ContentListBean) {
            WatchContentNewPresenter.ViewHolder holder = (WatchContentNewPresenter.ViewHolder) viewHolder;
            final MyRecondBean.ContentListBean recondeInfo = (MyRecondBean.ContentListBean) item;

            holder.recond_time.setText(recondeInfo.getCreate_time());
            holder.recond_title.setText(recondeInfo.getVideoName());
            // A query string requesting a 245x160 thumbnail is appended to the picture URL.
            Glide.with(holder.view.getContext()).load(recondeInfo.getPicUrl() + "?imageMogr2/thumbnail/245x160!")
                    .into(holder.recond_bg_iv);

            // The captured record belongs to this bind, so after recycling a click reports the
            // item last bound to the card.
            setOnClickListener(viewHolder, v -> {
                if (itemClickListener != null) {
                    itemClickListener.onClick(v, recondeInfo);
                }
            });

        }
    }

    /**
     * Nothing is released; the next bind overwrites the card's contents and click listener.
     */
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    /**
     * Replaces the listener for every instance of this presenter at once.
     */
    public static void setItemClickListener(WatchContentNewPresenter.ItemClickListener clickListener) {
        itemClickListener = clickListener;
    }

    public interface ItemClickListener {
        void onClick(View view, MyRecondBean.ContentListBean article);
    }

}
