/*
 * Shows a background image with a fixed-size video player placed over it at one of nine screen
 * positions. The URLs and the position code arrive as arguments through newInstance and are read
 * in onCreate. initData then loads the image with Glide, builds 640x360 dp layout params with 20
 * dp margins, picks the gravity from the position code, applies them to the container and swaps a
 * VideoExoPlayerFragment into it through the child fragment manager. onResume and onPause report
 * page start and end to Umeng analytics under the class tag.
 */
package com.belvelix.main.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.belvelix.main.BR;
import com.belvelix.main.R;
import com.belvelix.main.databinding.FragmentImageVideoContentBinding;
import com.belvelix.main.ui.media.VideoExoPlayerFragment;
import com.belvelix.main.ui.viewmodel.ImageContentViewModel;
import com.umeng.analytics.MobclickAgent;

import me.goldze.mvvmhabit.base.BaseFragment;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ImageVideoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ImageVideoFragment extends BaseFragment<FragmentImageVideoContentBinding, ImageContentViewModel> {

    /** 右上*/
    private static final int LOCATION_TYPE_RIGHT_TOP = 0;
    /** 右中*/
    private static final int LOCATION_TYPE_RIGHT_CENTER = 1;
    /** 右底*/
    private static final int LOCATION_TYPE_RIGHT_BOTTOM = 2;

    /** 中顶*/
    private static final int LOCATION_TYPE_CENTER_TOP = 3;
    /** 中中*/
    private static final int LOCATION_TYPE_CENTER_CENTER = 4;
    /** 中底*/
    private static final int LOCATION_TYPE_CENTER_BOTTOM = 5;

    /** 左上*/
    private static final int LOCATION_TYPE_LEFT_TOP = 6;
    /** 左中*/
    private static final int LOCATION_TYPE_LEFT_CENTER = 7;
    /** 左底*/
    private static final int LOCATION_TYPE_LEFT_BOTTOM = 8;


    private static final String TAG = "ImageVideoFragment";
    /**
     * Keys written by newInstance and read in onCreate; param3 holds an int, the other two hold
     * strings.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    private String mImageUrl;
    private String mVideoUrl;
    /**
     * Position code from 0 to 8: codes 0-2 are the right column, 3-5 the centre column and 6-8 the
     * left column, each ordered top, middle, bottom. It stays 0 (right top) if no arguments were
     * set or the key is missing, since getInt defaults to 0.
     */
    private int mLocation;

    public ImageVideoFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param imageUrl background image url.
     * @param videoPlayUrl video play url.
     * @param location location type of the player.
     * @return A new instance of fragment ImageVideoFragment.
     */
    public static ImageVideoFragment newInstance(String imageUrl, String videoPlayUrl, int location) {
        ImageVideoFragment fragment = new ImageVideoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, imageUrl);
        args.putString(ARG_PARAM2, videoPlayUrl);
        args.putInt(ARG_PARAM3, location);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mImageUrl = getArguments().getString(ARG_PARAM1);
            mVideoUrl = getArguments().getString(ARG_PARAM2);
            mLocation = getArguments().getInt(ARG_PARAM3);
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_image_video_content;
    }

    @Override
    public int initVariableId() {
        return BR._all;
    }

    @Override
    public void initData() {
        super.initData();

        Glide.with(getContext()).load(mImageUrl).into(binding.ivBg);

        // dp2px converts to pixels for the current screen density, so the player keeps a 640x360
        // dp box with a 20 dp margin on every side on any display.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(SizeUtils.dp2px(640), SizeUtils.dp2px(360));
        layoutParams.topMargin = SizeUtils.dp2px(20);
        layoutParams.bottomMargin = SizeUtils.dp2px(20);
        layoutParams.leftMargin = SizeUtils.dp2px(20);
        layoutParams.rightMargin = SizeUtils.dp2px(20);

        // Example: code 5 gives BOTTOM|CENTER_HORIZONTAL, a player centred along the bottom edge;
        // a code outside 0-8, such as 9 or -1, falls to the default of bottom-right.
        switch (mLocation) {
            case LOCATION_TYPE_RIGHT_TOP:
                layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
                break;
            case LOCATION_TYPE_RIGHT_CENTER:
                layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
            case LOCATION_TYPE_RIGHT_BOTTOM:
                layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                break;
            case LOCATION_TYPE_CENTER_TOP:
                layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                break;
            case LOCATION_TYPE_CENTER_CENTER:
                layoutParams.gravity = Gravity.CENTER;
                break;
            case LOCATION_TYPE_CENTER_BOTTOM:
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                break;
            case LOCATION_TYPE_LEFT_TOP:
                layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                break;
            case LOCATION_TYPE_LEFT_CENTER:
                layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                break;
            case LOCATION_TYPE_LEFT_BOTTOM:
                layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                break;
            default:
                layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        }

        // The container is both the box being positioned and the host that the player fragment is
        // placed into below.
        binding.container.setLayoutParams(layoutParams);

        //创建播放器fragment
        Fragment fragment = VideoExoPlayerFragment.newInstance("20200910", mVideoUrl);
        // The player gets a fixed first argument and the video URL taken from the arguments.
        replaceFragment(fragment);

    }

    /**
     * The child fragment manager ties the player's lifecycle to this fragment; replace removes any
     * fragment already in the container, so running initData again swaps players rather than
     * stacking them.
     */
    private void replaceFragment(Fragment fragment) {
        FragmentManager childFragmentManager = getChildFragmentManager();

        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();

        fragmentTransaction.replace(R.id.container, fragment);

        // commit is asynchronous, so the player is attached when the fragment manager next runs
        // its pending transactions, not before this method returns.
        fragmentTransaction.commit();
    }

    @Override
    public void onResume() {
        // onPageStart here and onPageEnd in onPause must use the same name so Umeng can pair them
        // into one page visit.
        super.onResume();
        //友盟页面统计
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        // Ends the visit started in onResume, so each resume and pause cycle counts as a separate
        // visit.
        super.onPause();
        //友盟页面统计
        MobclickAgent.onPageEnd(TAG);
    }
}
