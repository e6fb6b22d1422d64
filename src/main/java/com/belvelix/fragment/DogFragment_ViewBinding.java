package com.belvelix.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvelix.R;
import com.belvelix.androidtvwidget.view.MainLayout;
import com.belvelix.androidtvwidget.view.MainUpView;
import com.belvelix.androidtvwidget.view.ReflectItemView;

/**
 * Binds DogFragment's view fields from its layout and clears them again in unbind. Every binding
 * is required: a missing id, or a view of another type, throws at construction with a message
 * naming the quoted field.
 */
public class DogFragment_ViewBinding implements Unbinder {
  private DogFragment target;

  /**
   * source must be the inflated root that holds every id below. The target fields are assigned
   * directly, so none of them can be private.
   */
  public DogFragment_ViewBinding(DogFragment target, View source) {
    this.target = target;

    // This id is also looked up by FunContentFragment_ViewBinding. Each binding resolves it
    // against its own source, so the two lookups do not clash.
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
    // Field names here mix naming styles. Keep each quoted string equal to the Java field name so
    // failure messages point at the right field.
    target.hone_lunbo_vp = Utils.findRequiredViewAsType(source, R.id.hone_lunbo_vp, "field 'hone_lunbo_vp'", ViewPager.class);
    target.dog_tv_pai = Utils.findRequiredViewAsType(source, R.id.dog_tv_pai, "field 'dog_tv_pai'", TextView.class);
    target.mDogCarouseltwo = Utils.findRequiredViewAsType(source, R.id.dog_carouseltwo, "field 'mDogCarouseltwo'", ReflectItemView.class);
    target.mDogCarouselthree = Utils.findRequiredViewAsType(source, R.id.dog_carouselthree, "field 'mDogCarouselthree'", ReflectItemView.class);
    target.mDogCarouselfour = Utils.findRequiredViewAsType(source, R.id.dog_carouselfour, "field 'mDogCarouselfour'", ReflectItemView.class);
    // Each VIP image view is bound separately from its ReflectItemView. A layout used here must
    // define both ids.
    target.mDogBottonPaiboVip = Utils.findRequiredViewAsType(source, R.id.dog_botton_paibo_vip, "field 'mDogBottonPaiboVip'", ImageView.class);
    target.mDogVideoOne = Utils.findRequiredViewAsType(source, R.id.dog_video_one, "field 'mDogVideoOne'", ReflectItemView.class);
    target.mDogBottonOneVip = Utils.findRequiredViewAsType(source, R.id.dog_botton_one_vip, "field 'mDogBottonOneVip'", ImageView.class);
    target.mDogBottonOne = Utils.findRequiredViewAsType(source, R.id.dog_botton_one, "field 'mDogBottonOne'", ReflectItemView.class);
    target.mDogBottonTwoVip = Utils.findRequiredViewAsType(source, R.id.dog_botton_two_vip, "field 'mDogBottonTwoVip'", ImageView.class);
    target.mDogBottonTwo = Utils.findRequiredViewAsType(source, R.id.dog_botton_two, "field 'mDogBottonTwo'", ReflectItemView.class);
    target.mDogBottonThreeVip = Utils.findRequiredViewAsType(source, R.id.dog_botton_three_vip, "field 'mDogBottonThreeVip'", ImageView.class);
    target.mDogBottonThree = Utils.findRequiredViewAsType(source, R.id.dog_botton_three, "field 'mDogBottonThree'", ReflectItemView.class);
    target.mDogBottonFourVip = Utils.findRequiredViewAsType(source, R.id.dog_botton_four_vip, "field 'mDogBottonFourVip'", ImageView.class);
    target.mDogBottonFour = Utils.findRequiredViewAsType(source, R.id.dog_botton_four, "field 'mDogBottonFour'", ReflectItemView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and clearing this.target first means a second unbind call hits the guard
    // and throws instead of running twice.
    DogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the old view tree be released while the fragment object
    // itself remains. Any field bound in the constructor must also be cleared here.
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
    target.mDogCarouseltwo = null;
    target.mDogCarouselthree = null;
    target.mDogCarouselfour = null;
    target.mDogBottonPaiboVip = null;
    target.mDogVideoOne = null;
    target.mDogBottonOneVip = null;
    target.mDogBottonOne = null;
    target.mDogBottonTwoVip = null;
    target.mDogBottonTwo = null;
    target.mDogBottonThreeVip = null;
    target.mDogBottonThree = null;
    target.mDogBottonFourVip = null;
    target.mDogBottonFour = null;
  }
}
