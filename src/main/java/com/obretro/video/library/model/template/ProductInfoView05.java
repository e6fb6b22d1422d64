/*
 * Displays a product card over a video item, with one image, a title, a description and two arrow
 * buttons that switch the image between a logo and the product icon. The constructor inflates
 * product_view05 and binds its views; initView stores the host, activity and ids, wires the click
 * listeners and attaches the inflated tree. A tap on the image reports it and opens productUrl in
 * an ACTION_VIEW intent when that URL is not blank, while title and description taps only send
 * reports. A tap on the inflated root that no child handles removes the tree and calls
 * videoItemFrameLayout.hideForm().
 */
package com.obretro.video.library.model.template;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obretro.video.library.R;
import com.obretro.video.library.model.FenXiInterface;
import com.obretro.video.library.model.OnVideoAdsListener;
import com.obretro.video.library.view.VideoItemFrameLayout;

public class ProductInfoView05 extends FrameLayout implements View.OnClickListener{
    private int pHeight;
    private LinearLayout rootView;
    private String hostUrl;
    private View inflate;
    private ImageView productIcon;
    private TextView productName;
    private ImageView playerPlayPause;
    /**
     * Bound once in the constructor; both arrows run next(), so they toggle the same image
     * whichever is tapped.
     */
    private final ImageView zuo;
    private final ImageView    you;
    private VideoItemFrameLayout videoItemFrameLayout;
    private OnVideoAdsListener videoAdsListener;
    private String             mProductName;
    private String             mProductDes;
    private TextView           productDes;
    private String productIconUrl;
    /**
     * False means the next toggle loads LogoUrl and true means it loads productIconUrl; it flips
     * only after a load.
     */
    private boolean booNext;
    private String LogoUrl;
    private Activity activity;
    private int application_id;
    private String media_id;
    private String platform_id;
    private String show_type;
    private int object_id;
    private String productUrl;
    float scale = 1.0f;

    public String getShow_type() {
        return show_type;
    }


    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }



    public ProductInfoView05(Context context) {
        super(context);
        this.context = context;

        // A null root leaves the tree detached until initView adds it, though its children can be
        // found now.
        inflate = inflate(context, R.layout.product_view05, null);
        zuo = (ImageView) inflate.findViewById(R.id.iv_zuo_jiantou);
        you = (ImageView) inflate.findViewById(R.id.iv_you_jiantou);

        productIcon = ((ImageView) inflate.findViewById(R.id.iv_logo_01));
        productName = ((TextView) inflate.findViewById(R.id.tv_title_02));
        productDes = ((TextView) inflate.findViewById(R.id.tv_msg_02));

        playerPlayPause = (ImageView) inflate.findViewById(R.id.iv_play);

        this.bringToFront();
        playerPlayPause.bringToFront();

    }

    public void initView(final VideoItemFrameLayout videoItemFrameLayout, final String hostUrl, Activity activity, Context context, String media_id, String platform_id, final int application_id, int object_id) {
        // Removes inflate from an earlier call so that re-adding it does not throw for a view that
        // already has a parent.
        this.removeAllViews();

        this.hostUrl=hostUrl;
        this.videoItemFrameLayout = videoItemFrameLayout;
        this.activity = activity;
        this.media_id = media_id;
        this.platform_id = platform_id;
        this.application_id = application_id;
        this.object_id = object_id;
        this.setVisibility(View.VISIBLE);
        zuo.setOnClickListener(this);
        you.setOnClickListener(this);
        productIcon.setOnClickListener(this);
        productName.setOnClickListener(this);
        productDes.setOnClickListener(this);
        // Only taps that no clickable child handled reach the root, and removal happens only while
        // it is VISIBLE.
        inflate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inflate.getVisibility()==View.VISIBLE){
                    ProductInfoView05.this.removeView(inflate);
                    videoItemFrameLayout.hideForm();
                }
            }
        });
        addView(inflate);
    }


    /**
     * Set in the constructor and used by Glide and the reports; initView's context argument is not
     * stored here.
     */
    android.content.Context context;


    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.iv_zuo_jiantou) {
            next();
        } else if (id == R.id.iv_you_jiantou) {
            next();
        } else if (id == R.id.iv_logo_01) {
            // trim() makes a URL made only of spaces count as empty, so nothing is reported or
            // opened for it.
            if (productUrl!=null&&productUrl.trim().length()>0){

                FenXiInterface.getInstance(hostUrl).fenxiObjectClick(1,"level1_iamge",productIconUrl,getShow_type(),"0",context,media_id,platform_id);
                FenXiInterface.getInstance(hostUrl).fenxiObjectClick(2,"level1_URL",productUrl,getShow_type(),"0",context,media_id,platform_id);

                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                if (productUrl.startsWith("http")){
                    Uri content_url = Uri.parse(productUrl);
                    intent.setData(content_url);
                    activity.startActivity(intent);
                }else {
                    Uri content_url = Uri.parse("http://"+productUrl);
                    intent.setData(content_url);
                    activity.startActivity(intent);
                }
                FenXiInterface.getInstance(hostUrl).fenxiRelationInfoJump(media_id, platform_id, getApplication_id(), getObject_id(),productUrl);
            }
        } else if (id == R.id.tv_title_02) {

            FenXiInterface.getInstance(hostUrl).fenxiObjectClick(0,"level1_title",mProductName,getShow_type(),"0",context,media_id,platform_id);

        } else if (id == R.id.tv_msg_02) {
            // This report passes a fixed "1" where the other reports pass getShow_type().
            FenXiInterface.getInstance(hostUrl).fenxiObjectClick(0,"level2_text",mProductDes,"1","0",context,media_id,platform_id);

        }
    }

    // Alternates the icon between the logo image and the product image
    public void next() {
        // Trace: with booNext false and LogoUrl "a", the logo loads and booNext becomes true; the
        // next tap loads productIconUrl and sets it back to false. If the chosen URL is "", the
        // method returns without flipping, so the next tap tries the same source again.
        if (!booNext){
            if ("".equals(LogoUrl)){
                return;
            }
            Glide.with(context).load(LogoUrl).into(productIcon);
        }else{
            if ("".equals(productIconUrl)){
                return;
            }
            Glide.with(context).load(productIconUrl).into(productIcon);
        }
        booNext = !booNext;
    }

    public void setOnVideoAdsListener(OnVideoAdsListener videoAdsListener) {
        this.videoAdsListener = videoAdsListener;
    }

    public ImageView getPlayerPlayPause() {
        return playerPlayPause;
    }


    public void setPlayerPlayPause(ImageView playerPlayPause) {
        this.playerPlayPause = playerPlayPause;
    }

    public TextView getProductDes() {
        return productDes;
    }

    /**
     * An empty string is stored for the report but leaves the displayed text unchanged; null is
     * not equal to "" and is passed to setText.
     */
    public void setProductDes(String productDes) {
        this.mProductDes=productDes;
        if (!"".equals(productDes)){
            this.productDes.setText(productDes);
        }
    }

    public TextView getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.mProductName = productName;
        if (!"".equals(productName)){
            this.productName.setText(productName);
        }
    }

    public ImageView getProductIcon() {
        return productIcon;
    }

    /**
     * Also the URL next() returns to; loading here does not reset booNext, so the following arrow
     * tap still follows the earlier toggle state.
     */
    public void setProductIcon(String url) {
        this.productIconUrl=url;
        if (!"".equals(url)){
            Glide.with(context).load(url).into(productIcon);
        }
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    /**
     * Stored only; the logo is shown only when next() loads it.
     */
    public void setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
    }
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
