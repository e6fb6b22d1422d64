/*
 * Shows a brand panel with a logo, name, description and link, inflated from brand_view_01, and
 * reports each tap through FenXiInterface. A tap on the link also opens it in a browser. The
 * two-argument constructor inflates the layout and finds the child views, and the setters fill
 * them. init stores the reporting host, ids and activity, wires every click listener and only then
 * adds the layout to this view. A tap on the panel background hides the panel, shows the brand row
 * of the ProductInfoView04 passed to init, and detaches the panel from its FrameLayout parent.
 */
package com.obretro.video.library.model.template;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obretro.video.library.R;
import com.obretro.video.library.model.CircleImageView;
import com.obretro.video.library.model.FenXiInterface;

public class BrandInfoView01 extends FrameLayout implements View.OnClickListener {
    private View inflate;
    private float scale = 1;
    private CircleImageView brandLogo;
    private TextView brandName;
    private TextView brandDes;
    private TextView more;
    private int width;
    private ProductInfoView04 productInfoView;
    private String media_id;
    private Context context;
    private String show_type;
    private Activity activity;
    /**
     * Starts as "", so a tap on the link before setBrandUrl stops at the blank check in onClick
     * and does nothing.
     */
    private String brandUrl = "";
    private String hostUrl;
    private String mlogoUrl;
    private String mbrandName;
    private String mbrandDes;
    /**
     * Copy of the link used only in the click record; setBrandUrl updates it only for non-empty
     * values.
     */
    private String mbrandUrl;
    private int application_id;
    private int object_id;
    private String platform_id;

    public BrandInfoView01(Context context) {
        // Delegates to the two-argument constructor, which inflates the layout, so both entry
        // points end up with the child views found.
        this(context, null);
    }

    /**
     * Call once, after construction and before any tap, because onClick reads the host, ids and
     * activity set here. A second call would add the same inflated child again, and Android
     * rejects that with IllegalStateException because the child already has a parent.
     */
    public void init(float scale, ProductInfoView04 productInfoView, String media_id, String platform_id, String show_type, Activity activity, String hostUrl, int application_id, int object_id) {
        this.scale = scale;
        this.productInfoView = productInfoView;
        this.media_id = media_id;
        this.platform_id = platform_id;
        this.show_type = show_type;
        this.activity = activity;
        this.hostUrl = hostUrl;
        this.application_id = application_id;
        this.object_id = object_id;
        inflate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                productInfoView.ll_brand.setVisibility(VISIBLE);
                setVisibility(GONE);
                ((FrameLayout) getParent()).removeView(BrandInfoView01.this);
            }
        });
        brandLogo.setOnClickListener(this);
        brandName.setOnClickListener(this);
        brandDes.setOnClickListener(this);
        more.setOnClickListener(this);
        addView(inflate);
    }

    public BrandInfoView01(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        // Inflated with a null root, so it is not attached yet; init attaches it with addView.
        inflate = inflate(context, R.layout.brand_view_01, null);
        brandLogo = (CircleImageView) inflate.findViewById(R.id.iv_brand_logo_01);
        brandName = (TextView) inflate.findViewById(R.id.tv_brand_title_01);
        brandDes = (TextView) inflate.findViewById(R.id.tv_brand_msg_01);
        more = (TextView) inflate.findViewById(R.id.tv_brand_url_01);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_brand_logo_01) {
            // The first argument follows one pattern in these views: 1 for an image, 0 for a text
            // field, 2 for a link. The logged value is whatever the matching setter last stored.
            FenXiInterface.getInstance(hostUrl).fenxiObjectClick(1, "level1_iamge", mlogoUrl, show_type, "1", context, media_id, platform_id);
        } else if (id == R.id.tv_brand_title_01) {
            FenXiInterface.getInstance(hostUrl).fenxiObjectClick(0, "level1_title", mbrandName, show_type, "1", context, media_id, platform_id);
        } else if (id == R.id.tv_brand_msg_01) {
            FenXiInterface.getInstance(hostUrl).fenxiObjectClick(0, "level1_text", mbrandDes, show_type, "1", context, media_id, platform_id);
        } else if (id == R.id.tv_brand_url_01) {
            // A null, empty or whitespace-only link stops here, before any click record or intent
            // is made.
            if (brandUrl == null || brandUrl.trim().length() <= 0) {
                return;
            } else {
                FenXiInterface.getInstance(hostUrl).fenxiObjectClick(2, "level1_URL", mbrandUrl, show_type, "1", context, media_id, platform_id);
            }
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            if (brandUrl.startsWith("http")) {
                Uri content_url = Uri.parse(brandUrl);
                intent.setData(content_url);
                // If no installed app handles the VIEW intent, startActivity throws
                // ActivityNotFoundException and the jump record below is never sent.
                activity.startActivity(intent);
            } else {
                Uri content_url = Uri.parse("http://" + brandUrl);
                intent.setData(content_url);
                activity.startActivity(intent);
            }

            // Runs only after startActivity returns, and gets the raw brandUrl rather than the
            // prefixed one.
            FenXiInterface.getInstance(hostUrl).fenxiRelationInfoJump(media_id, platform_id, application_id, object_id, brandUrl);
        }
    }

    public void setBrandName(String brandName) {
        mbrandName=brandName;
        // An empty string keeps the text the view already shows, but the field is still
        // overwritten, so later click records report "". A null passes this check and is handed to
        // setText.
        if (!"".equals(brandName)) {
            this.brandName.setText(brandName);
        }

    }

    public void setBrandDes(String brandDes) {
        mbrandDes=brandDes;
        if (!"".equals(brandDes)){
            this.brandDes.setText(brandDes);
        }
    }

    public void setBrandLogo(String url) {
        mlogoUrl=url;
        if (!"".equals(url)){
            // Loads with the constructor's context into brandLogo; an empty url leaves the current
            // image in place.
            Glide.with(context)
                    .load(url)
                    .into(brandLogo);
        }
    }

    public void setBrandUrl(String brandUrl) {
        // Stored even when empty, so passing "" makes later link taps do nothing, while mbrandUrl
        // keeps its earlier value.
        this.brandUrl = brandUrl;
        if (!"".equals(brandUrl)) {
            mbrandUrl=brandUrl;
        }


    }
}
