package com.belvelix.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvelix.R;

public class DogDetailsActivity_ViewBinding implements Unbinder {
    private DogDetailsActivity target;

    public DogDetailsActivity_ViewBinding(DogDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DogDetailsActivity_ViewBinding(DogDetailsActivity target, View source) {
        this.target = target;

        target.mActDongDetailsWebview = Utils.findRequiredViewAsType(source, R.id.act_dong_details_webview, "field 'mActDongDetailsWebview'", WebView.class);
        target.mActDongDetailsIvQrcode = Utils.findRequiredViewAsType(source, R.id.act_dong_details_iv_qrcode, "field 'mActDongDetailsIvQrcode'", ImageView.class);
        target.lnUser = Utils.findRequiredViewAsType(source, R.id.ln_user, "field 'lnUser'", LinearLayout.class);
        target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
        target.my = Utils.findRequiredViewAsType(source, R.id.my_iv, "field 'my'", ImageView.class);
        target.lnVip = Utils.findRequiredViewAsType(source, R.id.ln_vip, "field 'lnVip'", LinearLayout.class);
        target.buyVip = Utils.findRequiredViewAsType(source, R.id.buy_vip_iv, "field 'buyVip'", ImageView.class);
        target.llVipTime = Utils.findRequiredViewAsType(source, R.id.ln_vip_time, "field 'llVipTime'", LinearLayout.class);
        target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.vip_time, "field 'tvVipTime'", TextView.class);
        target.mTopTimeIv = Utils.findRequiredViewAsType(source, R.id.top_time_iv, "field 'mTopTimeIv'", ImageView.class);
        target.mTopBackTime = Utils.findRequiredViewAsType(source, R.id.top_back_time, "field 'mTopBackTime'", TextView.class);
        target.mActDogDetailsLoginout = Utils.findRequiredViewAsType(source, R.id.act_dog_details_loginout, "field 'mActDogDetailsLoginout'", Button.class);
    }

    @Override
    public void unbind() {
        DogDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActDongDetailsWebview = null;
        target.mActDongDetailsIvQrcode = null;
        target.lnUser = null;
        target.tvUser = null;
        target.my = null;
        target.lnVip = null;
        target.buyVip = null;
        target.llVipTime = null;
        target.tvVipTime = null;
        target.mTopTimeIv = null;
        target.mTopBackTime = null;
        target.mActDogDetailsLoginout = null;
    }
}
