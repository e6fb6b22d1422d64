/*
 * Vertical-text variant of the brand panel, inflated from brand_view_02, with title, description
 * and link shown in VerticalTextView children. Only the one-argument constructor inflates the
 * layout and finds those children. init then stores the reporting host, ids and activity,
 * registers click handlers and adds the layout. A tap on each text sends a click record through
 * FenXiInterface, and a tap on the link also opens it in a browser. A tap on the background
 * restores the brand area of the given ProductInfoView06 and removes this panel from its
 * FrameLayout parent.
 */
package com.obretro.video.library.model.template;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obretro.video.library.R;
import com.obretro.video.library.model.FenXiInterface;
import com.obretro.video.library.model.VerticalTextView;

public class BrandInfoView02 extends FrameLayout implements View.OnClickListener {
    private View inflate;
    private float scale = 1;
    private VerticalTextView tv_brand_title, tv_brand_msg, tv_brand_url;
    private int width;
    private ProductInfoView06 productInfoView;
    private LinearLayout deslayout;
    private View rootView;
    private String media_id;
    private String brandDes;
    private Context context;
    private String show_type;
    private Activity activity;
    private String brandUrl;
    private String hostUrl;
    private String mBrandName;
    private int application_id;
    private TextView brandName;
    private int object_id;
    private String platform_id;

    public BrandInfoView02(Context context) {
        super(context);
        this.context = context;
        // Inflated with a null root, so it is not attached yet; init attaches it with addView.
        inflate = inflate(context, R.layout.brand_view_02, null);
        tv_brand_title = (VerticalTextView) inflate.findViewById(R.id.tv_brand_title);
        tv_brand_msg = (VerticalTextView) inflate.findViewById(R.id.tv_brand_msg);
        tv_brand_url = (VerticalTextView) inflate.findViewById(R.id.tv_brand_url);
    }

    /**
     * Call once, before any tap and after the one-argument constructor. A second call adds the
     * same inflated child again, which Android rejects with IllegalStateException.
     */
    public void init(float scale, ProductInfoView06 productInfoView, String media_id, String platform_id, String show_type, Activity activity, String hostUrl, int application_id, int object_id) {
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
                productInfoView.rl_brand.setVisibility(VISIBLE);
                setVisibility(GONE);
                ((FrameLayout) getParent()).removeView(BrandInfoView02.this);
            }
        });
        tv_brand_title.setOnClickListener(this);
        tv_brand_msg.setOnClickListener(this);
        tv_brand_url.setOnClickListener(this);
        addView(inflate);
    }


    /**
     * This constructor leaves inflate and the text views unset. On an instance built this way,
     * init or any setter dereferences null and throws NullPointerException.
     */
    public BrandInfoView02(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }


    public void setBrandName(String brandName) {
        this.mBrandName = brandName;
        if (!"".equals(brandName)) {
            this.tv_brand_title.setText(brandName);
            // The size is applied only when a non-empty name is set; otherwise the layout's own
            // size stays.
            tv_brand_title.setTextSize(28);
        }
    }

    public void setBrandDes(String brandDes) {
        // One field serves both the displayed description and the value reported when the
        // description is tapped.
        this.brandDes = brandDes;
        if (!"".equals(brandDes)) {
            this.tv_brand_msg.setText(brandDes);
        }
    }

    public void setBrandUrl(String brandUrl) {
        this.brandUrl = brandUrl;
        if (!"".equals(brandUrl)) {
            // A non-empty link shows a fixed label in a fixed colour instead of the address
            // itself. An empty link leaves the layout's own text.
            this.tv_brand_url.setText("点击了解更多");
            tv_brand_url.setTextColor(0xfffff000);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_brand_title) {
            // Reports stored values, with 0 for text fields and 2 for the link, the same codes as
            // the other brand view.
            FenXiInterface.getInstance(hostUrl).fenxiObjectClick(0, "level1_title", mBrandName, show_type, "1", context, media_id, platform_id);
        } else if (id == R.id.tv_brand_msg) {
            FenXiInterface.getInstance(hostUrl).fenxiObjectClick(0, "level1_text", brandDes, show_type, "1", context, media_id, platform_id);
        } else if (id == R.id.tv_brand_url) {
            // A null or whitespace-only link returns here without a click record or intent.
            if (brandUrl == null || brandUrl.trim().length() <= 0) {
                return;
            } else {
                FenXiInterface.getInstance(hostUrl).fenxiObjectClick(2, "level1_URL", brandUrl, show_type, "1", context, media_id, platform_id);
            }
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            if (brandUrl.startsWith("http")) {
                Uri content_url = Uri.parse(brandUrl);

                intent.setData(content_url);
                // Throws ActivityNotFoundException when no app handles the intent, and the jump
                // record below is then skipped.
                activity.startActivity(intent);
            } else {
                Uri content_url = Uri.parse("http://" + brandUrl);

                intent.setData(content_url);
                activity.startActivity(intent);
            }

            // Sent after the browser is launched, with the unprefixed link.
            FenXiInterface.getInstance(hostUrl).fenxiRelationInfoJump(media_id, platform_id, application_id, object_id, brandUrl);
        }
    }
}
