/*
 * Displays a product and brand overlay on top of a video item, fills it from string setters, and
 * reports taps through FenXiInterface. The constructor inflates product_view04 without attaching
 * it and binds its child views in init; initView must then run to store the host, activity and
 * ids, wire the listeners and attach the inflated tree. Each setter keeps its raw string so
 * onClick can report exactly what was shown. Tapping the description reports it and opens
 * productUrl with an ACTION_VIEW intent, tapping ll_msg swaps the brand row for a new
 * BrandInfoView01, and tapping elsewhere on the inflated root removes it and calls
 * videoItemFrameLayout.hideForm().
 */
package com.obretro.video.library.model.template;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obretro.video.library.R;
import com.obretro.video.library.model.CircleImageView;
import com.obretro.video.library.model.FenXiInterface;
import com.obretro.video.library.model.OnVideoAdsListener;
import com.obretro.video.library.utils.DisplayUtil;
import com.obretro.video.library.view.VideoItemFrameLayout;

public class ProductInfoView04 extends FrameLayout implements View.OnClickListener{
    private String hostUrl;
    /**
     * Context from the constructor, used for Glide loads, click reports and the BrandInfoView01
     * built in onClick; initView's context argument does not replace it.
     */
    private android.content.Context context;
    private View                    inflate;
    private CircleImageView         brandLogo;
    private TextView                brandName;
    private TextView date;
    private TextView productName;
    private ImageView productIcon;
    private TextView productDes;
    private TextView productPrice;
    private TextView productLookNum;
    private TextView productCommentNum;
    private TextView productCollectionNum;
    private TextView productRecommendNum;
    private ImageView playerPlayPause;
    private int width;
    private BrandInfoView01 fl_brand_01;
    public LinearLayout ll_brand;
    private OnVideoAdsListener videoAdsListener;
    private String       productDesStr;
    private LinearLayout ll_msg;
    private String       productUrl1;
    private String       productText1;
    private BrandInfoView01 biv;
    private Activity     activity;
    /**
     * Multiplier for the arrow slide distance, also passed to BrandInfoView01.init; it is fixed at
     * 1.0 in this class.
     */
    private float scale = 1.0f;
    private String brandDesStr;
    private String brandLogoStr;
    private String brandNameStr;
    private String productNameStr;
    private String brandUrl;
    private String platform_id;
    private String media_id;

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    private String show_type;
    private String productUrl;
    private VideoItemFrameLayout videoItemFrameLayout;
    private int application_id;

    public void setApplication_id(int application_id) {
        this.application_id = application_id;
    }

    public void setObject_id(int object_id) {
        this.object_id = object_id;
    }

    public int getApplication_id() {

        return application_id;
    }

    private int object_id;

    public int getObject_id() {
        return object_id;
    }

    public ProductInfoView04(android.content.Context context) {
        super(context);
        this.context = context;

        // A null root means the inflated tree has no parent yet, so init can look up its children
        // but nothing is drawn until initView calls addView.
        inflate = inflate(context, R.layout.product_view04, null);
        init();
    }

    private void init() {
        fl_brand_01 = (BrandInfoView01) inflate.findViewById(R.id.fl_brand_01);
        ll_brand = (LinearLayout) inflate.findViewById(R.id.ll_brand_01);
        brandLogo = (CircleImageView) inflate.findViewById(R.id.iv_logo);
        brandName = (TextView) inflate.findViewById(R.id.tv_name);
        TextView tv_num_fans = (TextView) inflate.findViewById(R.id.tv_num_fans);
        ll_msg = (LinearLayout) inflate.findViewById(R.id.ll_msg);
        ImageView iv_jiantou02 = (ImageView) inflate.findViewById(R.id.iv_jiantou02);

        // Repeatedly slides the arrow hints to the left
        ObjectAnimator xy02 = ObjectAnimator.ofFloat(iv_jiantou02,"translationX",0, DisplayUtil.dip2px(context, -16 * scale));
        xy02.setDuration(2000);
        xy02.setInterpolator(new DecelerateInterpolator());
        // With a 2000 ms duration, 10000 repeats gives 10001 runs, about 20002 seconds of sliding;
        // the default restart mode snaps the arrow back to 0 at the start of each run.
        xy02.setRepeatCount(10000);
        xy02.start();
        date = (TextView) inflate.findViewById(R.id.tv_time);
        productName = (TextView) inflate.findViewById(R.id.tv_title);
        ImageView iv_jiantou04 = (ImageView) inflate.findViewById(R.id.iv_jiantou04);
        // Same slide as the first arrow: 0 to dip2px of -16 * scale, so both arrows move in step.
        ObjectAnimator xy04 = ObjectAnimator.ofFloat(iv_jiantou04,"translationX",0, DisplayUtil.dip2px(context, -16 * scale));
        xy04.setDuration(2000);
        xy04.setInterpolator(new DecelerateInterpolator());
        xy04.setRepeatCount(10000);
        xy04.start();

        productIcon = (ImageView) inflate.findViewById(R.id.iv_msg_image);
        productDes = (TextView) inflate.findViewById(R.id.tv_msg);
        productPrice = (TextView) inflate.findViewById(R.id.tv_msg_money);
        productLookNum = (TextView) inflate.findViewById(R.id.tv_num_coordinates);
        productCommentNum = (TextView) inflate.findViewById(R.id.tv_num_comments);
        productCollectionNum = (TextView) inflate.findViewById(R.id.tv_num_collection);
        productRecommendNum = (TextView) inflate.findViewById(R.id.tv_num_share);
        playerPlayPause = (ImageView) inflate.findViewById(R.id.iv_play);

        this.bringToFront();
        // Raises the play icon above its siblings so the other inflated views do not cover it.
        playerPlayPause.bringToFront();
    }

    /**
     * Callers must invoke this after construction; setters may run before or after, but the
     * overlay is only shown once this has run.
     */
    public void initView(final VideoItemFrameLayout videoItemFrameLayout,String hostUrl,Activity activity,Context context,String media_id,String platform_id,int application_id,int object_id) {
        // Detaches inflate from an earlier call first, because adding a view that still has a
        // parent throws IllegalStateException.
        this.removeAllViews();

        this.videoItemFrameLayout = videoItemFrameLayout;
        this.hostUrl=hostUrl;
        this.activity = activity;
        this.media_id = media_id;
        this.platform_id = platform_id;
        this.application_id = application_id;
        this.object_id = object_id;

        // Shows the overlay again on every call, whatever visibility an earlier state left it
        // with.
        this.setVisibility(View.VISIBLE);
        brandLogo.setOnClickListener(this);
        brandName.setOnClickListener(this);
        productName.setOnClickListener(this);
        productIcon.setOnClickListener(this);
        productDes.setOnClickListener(this);
        ll_msg.setOnClickListener(this);
        // Receives taps on the inflated root that no clickable child handled; the visibility check
        // skips the removal when the root is not VISIBLE.
        inflate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inflate.getVisibility()==View.VISIBLE){
                    ProductInfoView04.this.removeView(inflate);
                    videoItemFrameLayout.hideForm();
                }
            }
        });
        addView(inflate);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return true;
    }

    public ImageView getPlayerPlayPause() {
        return playerPlayPause;
    }


    public CircleImageView getBrandLogo() {
        return brandLogo;
    }

    /**
     * An empty string is stored but skips the Glide load, leaving the old image; null is not equal
     * to "" and goes straight to Glide.
     */
    public void setBrandLogo(String url) {

        this.brandLogoStr=url;
        if (!"".equals(url)){
            Glide.with(context).load(url).into(brandLogo);
        }
    }

    public TextView getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandNameStr=brandName;
        if (!"".equals(brandName)){
            this.brandName.setText(brandName);
        }
    }

    public TextView getDate() {
        return date;
    }

    /**
     * Unlike the other text setters, an empty string here still replaces the shown date.
     */
    public void setDate(String date) {
        this.date.setText(date);
    }

    public TextView getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productNameStr = productName;
        if (!"".equals(productName)){
            this.productName.setText(productName);
        }
    }

    public ImageView getProductIcon() {
        return productIcon;
    }

    public void setProductIcon(String url) {
        this.productUrl1=url;
        if (!"".equals(url)){
            Glide.with(context).load(url).into(productIcon);
        }
    }

    public TextView getProductDes() {
        return productDes;
    }

    public void setProductDes(String productDes) {
        this.productDesStr = productDes;
        if (!"".equals(productDes)){
            this.productDes.setText(productDes);
        }
    }

    public TextView getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        // The value is kept in productText1, and the text is set even when empty.
        this.productText1 = productPrice;
        this.productPrice.setText(productPrice);
    }

    public TextView getProductLookNum() {
        return productLookNum;
    }

    public void setProductLookNum(String productLookNum) {
        // Appends a fixed label to the count string; an input of "12" shows as 12 followed by that
        // label.
        this.productLookNum.setText(productLookNum+"人围观");
    }

    public TextView getProductCommentNum() {
        return productCommentNum;
    }

    public void setProductCommentNum(String productCommentNum) {
        this.productCommentNum.setText(productCommentNum+"评论");
    }

    public TextView getProductCollectionNum() {
        return productCollectionNum;
    }

    public void setProductCollectionNum(String productCollectionNum) {
        this.productCollectionNum.setText(productCollectionNum+"收藏");
    }

    public TextView getProductRecommendNum() {
        return productRecommendNum;
    }

    public void setProductRecommendNum(String productRecommendNum) {
        this.productRecommendNum.setText(productRecommendNum+"推荐");
    }

    /**
     * Stored only; read when ll_msg builds the BrandInfoView01.
     */
    public void setBrandDes(String brandDesStr) {
        this.brandDesStr=brandDesStr;
    }

    public void setBrandUrl(String brandUrl) {
        this.brandUrl = brandUrl;
    }

    /**
     * Stored only; tv_msg opens it only when it is non-null and non-empty.
     */
    public void setProductUrl(String product) {
        this.productUrl=product;
    }

    public void setOnVideoAdsListener(OnVideoAdsListener videoAdsListener) {
    }

    @Override
    public void onClick(View v) {

        // The first report argument is 1 for images, 0 for text and 2 for URLs; the reported value
        // is the string stored by the matching setter, so it is null if that setter never ran.
        int id = v.getId();
        if (id == R.id.iv_logo) {
            FenXiInterface.getInstance(hostUrl).fenxiObjectClick(1,"Level1_iamge",brandLogoStr,getShow_type(),"0",context,media_id,platform_id);
        } else if (id == R.id.tv_name) {
            FenXiInterface.getInstance(hostUrl).fenxiObjectClick(0,"Level1_text",brandNameStr,getShow_type(),"0",context,media_id,platform_id);
        } else if (id == R.id.tv_title) {
            FenXiInterface.getInstance(hostUrl).fenxiObjectClick(0,"Level1_text",productNameStr,getShow_type(),"0",context,media_id,platform_id);
        } else if (id == R.id.iv_msg_image) {
            FenXiInterface.getInstance(hostUrl).fenxiObjectClick(1,"Level1_iamge",productUrl1,getShow_type(),"0",context,media_id,platform_id);

        } else if (id == R.id.tv_msg) {
            FenXiInterface.getInstance(hostUrl).fenxiObjectClick(0,"Level1_text",productDesStr,getShow_type(),"0",context,media_id,platform_id);

            // Without a usable URL, a tap on the description only sends the text report.
            if (productUrl != null && !productUrl.equals("")){

                FenXiInterface.getInstance(hostUrl).fenxiObjectClick(2,"level2_URL",productUrl,getShow_type(),"0",context,media_id,platform_id);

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
                // The jump report runs after startActivity and uses the application and object ids
                // from initView or the setters.
                FenXiInterface.getInstance(hostUrl).fenxiRelationInfoJump(media_id, platform_id, getApplication_id(), getObject_id(),productUrl);
            }
        } else if (id == R.id.ll_msg) {
            // Replaces the brand row with a fresh brand detail view
            if (biv!=null){
                // Dropping the previous detail view keeps at most one BrandInfoView01 in
                // fl_brand_01, however many times ll_msg is tapped.
                fl_brand_01.removeView(biv);
                biv=null;
            }
            // INVISIBLE rather than GONE keeps the brand row's space in the layout, so nothing
            // around it moves.
            ll_brand.setVisibility(INVISIBLE);
            biv = new BrandInfoView01(context);

            // init runs before the brand setters and receives this view together with the same
            // scale, ids, show type, activity and host this overlay holds.
            biv.init(scale,this, media_id, platform_id,getShow_type(),activity,hostUrl, getApplication_id(), getObject_id());
            biv.setBrandLogo(brandLogoStr);
            biv.setBrandName(brandNameStr);
            biv.setBrandDes(brandDesStr);
            biv.setBrandUrl(brandUrl);
            fl_brand_01.setVisibility(View.VISIBLE);
            fl_brand_01.addView(biv);
        }
    }
}
