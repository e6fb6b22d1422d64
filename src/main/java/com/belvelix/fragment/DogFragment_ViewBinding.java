/*
 * Looks up twenty views in the fragment's layout root and stores each one in a DogFragment field,
 * then clears those same fields on unbind. The constructor must run after the layout is inflated,
 * because a missing id or a view of the wrong class makes the lookup throw. unbind may run only
 * once: the binding forgets its target first, so a second call fails instead of silently doing
 * nothing.
 */
package com.belvelix.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvelix.R;
import com.open.androidtvwidget.view.MainLayout;
import com.open.androidtvwidget.view.MainUpView;

/**
 * Binds the DogFragment views named by its @BindView fields.
 */
public class DogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as spent.
   */
  private DogFragment target;

  /**
   * source is the view tree searched for each id; the fields are written directly, so they must
   * not be private in DogFragment.
   */
  public DogFragment_ViewBinding(final DogFragment target, View source) {
    this.target = target;

    // The quoted string only names the field in the exception message when the view is missing or
    // is of another type.
    target.mMainUpView1 = Utils.findRequiredViewAsType(source, R.id.mainUpView1, "field 'mMainUpView1'", MainUpView.class);
    target.mContent11 = Utils.findRequiredViewAsType(source, R.id.content11, "field 'mContent11'", RelativeLayout.class);
    target.mHomeOneJiaobiaoIv = Utils.findRequiredViewAsType(source, R.id.home_one_jiaobiao_iv, "field 'mHomeOneJiaobiaoIv'", ImageView.class);
    target.mDogLunboLargeTv = Utils.findRequiredViewAsType(source, R.id.dog_lunbo_large_tv, "field 'mDogLunboLargeTv'", TextView.class);
    target.mDogLunboSmallIv1 = Utils.findRequiredViewAsType(source, R.id.dog_lunbo_small_iv1, "field 'mDogLunboSmallIv1'", ImageView.class);
    target.mDogLunboSmallIv2 = Utils.findRequiredViewAsType(source, R.id.dog_lunbo_small_iv2, "field 'mDogLunboSmallIv2'", ImageView.class);
    target.mDogLunboSmallIv3 = Utils.findRequiredViewAsType(source, R.id.dog_lunbo_small_iv3, "field 'mDogLunboSmallIv3'", ImageView.class);
    target.mDogLunboSmallIv4 = Utils.findRequiredViewAsType(source, R.id.dog_lunbo_small_iv4, "field 'mDogLunboSmallIv4'", ImageView.class);
    target.mDogPaiboIv = Utils.findRequiredViewAsType(source, R.id.dog_paibo_iv, "field 'mDogPaiboIv'", ImageView.class);
    target.mDogIvOne = Utils.findRequiredViewAsType(source, R.id.dog_iv_one, "field 'mDogIvOne'", ImageView.class);
    target.mDogTvOne = Utils.findRequiredViewAsType(source, R.id.dog_tv_one, "field 'mDogTvOne'", TextView.class);
    target.mDogIvTwo = Utils.findRequiredViewAsType(source, R.id.dog_iv_two, "field 'mDogIvTwo'", ImageView.class);
    target.mDogTvTwo = Utils.findRequiredViewAsType(source, R.id.dog_tv_two, "field 'mDogTvTwo'", TextView.class);
    target.mDogIvThree = Utils.findRequiredViewAsType(source, R.id.dog_iv_three, "field 'mDogIvThree'", ImageView.class);
    target.mDogTvThree = Utils.findRequiredViewAsType(source, R.id.dog_tv_three, "field 'mDogTvThree'", TextView.class);
    target.mDogIvFour = Utils.findRequiredViewAsType(source, R.id.dog_iv_four, "field 'mDogIvFour'", ImageView.class);
    target.mDogTvFour = Utils.findRequiredViewAsType(source, R.id.dog_tv_four, "field 'mDogTvFour'", TextView.class);
    target.mMainLay = Utils.findRequiredViewAsType(source, R.id.main_lay, "field 'mMainLay'", MainLayout.class);
    target.hone_lunbo_vp = Utils.findRequiredViewAsType(source, R.id.hone_lunbo_vp, "field 'hone_lunbo_vp'", ViewPager.class);
    target.dog_tv_pai = Utils.findRequiredViewAsType(source, R.id.dog_tv_pai, "field 'dog_tv_pai'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local first so that it can be cleared before the views are
    // released.
    DogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old views, so a destroyed view
    // tree is not held; the fields stay null until a new binding is made.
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
