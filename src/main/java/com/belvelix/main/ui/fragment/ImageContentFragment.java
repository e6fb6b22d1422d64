/*
 * Shows one picture full screen. newInstance stores the picture URL in the fragment's arguments,
 * onCreate reads it back into mImageUrl, and initData asks Glide to load it into the binding's
 * iv_bg view. Keeping the URL in the arguments, not only in a field, lets the system rebuild the
 * fragment with the same URL after it is recreated.
 */
package com.belvelix.main.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.belvelix.main.BR;
import com.belvelix.main.R;
import com.belvelix.main.databinding.FragmentImageContentBinding;
import com.belvelix.main.ui.viewmodel.ImageContentViewModel;

import me.goldze.mvvmhabit.base.BaseFragment;

/**
 * A full-screen picture (content type 3). Use the {@link ImageContentFragment#newInstance}
 * factory method to create an instance of this fragment.
 */
public class ImageContentFragment extends BaseFragment<FragmentImageContentBinding, ImageContentViewModel> {

    /**
     * Key under which newInstance stores the URL and onCreate reads it.
     */
    private static final String ARG_PARAM1 = "param1";

    private String mImageUrl;

    public ImageContentFragment() {
        // Required empty public constructor
    }

    /**
     * @param imageUrl picture url.
     * @return A new instance of fragment ImageContentFragment.
     */
    public static ImageContentFragment newInstance(String imageUrl) {
        ImageContentFragment fragment = new ImageContentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Left null when the fragment was made without arguments, for example through the
            // empty constructor.
            mImageUrl = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_image_content;
    }

    @Override
    public int initVariableId() {
        return BR._all;
    }

    @Override
    public void initData() {
        super.initData();
        // Relies on onCreate having already read mImageUrl; Glide.with(getContext()) ties the
        // request to the hosting context rather than to this fragment.
        Glide.with(getContext()).load(mImageUrl).into(binding.ivBg);
    }
}
