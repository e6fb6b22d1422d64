/*
 * Shows ContentBean entries as circular-image tiles in the bottom movie row, plus one special tile
 * for the all-menu entry. Each bind picks which of the two layouts is visible. It loads the
 * picture with Glide from a fixed base URL plus the bean's picture name, and shows a playing
 * marker when the bean's id matches playing_id. Clicks go to a single static listener shared by
 * every instance, so whichever listener was passed last to setItemClickListener receives them.
 */
package com.belvelix.main.ui.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.belvelix.base.network.entity.ContentBean;
import com.belvelix.main.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContentPresenter extends Presenter {

    /**
     * Id of the entry marked as playing, compared by value in onBindViewHolder; a change only
     * shows up once rows are bound again.
     */
    private String playing_id = "-1";
    public static ItemClickListener itemClickListener;

    public ContentPresenter() {

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Create a new view for each movie item in the menu
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_movie, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // Bind movie data to the card
        if (item instanceof ContentBean) {
            ContentBean bean = (ContentBean) item;
            // The sentinel id hides fl_default and shows the all-menu layout, so no image or title
            // is loaded for that tile.
            if (bean.getId().equals("BOTTOM_ALL_MENU_ID")) {
                ((ViewHolder) viewHolder).fl_default.setVisibility(View.GONE);
                ((ViewHolder) viewHolder).ll_other.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) viewHolder).fl_default.setVisibility(View.VISIBLE);
                ((ViewHolder) viewHolder).ll_other.setVisibility(View.GONE);
                Glide.with(viewHolder.view)
                        .load("http://images.example/" + bean.getPicname())
                        .into(((ViewHolder) viewHolder).roundImageView);
                ((ViewHolder) viewHolder).tvTitle.setText(bean.getName());
                if (playing_id.equals(bean.getId())) {
                    //显示正在播放
                    ((ViewHolder) viewHolder).ll_play_state.setVisibility(View.VISIBLE);
                } else {
                    //不显示
                    ((ViewHolder) viewHolder).ll_play_state.setVisibility(View.GONE);
                }
            }
            // The listener is rebuilt on every bind so a recycled view reports the bean it
            // currently shows; the null check means clicks do nothing until a listener is set.
            setOnClickListener(viewHolder, v -> {
                if (itemClickListener != null) {
                    itemClickListener.onClick(v, bean);
                }
            });
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    static class ViewHolder extends Presenter.ViewHolder {

        CircleImageView roundImageView;
        TextView tvTitle;
        FrameLayout fl_default;
        LinearLayout ll_other;
        LinearLayout ll_play_state;

        public ViewHolder(View view) {
            super(view);
            fl_default = view.findViewById(R.id.fl_default);
            ll_other = view.findViewById(R.id.fl_all_menu);
            roundImageView = view.findViewById(R.id.image);
            tvTitle = view.findViewById(R.id.tv_title);
            ll_play_state = view.findViewById(R.id.ll_play_state);
        }
    }

    public static void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface ItemClickListener {
        void onClick(View view, ContentBean contentBean);
    }

    public void setPlaying_id(String playing_id) {
        // A null id becomes an empty string, so the playing_id.equals call in onBindViewHolder
        // never runs on null.
        if (playing_id == null) {
            playing_id = "";
        }
        this.playing_id = playing_id;
    }
}
