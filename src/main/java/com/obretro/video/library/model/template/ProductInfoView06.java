/*
 * Builds a product card from the product_view06 layout. The layout is inflated once in the
 * constructor and attached to this frame by initView, which also stores the ids, host URL and
 * activity that later clicks need. Setters copy product and brand data either into the card's
 * views or into string fields. Clicks on the image, logo, title, URL and description report
 * through FenXiInterface.fenxiObjectClick with the current show type. A logo click also swaps in a
 * new BrandInfoView02 built from the saved brand strings, and a URL click opens the product
 * address in a VIEW intent.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obretro.video.library.R;
import com.obretro.video.library.model.CircleImageView;
import com.obretro.video.library.model.FenXiInterface;
import com.obretro.video.library.model.OnVideoAdsListener;
import com.obretro.video.library.model.VerticalTextView;
import com.obretro.video.library.view.VideoItemFrameLayout;

/**
 * Package: com.obretro.video.library.model.template
 * @Description: 结构化信息展示
 */

public class ProductInfoView06 extends FrameLayout implements View.OnClickListener {
    /**
     * Container inside the inflated layout that hosts the brand detail view; each logo click makes
     * it visible and gives it a fresh child.
     */
    private final BrandInfoView02 fl_brand_02;
    private String brandNameStr;
    private String brandDesStr;
    private String brandUrl;
    private Context context;
    private int height;
    private int width;
    /**
     * Passed to BrandInfoView02.init; nothing in this class changes it from 1.
     */
    private float scale = 1.f;
    private CircleImageView brandLogo;
    private TextView brandName;
    private TextView date;
    private ImageView productIcon;
    private String mproductName;
    private String mproductIcon;
    private String mproductDes;
    private VerticalTextView productName;
    private VerticalTextView productDes;
    private VerticalTextView webUrl;//跳转地址
    private TextView productPrice;
    private TextView productLookNum;
    private TextView productCommentNum;
    private TextView productCollectionNum;
    private TextView productRecommendNum;
    private LinearLayout desLayout;
    private FrameLayout rootView;
    private String brandLogoStr;
    private String productUrl;
    public RelativeLayout rl_brand;
    int rootViewW;
    int rootViewH;
    /**
     * The brand detail view currently attached to fl_brand_02, or null before the first logo
     * click.
     */
    private BrandInfoView02 biv;
    /**
     * Root of product_view06, inflated once per instance so every setter can reach its children
     * even before initView attaches it.
     */
    private View inflate;
    private ImageView playerPlayPause;
    /**
     * Sent with every click report and with BrandInfoView02.init; it stays null until setShow_type
     * runs.
     */
    private String show_type;
    private String media_id;
    private String platform_id;
    private Activity activity;
    private int application_id;
    private int object_id;
    private String hostUrl;
    private VideoItemFrameLayout videoItemFrameLayout;

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public ProductInfoView06(Context context) {
        super(context);
        this.context = context;
        // The layout is inflated without a parent, so its children exist here but nothing is on
        // screen until initView adds inflate.
        inflate = View.inflate(context, R.layout.product_view06, null);
        fl_brand_02 = inflate.findViewById(R.id.fl_brand_02);
        rl_brand = inflate.findViewById(R.id.rl_brand);
        productIcon = inflate.findViewById(R.id.iv_brand_pic_01);
        brandLogo = inflate.findViewById(R.id.iv_brand_logo_02);
        productName = inflate.findViewById(R.id.tv_brand_title_02);
        webUrl = inflate.findViewById(R.id.tv_brand_url_02);
        productDes = inflate.findViewById(R.id.tv_brand_msg_02);
        playerPlayPause = inflate.findViewById(R.id.iv_play);
        date = inflate.findViewById(R.id.tv_time);
        productLookNum = inflate.findViewById(R.id.tv_num_coordinates);
        productCommentNum = inflate.findViewById(R.id.tv_num_comments);
        productCollectionNum = inflate.findViewById(R.id.tv_num_collection);
        productRecommendNum = inflate.findViewById(R.id.tv_num_share);


    }

    /**
     * 初始化
     * @param hostUrl URL地址
     * @param media_id 视频id
     * @param platform_id 平台Id
     */
    public void initView(final VideoItemFrameLayout videoItemFrameLayout, String hostUrl, Activity activity, Context context, String media_id, String platform_id, int application_id, int object_id) {
        // Clears this frame first so that a second initView detaches inflate before the addView
        // below; adding a view that still has a parent throws IllegalStateException.
        removeAllViews();
        this.videoItemFrameLayout = videoItemFrameLayout;
        this.hostUrl = hostUrl;
        this.activity = activity;
        this.media_id = media_id;
        this.platform_id = platform_id;
        this.application_id = application_id;
        this.object_id = object_id;


        // Only taps outside the clickable children reach this listener, because those children get
        // this card as their own listener below; such a tap removes the card and tells the owning
        // layout to hide its form.
        inflate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inflate.getVisibility() == View.VISIBLE) {
                    ProductInfoView06.this.removeView(inflate);
                    videoItemFrameLayout.hideForm();
                }
            }
        });
        productIcon.setOnClickListener(this);
        brandLogo.setOnClickListener(this);
        productName.setOnClickListener(this);
        webUrl.setOnClickListener(this);
        productDes.setOnClickListener(this);


        // Moves this frame, and the play button inside the layout, to the top of their parents'
        // drawing order before the card is attached.
        this.bringToFront();
        playerPlayPause.bringToFront();
        this.addView(inflate);
    }

    public ImageView getPlayerPlayPause() {
        return playerPlayPause;
    }

    public CircleImageView getBrandLogo() {
        return brandLogo;
    }

    /**
     * An empty string skips loading and leaves the logo as it was, but the value is still stored
     * for the click report.
     */
    public void setBrandLogo(String brandLogoStr) {
        this.brandLogoStr = brandLogoStr;
        if (!"".equals(brandLogoStr)) {
            Glide.with(context)
                    .load(brandLogoStr)
                    .into(brandLogo);
        }
    }

    public TextView getBrandName() {
        return brandName;
    }

    /**
     * Only stores the name; it reaches the screen through BrandInfoView02 when the logo is
     * clicked, as do the brand description and URL below.
     */
    public void setBrandName(String brandName) {
        this.brandNameStr = brandName;
    }

    public TextView getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date.setText(date);
    }

    public ImageView getProductIcon() {
        return productIcon;
    }

    /**
     * Stores the name for click reporting; a non-empty value is shown with text size 28, while an
     * empty one leaves the old text in place.
     */
    public void setProductName(String productName) {
        this.mproductName = productName;
        if (!"".equals(productName)) {
            this.productName.setText(productName);
            this.productName.setTextSize(28);
        }
    }

    public void setProductIcon(String productIcon) {
        this.mproductIcon = productIcon;
        if (!"".equals(productIcon)) {
            Glide.with(context)
                    .load(productIcon)
                    .into(this.productIcon);
        }
    }

    /**
     * Same pattern as setProductName, with text size 24.
     */
    public void setProductDes(String productDes) {
        this.mproductDes = productDes;
        if (!"".equals(productDes)) {
            this.productDes.setText(mproductDes);
            this.productDes.setTextSize(24);
        }
    }

    public TextView getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
    }

    public TextView getProductLookNum() {
        return productLookNum;
    }

    /**
     * Appends a fixed Chinese label, so "12" is shown as "12人围观"; the other count setters below
     * follow the same pattern with their own labels.
     */
    public void setProductLookNum(String productLookNum) {
        this.productLookNum.setText(productLookNum + "人围观");
    }

    public TextView getProductCommentNum() {
        return productCommentNum;
    }

    public void setProductCommentNum(String productCommentNum) {
        this.productCommentNum.setText(productCommentNum + "评论");
    }

    public TextView getProductCollectionNum() {
        return productCollectionNum;
    }

    public void setProductCollectionNum(String productCollectionNum) {
        this.productCollectionNum.setText(productCollectionNum + "收藏");
    }

    public TextView getProductRecommendNum() {
        return productRecommendNum;
    }

    public void setProductRecommendNum(String productRecommendNum) {
        this.productRecommendNum.setText(productRecommendNum + "推荐");
    }

    public void setBrandDes(String brandDes) {
        this.brandDesStr = brandDes;
    }

    public void setBrandUrl(String brandUrl) {
        this.brandUrl = brandUrl;
    }

    /**
     * The stored value is what the URL click opens; an empty string leaves the on-screen text as
     * it was but still replaces productUrl, so the link then does nothing.
     */
    public void setProductUrl(String product) {
        this.productUrl = product;
        if (!"".equals(product)) {
            webUrl.setText(productUrl);
        }
    }

    private OnVideoAdsListener videoAdsListener;

    public void setOnVideoAdsListener(OnVideoAdsListener videoAdsListener) {
        this.videoAdsListener = videoAdsListener;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked child's id; each branch reports the value last passed to that
        // child's setter.
        int i = v.getId();
        if (i == R.id.iv_brand_pic_01) {
            FenXiInterface.getInstance(hostUrl)
                    .fenxiObjectClick(1, "Level1_iamge", mproductIcon, getShow_type(), "0", context, media_id, platform_id);
        } else if (i == R.id.iv_brand_logo_02) {
            FenXiInterface.getInstance(hostUrl)
                    .fenxiObjectClick(1, "Level1_iamge", brandLogoStr, getShow_type(), "0", context, media_id, platform_id);
            // Drops the previous brand view so repeated logo clicks do not stack brand views in
            // fl_brand_02.
            if (biv != null) {
                fl_brand_02.removeView(biv);
                biv = null;
            }
            // INVISIBLE hides the brand row but, unlike GONE, keeps its space in the layout.
            rl_brand.setVisibility(INVISIBLE);
            biv = new BrandInfoView02(context);
            // The brand view receives this card plus the same ids and host used here; the brand
            // strings come from the setters, so they are null if those setters were never called.
            biv.init(scale, this, media_id, platform_id, getShow_type(), activity, hostUrl, getApplication_id(), getObject_id());
            biv.setBrandName(brandNameStr);
            biv.setBrandDes(brandDesStr);
            biv.setBrandUrl(brandUrl);
            fl_brand_02.setVisibility(VISIBLE);
            fl_brand_02.addView(biv);

        } else if (i == R.id.tv_brand_title_02) {
            FenXiInterface.getInstance(hostUrl)
                    .fenxiObjectClick(0, "level1_title", mproductName, getShow_type(), "0", context, media_id, platform_id);
        } else if (i == R.id.tv_brand_url_02) {//跳转商品地址
            // A null or blank URL ends here with no report and no navigation.
            if (productUrl != null && productUrl.trim().length() > 0) {
                if (webUrl != null) {
                    FenXiInterface.getInstance(hostUrl)
                            .fenxiObjectClick(2, "level2_URL", productUrl, getShow_type(), "0", context, media_id, platform_id);
                }

                //跳转商品详情页
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url;
                if (productUrl.startsWith("http")) {
                    content_url = Uri.parse(productUrl);

                    intent.setData(content_url);
                    activity.startActivity(intent);
                } else {
                    content_url = Uri.parse("http://" + productUrl);
                    intent.setData(content_url);
                    activity.startActivity(intent);
                }
                // Reported after the activity is launched, using the application and object ids
                // set through initView or their setters.
                FenXiInterface.getInstance(hostUrl).fenxiRelationInfoJump(media_id, platform_id, getApplication_id(), getObject_id(), productUrl);
            }

        } else if (i == R.id.tv_brand_msg_02) {
            FenXiInterface.getInstance(hostUrl)
                    .fenxiObjectClick(0, "level1_text", mproductDes, getShow_type(), "0", context, media_id, platform_id);
        }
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
