/*
 * Shows a profile card with a head image, name, follower text and content text, plus four picture
 * slots that each have a picture, a caption and a link. The constructor inflates product_view03
 * and finds every child view. init() stores the reporting identifiers, wires the taps and attaches
 * the layout. Header taps pass the stored value to FenXiInterface.fenxiObjectClick. A picture tap
 * goes through urlClick, which reports the caption and picture. If the slot has a non-empty link,
 * urlClick also opens the link with ACTION_VIEW through the stored Activity and sends
 * fenxiRelationInfoJump. The url, application_id and object_id setters only store values that
 * urlClick reads at tap time.
 */
package com.obretro.video.library.model.template;

import android.app.Activity;
import android.content.ActivityNotFoundException;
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
import com.obretro.video.library.view.VideoItemFrameLayout;

/**
 * Is the listener for the header views and the four pictures; the caption TextViews get no
 * listener.
 */
public class ProductInfoView03 extends FrameLayout implements View.OnClickListener {
    private String hostUrl;
    private View inflate;
    private String media_id;
    private Context context;
    private String show_type;
    private VideoItemFrameLayout videoItemFrameLayout;
    private String platform_id;

    public String getShow_type() {
        return show_type;
    }
    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }
    /**
     * The picture and caption lookups live here because those fields are final and Java requires
     * final fields to be assigned in the constructor.
     */
    public ProductInfoView03(Context context) {
        super(context);
        this.context = context;

        inflate = inflate(context, R.layout.product_view03, null);

        iv_head = (ImageView) inflate.findViewById(R.id.head1);
        tv_name = (TextView) inflate.findViewById(R.id.name1);
        tv_fans = (TextView) inflate.findViewById(R.id.fans1);
        ll_weibo = (LinearLayout) inflate.findViewById(R.id.weibo1);
        tv_weibo_info = (TextView) inflate.findViewById(R.id.weibo_info1);
        iv_pic_01 = (ImageView) inflate.findViewById(R.id.iv_pic_01);
        iv_pic_02 = (ImageView) inflate.findViewById(R.id.iv_pic_02);
        iv_pic_03 = (ImageView) inflate.findViewById(R.id.iv_pic_03);
        iv_pic_04 = (ImageView) inflate.findViewById(R.id.iv_pic_04);

        tv_text_01 = (TextView) inflate.findViewById(R.id.tv_text_01);
        tv_text_02 = (TextView) inflate.findViewById(R.id.tv_text_02);
        tv_text_03 = (TextView) inflate.findViewById(R.id.tv_text_03);
        tv_text_04 = (TextView) inflate.findViewById(R.id.tv_text_04);
    }

    private ImageView iv_head;
    private TextView tv_name,tv_fans,tv_weibo_info;
    private LinearLayout ll_weibo;

    private final ImageView iv_pic_01,iv_pic_02,iv_pic_03,iv_pic_04;
    private final TextView tv_text_01,tv_text_02,tv_text_03,tv_text_04;
    /**
     * head 粉丝头像
     name 昵称
     fans 粉丝量
     weiboInfo 内容
     */
    private String head,name,fans,weiboInfo;
    /**
     * Four parallel slots, each made of a picture URL, a caption and a link; slot N is fed by
     * setPictureN, setTextN and setUrlN.
     */
    private String picture01, text01,url01,picture02,text02,url02,picture03,text03,url03,picture04,text04,url04;

    /**
     * Set by init() and used only to launch the link, so a picture tap with a non-empty link needs
     * init() to have run first.
     */
    private  Activity activity;

    /**
     * removeAllViews() before addView lets init() run more than once without reattaching a
     * parented view. The context argument is ignored in favour of the constructor's.
     */
    public void init(final VideoItemFrameLayout videoItemFrameLayout ,final String hostUrl, final Activity activity, final Context context, String media_id, String platform_id){
        this.removeAllViews();
        this.videoItemFrameLayout = videoItemFrameLayout;
        this.hostUrl =  hostUrl;
        this.media_id = media_id;
        this.activity = activity;
        this.platform_id = platform_id;

        // Focus is requested only while the layout is visible.
        if(inflate.getVisibility()==VISIBLE){
            inflate.requestFocus();
            inflate.setFocusable(true);
        }

        iv_head.setOnClickListener(this);
        tv_name.setOnClickListener(this);
        tv_fans.setOnClickListener(this);
        tv_weibo_info.setOnClickListener(this);

        iv_pic_01.setOnClickListener(this);
        iv_pic_02.setOnClickListener(this);
        iv_pic_03.setOnClickListener(this);
        iv_pic_04.setOnClickListener(this);

        // A tap on the card background removes the layout and calls hideForm(); init() must run
        // again to show it.
        inflate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               if(inflate.getVisibility()==View.VISIBLE){
                   removeView(inflate);
                   videoItemFrameLayout.hideForm();
               }
            }
        });

        this.addView(inflate);
    }

    /**
     * 默认使用大数据后台的code
     * @param v
     */
    @Override
    public void onClick(View v) {

        // The head image reports with 1 and the name, fans and content labels with 0. Each picture
        // passes its slot's caption, picture and link to urlClick.
        int i = v.getId();
        if (i == R.id.head1) {
            FenXiInterface.getInstance(hostUrl).fenxiObjectClick(1, "info_con", head, "" + this.getShow_type(), "0", context, media_id,platform_id);
        } else if (i == R.id.name1) {
            FenXiInterface.getInstance(hostUrl).fenxiObjectClick(0, "info_con", name, "" + this.getShow_type(), "0", context, media_id,platform_id);
        } else if (i == R.id.fans1) {
            FenXiInterface.getInstance(hostUrl).fenxiObjectClick(0, "info_con", fans, "" + this.getShow_type(), "0", context, media_id,platform_id);
        } else if (i == R.id.weibo_info1) {
            FenXiInterface.getInstance(hostUrl).fenxiObjectClick(0, "info_con", weiboInfo, "" + this.getShow_type(), "0", context, media_id,platform_id);
        } else if (i == R.id.iv_pic_01) {
            urlClick(getText01(), getPicture01(),getUrl01());
        } else if (i == R.id.iv_pic_02) {
            urlClick(getText02(), getPicture02(),getUrl02());
        } else if (i == R.id.iv_pic_03) {
            urlClick(getText03(), getPicture03(),getUrl03());
        } else if (i == R.id.iv_pic_04) {
            urlClick(getText04(), getPicture04(),getUrl04());
        }
    }
    /**
     * The caption report (first argument 0) and picture report (1) are sent on every call. Only a
     * non-empty url adds a third report (2, "level1_URL"), the launch and the jump report. For
     * example, if url02 is "", tapping iv_pic_02 sends just two reports and opens nothing.
     */
    private void urlClick(String text,String picture,String url) {
        FenXiInterface.getInstance(hostUrl).fenxiObjectClick(0, "info_con", text, "" + this.getShow_type(), "0", context, media_id,platform_id);
        FenXiInterface.getInstance(hostUrl).fenxiObjectClick(1, "info_con", picture, "" + this.getShow_type(), "0", context, media_id,platform_id);

        // url.equals needs a non-null link, so each slot's setUrlN must run before its picture is
        // tapped.
        if (!url.equals("")){
            FenXiInterface.getInstance(hostUrl).fenxiObjectClick(2, "level1_URL", ("" + url), "" + this.getShow_type(), "0", context, media_id,platform_id);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            // If no installed app handles the URI, the launch is skipped and the jump report below
            // is not sent.
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                return;
            }
            // Runs only after startActivity returns without ActivityNotFoundException. It passes
            // application_id and object_id, which stay 0 unless their setters were called.
            FenXiInterface.getInstance(hostUrl).fenxiRelationInfoJump(media_id, platform_id, getApplication_id(), getObject_id(), "" + url);
        }
    }
    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
        // Header setters skip "" and leave the previous content, but null passes through.
        if (!"".equals(head)) {
            Glide.with(context).load(head).into(iv_head);
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        if(!"".equals(name)){
            tv_name.setText(name);
        }
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
        if(!"".equals(fans)){
            tv_fans.setText(fans);
        }
    }

    public String getWeiboInfo() {
        return weiboInfo;
    }

    public void setWeiboInfo(String weiboInfo) {
        this.weiboInfo = weiboInfo;
        if(!"".equals(weiboInfo)){
            tv_weibo_info.setText(weiboInfo);
        }
    }

    /**
     * Picture and caption setters have no empty check, so "" or null goes straight to Glide or
     * setText.
     */
    public void setPicture01(String picture01) {
        this.picture01 = picture01;
        Glide.with(context).load(picture01).into(iv_pic_01);
    }
    public void setText01(String text01) {
        this.text01 = text01;
        tv_text_01.setText(text01);
    }

    /**
     * Only stores the link; nothing loads or checks it until a tap on iv_pic_01 reaches urlClick.
     */
    public void setUrl01(String url01) {
        this.url01 = url01;
    }

    public void setPicture02(String picture02) {
        this.picture02 = picture02;
        Glide.with(context).load(picture02).into(iv_pic_02);
    }
    public void setText02(String text02) {
        this.text02 = text02;
        tv_text_02.setText(text02);
    }
    public void setUrl02(String url02) {
        this.url02 = url02;
    }

    public void setPicture03(String picture03) {
        this.picture03 = picture03;
        Glide.with(context).load(picture03).into(iv_pic_03);
    }
    public void setText03(String text03) {
        this.text03 = text03;
        tv_text_03.setText(text03);
    }
    public void setUrl03(String url03) {
        this.url03 = url03;
    }

    public void setPicture04(String picture04) {
        this.picture04 = picture04;
        Glide.with(context).load(picture04).into(iv_pic_04);
    }
    public void setText04(String text04) {
        this.text04 = text04;
        tv_text_04.setText(text04);
    }
    public void setUrl04(String url04) {
        this.url04 = url04;
    }

    public String getUrl01() {
        return url01;
    }

    public String getUrl02() {
        return url02;
    }

    public String getUrl03() {
        return url03;
    }

    public String getUrl04() {
        return url04;
    }

    public String getPicture01() {
        return picture01;
    }

    public String getText01() {
        return text01;
    }

    public String getPicture02() {
        return picture02;
    }

    public String getText02() {
        return text02;
    }

    public String getPicture03() {
        return picture03;
    }

    public String getText03() {
        return text03;
    }

    public String getPicture04() {
        return picture04;
    }

    public String getText04() {
        return text04;
    }

    /**
     * Both ids are ints that default to 0 and are read only by the jump report in urlClick.
     */
    private int application_id;
    private int object_id;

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
