/*
 * A RelativeLayout for one recommendation tile. The constructor picks a layout and a default
 * background from viewType, inflates the layout into itself and finds its CenterIconImage. Clicks
 * on that image go to the factory's listener or, when that is null, to a fallback that shows the
 * index in a toast and opens VideoActivity. Gaining or losing focus toggles the selected state,
 * which starts or reverses mAnimatorSet. Item sizes are static and are loaded from resources by
 * the first instance.
 */
package com.belvelix.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.belvelix.R;
import com.belvelix.activity.VideoActivity;

/**
 * <p/>
 * 推荐位图像View
 * <p/>
 */
public class RecommendPetView extends RelativeLayout {

    /**
     * -1 marks the sizes as not yet loaded; initDimens fills them all together once, and later
     * instances reuse them.
     */
    public static int ITEM_NORMAL_SIZE = -1;
    public static int ITEM_H_WIDTH = -1;
    public static int ITEM_H_HEIGHT = -1;
    public static int ITEM_V_WIDTH = -1;
    public static int ITEM_V_HEIGHT = -1;


    public static int ANIMATION_OFFSET_Y = 0;
    private AnimatorSet mAnimatorSet;
    private int index = 0;
    private boolean showBannerText = false;
    private boolean showTitle = false;

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // Any failure to show the toast or start the activity is caught and printed, so a
                // click never throws out of the view.
                Toast.makeText(getContext(), index + "", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getContext(), VideoActivity.class);
                getContext().startActivity(intent);
            } catch (Exception ne) {
                ne.printStackTrace();
            }

        }
    };



    protected CenterIconImage mBackView;



    /**
     * A viewType outside 4 to 12 leaves base_res_id and default_background_id at 0. Instance field
     * initializers run before this body, so clickListener and mImageChangedListener are already
     * set even though they are declared below.
     */
    public RecommendPetView(Context context, int viewType, int index) {
        super(context);
        this.index = index;
        switch (viewType) {
            case 4:
                base_res_id = R.layout.metro_find_one_item;
                default_background_id = R.mipmap.dogtv_logo;
                break;

            case 5:
                base_res_id = R.layout.metro_dogone_item;
                default_background_id = R.mipmap.dogtv_logo;
                break;

            case 6:
                base_res_id = R.layout.metro_dogtwo_item;
                default_background_id = R.mipmap.dogtv_logo;
                break;

            case 7:
                base_res_id = R.layout.metro_dogthree_item;
                default_background_id = R.mipmap.dogtv_logo;
                break;

            case 8:
                base_res_id = R.layout.metro_homeone_item;
                default_background_id = R.mipmap.home_left;
                break;

            case 9:
                base_res_id = R.layout.metro_hometwo_item;
                default_background_id = R.mipmap.dogtv_logo;
                break;

            case 10:
                base_res_id = R.layout.metro_homethree_item;
                default_background_id = R.mipmap.dogtv_logo;
                break;

            case 11:
                base_res_id = R.layout.metro_homefour_item;
                default_background_id = R.mipmap.dogtv_logo;
                break;

            case 12:
                base_res_id = R.layout.metro_homefive_item;
                default_background_id = R.mipmap.dogtv_logo;
                break;


        }
        init(context);
        if (mBackView != null) {
            mBackView.setBackgroundResource(default_background_id);
            mBackView.setOnImageChangedListener(mImageChangedListener);
        }
    }

    protected ImageChangedListener mImageChangedListener = new ImageChangedListener() {
        @Override
        public void onImageChanged(ImageView view) {

        }
    };
    private int base_res_id;
    private int default_background_id;

    protected void init(Context context) {
        initDimens();
        setClipChildren(true);
        // Inflating with this view as root attaches the layout to it and returns it, so the lookup
        // searches the new children.
        mBackView = (CenterIconImage) LayoutInflater.from(context).inflate(base_res_id, this).findViewById(R.id.back_ground_imageview);

        View.OnClickListener mClick = RecommendCardViewClickListenerFactory.getInstance().getRecommendCardViewClickListener();
        // A listener from the factory replaces the fallback, so setFactory takes effect only for
        // tiles built after it is called.
        mBackView.setOnClickListener(mClick == null ? clickListener : mClick);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
    }

    private void initDimens() {
        if (ITEM_NORMAL_SIZE == -1) {
            ITEM_NORMAL_SIZE = (int) getResources().getDimensionPixelSize(R.dimen.ITEM_NORMAL_SIZE);
            ITEM_H_WIDTH = (int) getResources().getDimensionPixelSize(R.dimen.sm_200);
            ITEM_H_HEIGHT = (int) getResources().getDimensionPixelSize(R.dimen.sm_180);
            ITEM_V_WIDTH = (int) getResources().getDimensionPixelSize(R.dimen.ITEM_V_WIDTH);
            ITEM_V_HEIGHT = (int) getResources().getDimensionPixelSize(R.dimen.ITEM_V_HEIGHT);
            ANIMATION_OFFSET_Y = (int) getResources().getDimensionPixelSize(R.dimen.animation_offset_y);
        }
    }

    private void bindAnimations() {
        mAnimatorSet = new AnimatorSet();
    }

    /*
     * 焦点可切换时,重写serSelect方法可精细控制焦点变化时的动作
     * @see android.view.View#setSelected(boolean)
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            startAnimation();
        } else {
            reverseAnimation();
        }
    }

    /**
     * 开始动画,已有的mAnimatorSet先被取消
     */
    private void startAnimation() {
        if (mAnimatorSet == null) {
            bindAnimations();
        } else {
            // Cancelling first makes a running set restart from the beginning instead of
            // continuing midway.
            mAnimatorSet.cancel();
        }

        mAnimatorSet.start();
    }


    /**
     * 焦点变为不可用时执行相应的逆转动画,此时已有动画被取消
     */
    private void reverseAnimation() {
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
            // Every child must be a ValueAnimator or the cast throws; each one is then played
            // backwards toward its start.
            for (Animator animator : mAnimatorSet.getChildAnimations()) {
                ValueAnimator valueAnimator = (ValueAnimator) animator;
                valueAnimator.reverse();
            }
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // While showTitle is set, focus changes no longer drive selection or the animations.
        if (!showTitle) {
            if (gainFocus) {
                setSelected(true);
            } else {
                setSelected(false);
            }
        }
    }

}
