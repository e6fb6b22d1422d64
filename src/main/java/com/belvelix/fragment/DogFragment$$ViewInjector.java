/*
 * Copies views out of an inflated layout into the matching fields of a DogFragment and later
 * clears those fields. `inject` runs first. For each of twenty resource ids it finds the view in
 * `source` through the Finder, casts it to the field's type, and assigns it to `target`. `reset`
 * sets the same twenty fields back to null so the fragment keeps no references to views it no
 * longer shows. The two methods must cover the same fields, so a field added to one belongs in the
 * other.
 */
package com.belvelix.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.belvelix.R;

/**
 * Parameterised on any subtype of DogFragment, so the same injector can fill a subclass's
 * inherited view fields.
 */
public class DogFragment$$ViewInjector<T extends DogFragment> implements ButterKnife.Injector<T> {
  /**
   * `source` is whatever the Finder searches, such as a View or an Activity. Each quoted field
   * description is only used in the error the Finder raises when an id is absent or the view has
   * the wrong type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is not in the layout. Every
    // one of these views must therefore exist, or injection stops at the first missing one.
    view = finder.findRequiredView(source, R.id.mainUpView1, "field 'mMainUpView1'");
    target.mMainUpView1 = finder.castView(view, R.id.mainUpView1, "field 'mMainUpView1'");
    view = finder.findRequiredView(source, R.id.content11, "field 'mContent11'");
    target.mContent11 = finder.castView(view, R.id.content11, "field 'mContent11'");
    view = finder.findRequiredView(source, R.id.home_one_jiaobiao_iv, "field 'mHomeOneJiaobiaoIv'");
    target.mHomeOneJiaobiaoIv = finder.castView(view, R.id.home_one_jiaobiao_iv, "field 'mHomeOneJiaobiaoIv'");
    view = finder.findRequiredView(source, R.id.dog_lunbo_large_tv, "field 'mDogLunboLargeTv'");
    target.mDogLunboLargeTv = finder.castView(view, R.id.dog_lunbo_large_tv, "field 'mDogLunboLargeTv'");
    view = finder.findRequiredView(source, R.id.dog_lunbo_small_iv1, "field 'mDogLunboSmallIv1'");
    target.mDogLunboSmallIv1 = finder.castView(view, R.id.dog_lunbo_small_iv1, "field 'mDogLunboSmallIv1'");
    view = finder.findRequiredView(source, R.id.dog_lunbo_small_iv2, "field 'mDogLunboSmallIv2'");
    target.mDogLunboSmallIv2 = finder.castView(view, R.id.dog_lunbo_small_iv2, "field 'mDogLunboSmallIv2'");
    view = finder.findRequiredView(source, R.id.dog_lunbo_small_iv3, "field 'mDogLunboSmallIv3'");
    target.mDogLunboSmallIv3 = finder.castView(view, R.id.dog_lunbo_small_iv3, "field 'mDogLunboSmallIv3'");
    view = finder.findRequiredView(source, R.id.dog_lunbo_small_iv4, "field 'mDogLunboSmallIv4'");
    target.mDogLunboSmallIv4 = finder.castView(view, R.id.dog_lunbo_small_iv4, "field 'mDogLunboSmallIv4'");
    view = finder.findRequiredView(source, R.id.dog_paibo_iv, "field 'mDogPaiboIv'");
    target.mDogPaiboIv = finder.castView(view, R.id.dog_paibo_iv, "field 'mDogPaiboIv'");
    view = finder.findRequiredView(source, R.id.dog_iv_one, "field 'mDogIvOne'");
    target.mDogIvOne = finder.castView(view, R.id.dog_iv_one, "field 'mDogIvOne'");
    view = finder.findRequiredView(source, R.id.dog_tv_one, "field 'mDogTvOne'");
    target.mDogTvOne = finder.castView(view, R.id.dog_tv_one, "field 'mDogTvOne'");
    view = finder.findRequiredView(source, R.id.dog_iv_two, "field 'mDogIvTwo'");
    target.mDogIvTwo = finder.castView(view, R.id.dog_iv_two, "field 'mDogIvTwo'");
    view = finder.findRequiredView(source, R.id.dog_tv_two, "field 'mDogTvTwo'");
    target.mDogTvTwo = finder.castView(view, R.id.dog_tv_two, "field 'mDogTvTwo'");
    view = finder.findRequiredView(source, R.id.dog_iv_three, "field 'mDogIvThree'");
    target.mDogIvThree = finder.castView(view, R.id.dog_iv_three, "field 'mDogIvThree'");
    view = finder.findRequiredView(source, R.id.dog_tv_three, "field 'mDogTvThree'");
    target.mDogTvThree = finder.castView(view, R.id.dog_tv_three, "field 'mDogTvThree'");
    view = finder.findRequiredView(source, R.id.dog_iv_four, "field 'mDogIvFour'");
    target.mDogIvFour = finder.castView(view, R.id.dog_iv_four, "field 'mDogIvFour'");
    view = finder.findRequiredView(source, R.id.dog_tv_four, "field 'mDogTvFour'");
    target.mDogTvFour = finder.castView(view, R.id.dog_tv_four, "field 'mDogTvFour'");
    view = finder.findRequiredView(source, R.id.main_lay, "field 'mMainLay'");
    target.mMainLay = finder.castView(view, R.id.main_lay, "field 'mMainLay'");
    // These last two fields keep their unprefixed names, so any rename in DogFragment must also
    // change the field and description here.
    view = finder.findRequiredView(source, R.id.hone_lunbo_vp, "field 'hone_lunbo_vp'");
    target.hone_lunbo_vp = finder.castView(view, R.id.hone_lunbo_vp, "field 'hone_lunbo_vp'");
    view = finder.findRequiredView(source, R.id.dog_tv_pai, "field 'dog_tv_pai'");
    target.dog_tv_pai = finder.castView(view, R.id.dog_tv_pai, "field 'dog_tv_pai'");
  }

  /**
   * Must null exactly the fields that `inject` assigned. Otherwise a stale view reference outlives
   * the layout it came from.
   */
  @Override public void reset(T target) {
    target.mMainUpView1 = null;
    target.mContent11 = null;
    target.mHomeOneJiaobiaoIv = null;
    target.mDogLunboLargeTv = null;
    target.mDogLunboSmallIv1 = null;
    target.mDogLunboSmallIv2 = null;
    target.mDogLunboSmallIv3 = null;
    target.mDogLunboSmallIv4 = null;
    target.mDogPaiboIv = null;
    target.mDogIvOne = null;
    target.mDogTvOne = null;
    target.mDogIvTwo = null;
    target.mDogTvTwo = null;
    target.mDogIvThree = null;
    target.mDogTvThree = null;
    target.mDogIvFour = null;
    target.mDogTvFour = null;
    target.mMainLay = null;
    target.hone_lunbo_vp = null;
    target.dog_tv_pai = null;
  }
}
