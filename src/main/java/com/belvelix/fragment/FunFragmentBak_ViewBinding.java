/*
 * Looks up six views under the given root and assigns them to FunFragmentBak's fields, and unbind
 * sets those fields back to null. There is only a two-argument constructor, so the caller supplies
 * the root view to search. Unbind may run once; a second call throws.
 */
package com.belvelix.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvelix.R;

public class FunFragmentBak_ViewBinding implements Unbinder {
	/**
	 * Non-null between construction and unbind.
	 */
	private FunFragmentBak target;

	public FunFragmentBak_ViewBinding(FunFragmentBak target, View source) {
		this.target = target;

		// Each lookup fails, naming the quoted field, if the id is absent under source or the view
		// has another type.
		target.mFunPetStart = Utils.findRequiredViewAsType(source, R.id.fun_pet_start, "field 'mFunPetStart'", ImageView.class);
		target.mPetFunpIv = Utils.findRequiredViewAsType(source, R.id.pet_funp_iv, "field 'mPetFunpIv'", ImageView.class);
		target.mFunPlayTv = Utils.findRequiredViewAsType(source, R.id.fun_play_tv, "field 'mFunPlayTv'", TextView.class);
		target.mVideoFl = Utils.findRequiredViewAsType(source, R.id.video_fl, "field 'mVideoFl'", FrameLayout.class);
		target.mFunPetVideoDesc = Utils.findRequiredViewAsType(source, R.id.fun_pet_video_desc, "field 'mFunPetVideoDesc'", TextView.class);
		target.mFunPlayBottomLn = Utils.findRequiredViewAsType(source, R.id.fun_play_bottom_ln, "field 'mFunPlayBottomLn'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		FunFragmentBak target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared first, so a repeated unbind hits the check above rather than clearing the fields
		// twice.
		this.target = null;

		target.mFunPetStart = null;
		target.mPetFunpIv = null;
		target.mFunPlayTv = null;
		target.mVideoFl = null;
		target.mFunPetVideoDesc = null;
		target.mFunPlayBottomLn = null;
	}
}
