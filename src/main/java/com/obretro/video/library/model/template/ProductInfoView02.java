/*
 * Shows a product card inside a FrameLayout and passes each tap on its images or labels to
 * FenXiInterface.fenxiObjectClick. The constructor inflates product_view02 once and looks up its
 * child views. init() then wires the tap listeners, spins three images and attaches the inflated
 * layout. Each setter stores a string and pushes it into its widget: image setters load it through
 * Glide and text setters show it with setText. onClick later reports the stored value of whichever
 * widget was tapped, so the setters must run before taps for the reports to carry content.
 */
package com.obretro.video.library.model.template;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obretro.video.library.R;
import com.obretro.video.library.model.FenXiInterface;
import com.obretro.video.library.view.VideoItemFrameLayout;

/**
 * Acts as the click listener for all twelve tappable children; iv_green, iv_red and iv_blue get no
 * listener and are only animated.
 */
public class ProductInfoView02 extends FrameLayout implements View.OnClickListener {

    private String hostUrl;
    private View inflate;
    private String media_id,platform_id;
    /**
     * Image fields (icon, like, performance, explain, qr_code) hold URLs given to Glide, and the
     * rest hold displayed text; onClick reports these stored strings, not what the widgets
     * currently show.
     */
    private String like, performance, explain, icon, car_type, car_msg, qr_code, title, msg;
    private String tv_like_msg, tv_performance_msg, tv_explain_msg;
    private Context context;

    /**
     * Sent in every report as "" + show_type, so an unset value reaches FenXiInterface as the text
     * "null".
     */
    private String show_type;
    private VideoItemFrameLayout videoItemFrameLayout;
    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public ProductInfoView02(Context context) {
        super(context);
        init1(context);
    }

    private TextView tv_title, tv_msg, tv_like, tv_performance, tv_explain, tv_car_type, tv_car_msg;
    private ImageView iv_green, iv_red, iv_blue,iv_icon,iv_like,iv_performance,iv_explain,iv_qr_code;

    /**
     * Called only from the constructor, so the field context is set before any setter uses it with
     * Glide. The layout is inflated with a null root, so it stays detached until init() adds it.
     */
    private void init1(final Context mContext) {
        context = mContext;

        inflate = inflate(context, R.layout.product_view02, null);
        iv_green = (ImageView) inflate.findViewById(R.id.iv_green);
        iv_red = (ImageView) inflate.findViewById(R.id.iv_red);
        iv_blue = (ImageView) inflate.findViewById(R.id.iv_blue);

        iv_icon = (ImageView) inflate.findViewById(R.id.iv_pro02_icon);
        iv_like = (ImageView) inflate.findViewById(R.id.iv_like);
        iv_performance = (ImageView) inflate.findViewById(R.id.iv_performance);
        iv_explain = (ImageView) inflate.findViewById(R.id.iv_explain);
        tv_like = (TextView) inflate.findViewById(R.id.tv_like);
        tv_performance = (TextView) inflate.findViewById(R.id.tv_performance);
        tv_explain = (TextView) inflate.findViewById(R.id.tv_explain);
        tv_car_type = (TextView) inflate.findViewById(R.id.tv_car_type);
        tv_car_msg = (TextView) inflate.findViewById(R.id.tv_car_msg);
        iv_qr_code = (ImageView) inflate.findViewById(R.id.iv_car_QRcode);
        tv_title = (TextView) inflate.findViewById(R.id.tv_title);
        tv_msg = (TextView) inflate.findViewById(R.id.tv_msg);
    }

    /**
     * removeAllViews() runs first so that a second call detaches inflate before addView re-adds
     * it; adding a view that still has a parent would throw IllegalStateException. The context
     * argument is not stored; the field set in the constructor stays in use.
     */
    public void init(final VideoItemFrameLayout videoItemFrameLayout, String hostUrl, Context context, String media_id,final String platform_id) {
        this.removeAllViews();
        this.videoItemFrameLayout = videoItemFrameLayout;
        this.hostUrl = hostUrl;
        this.media_id = media_id;
        this.platform_id = platform_id;

        iv_icon.setOnClickListener(this);
        iv_like.setOnClickListener(this);
        iv_performance.setOnClickListener(this);
        tv_like.setOnClickListener(this);
        iv_explain.setOnClickListener(this);
        tv_performance.setOnClickListener(this);
        tv_explain.setOnClickListener(this);
        tv_car_type.setOnClickListener(this);
        tv_car_msg.setOnClickListener(this);
        iv_qr_code.setOnClickListener(this);
        tv_title.setOnClickListener(this);
        tv_msg.setOnClickListener(this);


        // Rotates once from 0 to 359 degrees about each view's centre over 500 ms. setFillAfter
        // keeps the final angle after it ends. Sharing one animation object starts all three
        // images together.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 359,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500);
        rotateAnimation.setFillAfter(true);
        iv_green.startAnimation(rotateAnimation);
        iv_red.startAnimation(rotateAnimation);
        iv_blue.startAnimation(rotateAnimation);

        // A tap on the card's background removes the layout and calls hideForm() on the owning
        // item. After that, init() must run again to show the card.
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inflate.getVisibility() == View.VISIBLE) {
                    removeView(inflate);
                    videoItemFrameLayout.hideForm();
                }
            }
        });
        addView(inflate);


    }

    /**
     * 默认使用大数据后台的code
     *
     * @param v
     */
    @Override
    public void onClick(View v) {

        // Image widgets report with first argument 1 and text widgets with 0, always under
        // "info_con" with "0" as the fifth argument. For example, a tap on iv_like sends (1,
        // "info_con", like, ...), while a tap on tv_like sends (0, "info_con", tv_like_msg, ...).
        int i = v.getId();
        if (i == R.id.iv_pro02_icon) {
            FenXiInterface.getInstance(hostUrl).fenxiObjectClick(1, "info_con", icon, "" + this.getShow_type(), "0", context, media_id,platform_id);
        } else if (i == R.id.iv_like) {
            FenXiInterface.getInstance(hostUrl).fenxiObjectClick(1, "info_con", like, "" + this.getShow_type(), "0", context, media_id,platform_id);
        } else if (i == R.id.iv_performance) {
            FenXiInterface.getInstance(hostUrl).fenxiObjectClick(1, "info_con", performance, "" + this.getShow_type(), "0", context, media_id,platform_id);
        } else if (i == R.id.iv_explain) {
            FenXiInterface.getInstance(hostUrl).fenxiObjectClick(1, "info_con", explain, "" + this.getShow_type(), "0", context, media_id,platform_id);
        } else if (i == R.id.tv_like) {
            FenXiInterface.getInstance(hostUrl).fenxiObjectClick(0, "info_con", tv_like_msg, "" + this.getShow_type(), "0", context, media_id,platform_id);
        } else if (i == R.id.tv_performance) {
            FenXiInterface.getInstance(hostUrl).fenxiObjectClick(0, "info_con", tv_performance_msg, "" + this.getShow_type(), "0", context, media_id,platform_id);
        } else if (i == R.id.tv_explain) {
            FenXiInterface.getInstance(hostUrl).fenxiObjectClick(0, "info_con", tv_explain_msg, "" + this.getShow_type(), "0", context, media_id,platform_id);
        } else if (i == R.id.tv_car_type) {
            FenXiInterface.getInstance(hostUrl).fenxiObjectClick(0, "info_con", car_type, "" + this.getShow_type(), "0", context, media_id,platform_id);
        } else if (i == R.id.tv_car_msg) {
            FenXiInterface.getInstance(hostUrl).fenxiObjectClick(0, "info_con",car_msg, "" + this.getShow_type(), "0", context, media_id,platform_id);
        } else if (i == R.id.iv_car_QRcode) {
            FenXiInterface.getInstance(hostUrl).fenxiObjectClick(1, "info_con", qr_code, "" + this.getShow_type(), "0", context, media_id,platform_id);
        } else if (i == R.id.tv_title) {
            FenXiInterface.getInstance(hostUrl).fenxiObjectClick(0, "info_con", title, "" + this.getShow_type(), "0", context, media_id,platform_id);
        } else if (i == R.id.tv_msg) {
            FenXiInterface.getInstance(hostUrl).fenxiObjectClick(0, "info_con", msg, "" + this.getShow_type(), "0", context, media_id,platform_id);
        }
    }


    public String getIcon() {
        return icon;
    }

    /**
     * An empty string only updates the field and leaves the previous image in place; null is not
     * equal to "", so it reaches Glide.
     */
    public void setIcon(String icon) {
        this.icon = icon;
        if(!"".equals(icon)){
            Glide.with(context).load(icon).into(iv_icon);
        }
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
        if(!"".equals(like)){
            Glide.with(context).load(like).into(iv_like);
        }
    }
    public String getPerformance() {
        return performance;
    }

    /**
     * Unlike the other image setters, this has no empty-string check, so "" is also handed to
     * Glide.
     */
    public void setPerformance(String performance) {
        this.performance = performance;
        Glide.with(context).load(performance).into(iv_performance);
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
        if(!"".equals(explain)){
            Glide.with(context).load(explain).into(iv_explain);
        }
    }

    public String getCar_type() {
        return car_type;
    }

    /**
     * Besides showing the text, this also makes the label focusable and requests focus. Nothing
     * happens to the widget when the value is empty.
     */
    public void setCar_type(String car_type) {
        this.car_type = car_type;
        if(!"".equals(car_type)){
            tv_car_type.setText(car_type);
            tv_car_type.requestFocus();
            tv_car_type.setFocusable(true);
        }
    }

    public String getCar_msg() {
        return car_msg;
    }

    /**
     * An empty value keeps the earlier text on screen, but the field still becomes "", so a later
     * tap reports "".
     */
    public void setCar_msg(String car_msg) {
        this.car_msg = car_msg;
        if(!"".equals(car_msg)){
            tv_car_msg.setText(car_msg);
        }
    }

    public String getQr_code() {
        return qr_code;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
        if(!"".equals(qr_code)){
            Glide.with(context).load(qr_code).into(iv_qr_code);
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        if(!"".equals(title)){
            tv_title.setText(title);
        }
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
        if(!"".equals(msg)){
            tv_msg.setText(msg);
        }
    }

    public String getTv_like_msg() {
        return tv_like_msg;
    }

    /**
     * The label text and the tap report share this one value. The same holds for the performance
     * and explain labels below.
     */
    public void setTv_like_msg(String tv_like_msg) {
        this.tv_like_msg = tv_like_msg;
        if(!"".equals(tv_like_msg)){
            tv_like.setText(tv_like_msg);
        }
    }

    public String getTv_performance_msg() {
        return tv_performance_msg;
    }

    public void setTv_performance_msg(String tv_performance_msg) {
        this.tv_performance_msg = tv_performance_msg;
        if(!"".equals(tv_performance_msg)){
            tv_performance.setText(tv_performance_msg);
        }
    }

    public String getTv_explain_msg() {
        return tv_explain_msg;
    }

    public void setTv_explain_msg(String tv_explain_msg) {
        this.tv_explain_msg = tv_explain_msg;
        if(!"".equals(tv_explain_msg)){
            tv_explain.setText(tv_explain_msg);
        }

    }
}
