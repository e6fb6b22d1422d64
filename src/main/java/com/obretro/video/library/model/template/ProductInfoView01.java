/*
 * Product detail card inflated from product_view01, showing an icon, title, price, stock and a QR
 * image, with every tap on them reported through FenXiInterface. The constructor inflates the
 * layout and finds the children, and the setters store values and fill the views. init stores the
 * reporting host and ids, wires click listeners and attaches the layout. A tap on the title also
 * opens the stored Url in a browser when it isn't empty. A tap on the card background removes the
 * layout and calls hideForm on the VideoItemFrameLayout passed to init.
 */
package com.obretro.video.library.model.template;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obretro.video.library.R;
import com.obretro.video.library.model.FenXiInterface;
import com.obretro.video.library.view.VideoItemFrameLayout;

public class ProductInfoView01 extends FrameLayout implements View.OnClickListener {

    private View inflate;

    private ImageView iv_icon;

    private TextView tv_title;

    private TextView tv_money;

    private TextView tv_stock;

    private ImageView iv_qRcode;

    private String qrCode;


    /**
     * Set only by the constructor; the context argument of init is never stored, so Glide and
     * click records always use this one.
     */
    private Context context;
    private String title;
    private String money;
    private String stock;
    private String icon;
    private String collection;
    private String media_id;
    private Activity activity;
    private String show_type;
    /**
     * Must be non-null before the title is tapped, because onClick calls equals on it directly.
     */
    private String Url;
    private String hostUrl;

    private int application_id;
    private int object_id;
    private String platform_id;

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    /**
     * Kept so the background tap handler can tell the host layout to hide the form.
     */
    private VideoItemFrameLayout videoItemFrameLayout;

    public ProductInfoView01(Context context) {
        super(context);
        this.context = context;
        inflate = inflate(context, R.layout.product_view01, null);
        iv_icon = (ImageView) inflate.findViewById(R.id.iv_detail_pri);
        tv_title = (TextView) inflate.findViewById(R.id.tv_title);
        tv_title.setFocusable(true);
        tv_title.requestFocus();
        tv_money = (TextView) inflate.findViewById(R.id.tv_money);
        tv_stock = (TextView) inflate.findViewById(R.id.tv_stock);
        iv_qRcode = (ImageView) inflate.findViewById(R.id.iv_QRcode);
    }

    public void init(final VideoItemFrameLayout videoItemFrameLayout, String hostUrl, Activity activity, Context context, String media_id, String platform_id) {
        // Detaches the inflated layout if an earlier init attached it, so init can run again
        // without adding the same child twice.
        removeAllViews();


        this.videoItemFrameLayout = videoItemFrameLayout;
        this.hostUrl = hostUrl;
        this.media_id = media_id;
        this.activity = activity;
        this.platform_id = platform_id;
        iv_icon.setOnClickListener(this);
        tv_title.setOnClickListener(this);
        tv_money.setOnClickListener(this);
        tv_stock.setOnClickListener(this);
        iv_qRcode.setOnClickListener(this);
        inflate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A hidden layout ignores the tap. After removeView the card stays empty until
                // init adds the layout again.
                if (inflate.getVisibility() == VISIBLE) {
                    removeView(inflate);
                    videoItemFrameLayout.hideForm();
                }
            }
        });

        addView(inflate);
    }

    // Consume every touch event reaching this view
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_detail_pri) {
            // ""+getShow_type() turns a null show type into the string "null" for image and text
            // records, while the link record passes the raw value, which may be null.
            FenXiInterface.getInstance(hostUrl).fenxiObjectClick(1, "info_con", icon, ""+ getShow_type(), "0", context, media_id, platform_id);
        } else if (id == R.id.iv_QRcode) {
            FenXiInterface.getInstance(hostUrl).fenxiObjectClick(1, "info_con", qrCode, ""+ getShow_type(), "0", context, media_id, platform_id);
        } else if (id == R.id.tv_title) {
            FenXiInterface.getInstance(hostUrl).fenxiObjectClick(0, "info_con", title, ""+ getShow_type(), "0", context, media_id, platform_id);
            // The title is reported on every tap, but the link is opened only when Url is
            // non-empty; a null Url throws NullPointerException here.
            if (!Url.equals("")){
                FenXiInterface.getInstance(hostUrl).fenxiObjectClick(2, "level1_URL", Url, getShow_type(), "0", context, media_id, platform_id);
                Intent intent=new Intent();
                intent.setAction("android.intent.action.VIEW");
                if (Url.startsWith("http")){
                    Uri content_url=Uri.parse(Url);

                    intent.setData(content_url);
                    // If nothing handles the VIEW intent, startActivity throws
                    // ActivityNotFoundException and the jump record is not sent.
                    activity.startActivity(intent);
                }else {
                    Uri content_url=Uri.parse("http://"+Url);

                    intent.setData(content_url);
                    activity.startActivity(intent);
                }

                // Uses the ids from setApplication_id and setObject_id, which stay 0 if those
                // setters were never called.
                FenXiInterface.getInstance(hostUrl).fenxiRelationInfoJump(media_id,platform_id,getApplication_id(),getObject_id(),Url);
            }
        } else if (id == R.id.tv_money) {
            FenXiInterface.getInstance(hostUrl).fenxiObjectClick(0, "info_con", money, ""+ getShow_type(), "0", context, media_id, platform_id);
        } else if (id == R.id.tv_stock) {
            FenXiInterface.getInstance(hostUrl).fenxiObjectClick(0, "info_con", stock, ""+ getShow_type(), "0", context, media_id, platform_id);
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        // "" keeps the previous text but still replaces the stored title used in click records;
        // null passes the check and goes to setText.
        if (!"".equals(title)) {
            this.tv_title.setText(title);
        }
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
        if (!"".equals(money)) {
            this.tv_money.setText(money);
        }
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
        if (!"".equals(stock)) {
            this.tv_stock.setText(stock);
        }
    }


    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
        // The stored string is both the image source for Glide and the value reported when the QR
        // image is tapped.
        if (!"".equals(qrCode)) {
            Glide.with(context)
                    .load(qrCode)
                    .into(iv_qRcode);
        }

    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
        // Loads with the constructor's context; "" leaves the current icon and still overwrites
        // the reported value.
        if (!"".equals(icon)) {
            Glide.with(context)
                    .load(icon)
                    .into(iv_icon);
        }
    }



    /**
     * Set this and setObject_id before a title tap so the jump record carries the right ids.
     */
    public void setApplication_id(int application_id) {
        this.application_id = application_id;
    }

    public void setObject_id(int object_id) {
        this.object_id = object_id;
    }

    public int getApplication_id() {
        return application_id;
    }

    public int getObject_id() {
        return object_id;
    }
}
