/*
 * Butter Knife binding for HuodongActivity: the constructor assigns two ImageViews, a ViewPagerTV,
 * two TextViews and a LinearLayout from the source view to the activity's fields, and unbind sets
 * all six back to null once, throwing on a second call.
 */
package com.belvelix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvelix.R;
import com.open.androidtvwidget.view.ViewPagerTV;

public class HuodongActivity_ViewBinding implements Unbinder {
    private HuodongActivity target;

    public HuodongActivity_ViewBinding(HuodongActivity target) {
        // Without an explicit source the lookup runs on the decor view, so setContentView must
        // have been called first.
        this(target, target.getWindow().getDecorView());
    }

    public HuodongActivity_ViewBinding(HuodongActivity target, View source) {
        this.target = target;

        // The field names mActDogChannelIvLeft and mActDogChannelIvRight are bound to the
        // act_huodong_iv_left and act_huodong_iv_right ids, so renaming either side means changing
        // this mapping.
        target.mActDogChannelIvLeft = Utils.findRequiredViewAsType(source, R.id.act_huodong_iv_left, "field 'mActDogChannelIvLeft'", ImageView.class);
        target.mActDogChannelIvRight = Utils.findRequiredViewAsType(source, R.id.act_huodong_iv_right, "field 'mActDogChannelIvRight'", ImageView.class);
        // The pager is bound as ViewPagerTV; the layout must declare that class or the cast check
        // throws.
        target.mActHuodongVp = Utils.findRequiredViewAsType(source, R.id.act_huodong_vp, "field 'mActHuodongVp'", ViewPagerTV.class);
        target.mActHuodongTvCurrent = Utils.findRequiredViewAsType(source, R.id.act_huodong_tv_current, "field 'mActHuodongTvCurrent'", TextView.class);
        target.mActHuodongTvSum = Utils.findRequiredViewAsType(source, R.id.act_huodong_tv_sum, "field 'mActHuodongTvSum'", TextView.class);
        target.mActHuodongLn = Utils.findRequiredViewAsType(source, R.id.act_huodong_ln, "field 'mActHuodongLn'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HuodongActivity target = this.target;
        // This guard makes unbind single-use: target is cleared right after, before the fields are
        // reset.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActDogChannelIvLeft = null;
        target.mActDogChannelIvRight = null;
        target.mActHuodongVp = null;
        target.mActHuodongTvCurrent = null;
        target.mActHuodongTvSum = null;
        target.mActHuodongLn = null;
    }
}
