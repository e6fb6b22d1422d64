/*
 * Shows a scan marker whose look depends on the show type. Types "0" to "2" get a static scan
 * icon, while other types except "3" parse a JSON prompt into an image and a caption with ripple
 * and slide-in animations. initIcon must run first to inflate scan_view and bind its views, and
 * setShow_type must run before setJsonObject, which reads the show type. Image and caption clicks
 * are reported through FenXiInterface.fenxiObjectClick using the media, platform and host values
 * from initIcon. The other fields are plain stored values with getters and setters, except that xc
 * and yc are read back 20 lower.
 */
package com.obretro.video.library.model.template;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obretro.video.library.R;
import com.obretro.video.library.bean.PolygonBean;
import com.obretro.video.library.model.FenXiInterface;
import com.skyfishjy.library.RippleBackground;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeckbarMessageView extends FrameLayout {
    private Context context;
    private View inflate;
    private int class_type;
    private String media_id;
    private String platform_id;
    private String show_type;
    private String polygon;
    private int startTime;
    private int endTime;
    private double time;
    private int xc;
    private int yc;
    /**
     * Starts as an empty list; setBeen replaces the reference, so getBeen then returns the
     * caller's own list.
     */
    private ArrayList<PolygonBean> been = new ArrayList<>();
    public ImageView imageView;
    private ImageView iv_ripple;
    private TextView scanText;
    private JSONObject jsonObject;
    private String hostUrl;
    private int application_id;
    private int object_id;
    /**
     * Static icon shown in place of the animated prompt for show types "0", "1" and "2".
     */
    public ImageView iv_xiaoghuangdian;

    public int getApplication_id() {
        return application_id;
    }

    public void setApplication_id(int application_id) {
        this.application_id = application_id;
    }

    public SeckbarMessageView(Context context) {
        super(context);
        this.context = context;
    }


    public void initIcon(Context context, String media_id, String platform_id, String hostUrl) {
        this.media_id = media_id;
        this.platform_id = platform_id;
        this.hostUrl = hostUrl;
        // The child views are bound only here, so setJsonObject called before initIcon meets null
        // views.
        inflate = inflate(context, R.layout.scan_view, null);
        imageView = inflate.findViewById(R.id.scan_round_img);
        iv_xiaoghuangdian = inflate.findViewById(R.id.iv_xiaoghuangdian);
        iv_ripple = inflate.findViewById(R.id.iv_ripple);
        scanText = inflate.findViewById(R.id.tv_round_msg);


        // The inflated layout becomes a child of this frame, which lets setJsonObject find
        // R.id.content with findViewById on this view.
        addView(inflate);

    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        // A null show type throws NullPointerException here. Types "0", "1" and "2" take the else
        // branch, while type "3" and an empty object "{}" fall through with nothing changed.
        if (! getShow_type().equals("0")&&!getShow_type().equals("1")&&!getShow_type().equals("2")){
            if (!getShow_type().equals("3")&&!jsonObject.toString().equals("{}")&&!jsonObject.toString().isEmpty()){
                try {
                    // Starts the ripple before any parsing, so it keeps running even if the JSON
                    // below turns out to be malformed.
                    RippleBackground rippleBackground = (RippleBackground) findViewById(R.id.content);
                    rippleBackground.startRippleAnimation();
                    final String prompt_info = jsonObject.getString("prompt_info");
                    // prompt_info holds a JSON array encoded as a string, so it is read with
                    // getString and then parsed again. The info_con of element 0 is loaded as the
                    // image, and that of element 1 becomes the caption.
                    final JSONArray array = new JSONArray(prompt_info);
                    final JSONObject jsonObject2 = (JSONObject) array.get(0);
                    final String imgUrl = jsonObject2.getString("info_con");
                    Glide.with(context).load(imgUrl).into(imageView);


                    // With fewer than two elements, get(1) throws JSONException after the image
                    // has already been requested, and the catch below then skips the caption and
                    // both click listeners.
                    final String info_con = ((JSONObject) array.get(1)).getString("info_con");
                    if ("".equals(info_con)) {
                        // An empty caption hides the text and skips the slide and sweep
                        // animations.
                        scanText.setVisibility(GONE);
                    } else {
                        scanText.setVisibility(VISIBLE);
                        scanText.setText(info_con);


                        // Slides the caption in from 100 pixels to the left over 500 ms;
                        // setFillAfter keeps the end position after the animation finishes.
                        TranslateAnimation translateAnimation = new TranslateAnimation(-100, 0, 0, 0);
                        translateAnimation.setDuration(500);
                        translateAnimation.setFillAfter(true);
                        scanText.startAnimation(translateAnimation);
                        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                iv_ripple.setVisibility(VISIBLE);
                                // Moves the ripple image along X from its current x to twice the
                                // caption's width over 1500 ms; for example, a caption 80 px wide
                                // ends the sweep at translationX 160.
                                ObjectAnimator oa0 = ObjectAnimator.ofFloat(iv_ripple, "translationX", iv_ripple.getX(), scanText.getWidth() * 2);
                                oa0.setDuration(1500);
                                oa0.setRepeatMode(ValueAnimator.RESTART);

                                oa0.start();
                                oa0.addListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {
                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {

                                        // When the sweep ends, the ripple fades from fully opaque
                                        // to transparent in 50 ms.
                                        ObjectAnimator oa = ObjectAnimator.ofFloat(iv_ripple, "alpha", 1, 0);
                                        oa.setDuration(50);
                                        oa.setRepeatMode(ValueAnimator.RESTART);
                                        oa.start();
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animation) {
                                    }
                                });


                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }


                    // info_con is read from the array again on each click. The first argument is 1
                    // here and 0 for the caption, the same split ProductInfoView06 uses for image
                    // and text clicks.
                    imageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                FenXiInterface.getInstance(hostUrl)
                                        .fenxiObjectClick(1,
                                                "info_con", ((JSONObject) array.get(0)).
                                                        getString("info_con"), getShow_type() + "",
                                                "0", context, media_id, platform_id);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    scanText.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                FenXiInterface.getInstance(hostUrl)
                                        .fenxiObjectClick(0, "info_con", ((JSONObject) array.get(1)).
                                                getString("info_con"), getShow_type() + "",
                                                "0", context, media_id, platform_id);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }else {
            // Shows the static scan icon from R.mipmap.scan and hides the caption; the image and
            // ripple views keep their inflated state.
            iv_xiaoghuangdian.setVisibility(VISIBLE);
            iv_xiaoghuangdian.setBackgroundResource(R.mipmap.scan);
            scanText.setVisibility(GONE);
        }




    }

    public int getClass_type() {
        return class_type;
    }

    public void setClass_type(int class_type) {
        this.class_type = class_type;
    }


    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public String getPolygon() {
        return polygon;
    }

    public void setPolygon(String polygon) {
        this.polygon = polygon;
    }

    public int getObject_id() {
        return object_id;
    }

    public void setObject_id(int object_id) {
        this.object_id = object_id;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }


    public ArrayList<PolygonBean> getBeen() {
        return been;
    }

    public void setBeen(ArrayList<PolygonBean> been) {
        this.been = been;
    }

    /**
     * Returns the stored value minus 20, so setXc(120) reads back as 100; getYc applies the same
     * offset.
     */
    public int getXc() {
        return xc-20;
    }

    public void setXc(int xc) {
        this.xc = xc;
    }

    public int getYc() {
        return yc -20;
    }

    public void setYc(int yc) {
        this.yc = yc;
    }

    public double getTime() {
        return time;
    }

    public void setTime(double time) {
        this.time = time;
    }
}
