/*
 * Overlays clickable markers and info panels on a playing video, driven by a JSON description
 * downloaded for the given platform and video ids. After prepare supplies the ids and host,
 * initView starts the download, and the response becomes a list of SeckbarMessageView markers with
 * time windows; show types 0, 1 and 2 also get per-keyframe polygon centers. Once the view is
 * attached, a Timer ticks every 350 ms and, on the main thread, asks the OnVideoLayoutListener for
 * video size and progress to place or remove markers. Tapping a marker builds the panel for its
 * show type (only when vca is on), fills it from the marker's related_info and reports events
 * through FenXiInterface. Detaching reports the close and cancels the timer, and shared fields
 * such as curScanView, isScan and num link the timer path to the click path.
 */
package com.obretro.video.library.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.obretro.video.library.R;
import com.obretro.video.library.bean.PolygonBean;
import com.obretro.video.library.model.FenXiInterface;
import com.obretro.video.library.model.OnVideoLayoutListener;
import com.obretro.video.library.model.OnVideoPlayerClickListener;
import com.obretro.video.library.model.OnVideoPlayerHttpListener;
import com.obretro.video.library.model.template.ProductInfoView01;
import com.obretro.video.library.model.template.ProductInfoView02;
import com.obretro.video.library.model.template.ProductInfoView03;
import com.obretro.video.library.model.template.ProductInfoView04;
import com.obretro.video.library.model.template.ProductInfoView05;
import com.obretro.video.library.model.template.ProductInfoView06;
import com.obretro.video.library.model.template.SeckbarMessageView;
import com.obretro.video.library.utils.DisplayUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that it can be the click handler of the play/pause button
 * taken from panels 04 to 06; see onClick.
 */
public class VideoItemFrameLayout extends FrameLayout implements View.OnClickListener{

    /**
     * video_id, platform_id and hostUrl come from prepare. media_id comes from the downloaded
     * JSON, and every FenXiInterface call, marker and panel receives it.
     */
    private String video_id, platform_id, media_id,hostUrl;

    private Activity activity;
    private VideoView videoview;
    /**
     * Source video size, refreshed from the listener on each timer tick. addScanView divides the
     * layout size by these values to scale polygon centers.
     */
    private int videoWidth, videoHeight;

    /**
     * When false, initProductInfoView builds no panel and scanClick skips showModelUi, so a tap
     * only hides the marker.
     */
    private boolean vca = false;

    /**
     * Gate for adding markers. It is cleared when a marker whose show type is not 0, 1 or 2 is
     * added, so that marker is not re-added on every tick, and each addScanView sets it back to
     * true after 3 s.
     */
    private boolean isScan = true;
    /**
     * Set to false when scanClick or showModelUi opens a panel and back to true by out; nothing in
     * this class reads it.
     */
    public boolean isHide = true;

    private OnVideoPlayerHttpListener videoPlayerHttpListener;
    private OnVideoLayoutListener videoLayoutListener;
    private OnVideoPlayerClickListener videoPlayerClickListener;
    /**
     * Play/pause button from the last panel built for type 0, 1 or 2. Panels for types 4 to 6
     * leave it unchanged, so it can still point at an older panel's button.
     */
    private ImageView playerPlayPause;

    /**
     * Markers parsed from the last response, in JSON order. refreshScanView scans them in this
     * order, and showModelUi looks up related_info here by object id.
     */
    private ArrayList<SeckbarMessageView> messagesView = new ArrayList<>();
    private Context context;

    /**
     * Holds one current instance per panel template. initProductInfoView replaces the instance
     * matching the tapped marker's type; the other fields keep their last instance, which
     * scanClick, hideForm and onDetachedFromWindow check for visibility.
     */
    private ProductInfoView01 productInfoView01;
    private ProductInfoView02 productInfoView02;
    private ProductInfoView03 productInfoView03;
    private ProductInfoView04 productInfoView04;
    private ProductInfoView05 productInfoView05;
    private ProductInfoView06 productInfoView06;

    public VideoItemFrameLayout(Context context) {
        super(context);
    }

    public VideoItemFrameLayout(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    /**
     * Must run before initView, because getObject returns without sending a request while video_id
     * or platform_id is null.
     */
    public void prepare(String video_id, String platform_id, Activity activity,String hostUrl) {
        this.platform_id = platform_id;
        this.video_id = video_id;
        this.activity = activity;
        this.hostUrl = hostUrl;
    }

    public void setVcaServiceEnable(boolean vca) {
        this.vca = vca;
    }

    /**
     * Starts the layout as not clickable and disabled until addScanView shows a marker. The
     * download started here answers asynchronously, so markers appear later.
     */
    public void initView() {
        setClickable(false);
        setEnabled(false);
        context= getContext();
        getObject();
        setFocusable(true);
        requestFocus();

        // Forwards a tap anywhere on the layout to the marker currently shown, if any, so that
        // marker's own click listener runs. addScanView later replaces this listener with one that
        // opens the panel directly.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (curScanView != null){
                    curScanView.performClick();
                }
            }
        });

    }
    /**
     * Removes the view from this layout and hides it. scanClick uses this to clear every other
     * open panel and the marker before showing the chosen panel.
     */
    private void setView(View view) {
        removeView(view);
        view.setVisibility(View.GONE);
    }

    /**
     * Only makes the view VISIBLE. It neither adds the view to this layout nor changes focus, so
     * the panel must already be a child; initProductInfoView adds it.
     */
    private void setRequestViewFocus(View view) {
        view.setVisibility(View.VISIBLE);
    }
    /**
     * Downloads the JSON for the current ids and turns it into markers. It does nothing while
     * either id is null.
     */
    private void getObject() {
        if (video_id == null || platform_id == null) {
            return;
        }
        // With platform_id "7" and video_id "42", the URL is hostUrl followed by
        // "/publishJSON/7/42.json".
        String Url = hostUrl+"/publishJSON/" + platform_id + "/" + video_id + ".json";
        // onError only logs. No markers are created and the timer never starts.
        OkHttpUtils.get().url(Url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                //请求失败
                Log.e("sun", e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    // This local video_id shadows the field. media_id is stored in the field
                    // before the emptiness check, so the field is set even when the method returns
                    // early.
                    String video_id = object.getString("video_id");
                    media_id = object.getString("media_id");
                    // An empty id leaves nothing to overlay: no markers are built, fenxiOpen is
                    // not called and the timer does not start.
                    if (video_id.equals("") || media_id.equals("")) {
                        //没有视频
                        return;
                    }

                    // "applications" is read as a string and parsed again as an array. Each
                    // application holds a show_type, an application_id and an "objects" array, and
                    // every object becomes one marker.
                    JSONArray applications = new JSONArray(object.getString("applications"));

                    // Clearing first keeps a second response from duplicating markers. A
                    // JSONException later in the loop keeps only the markers parsed before it and
                    // skips both fenxiOpen and the timer.
                    messagesView.clear();
                    for (int a = 0; a < applications.length(); a++) {
                        JSONObject obj = (JSONObject) applications.get(a);
                        JSONArray objects = new JSONArray(obj.getString("objects"));

                        for (int i = 0; i < objects.length(); i++) {
                            JSONObject object1 = (JSONObject) objects.get(i);
                            SeckbarMessageView view = new SeckbarMessageView(getContext());

                            int object_id = object1.getInt("object_id");
                            JSONObject shape = object1.getJSONObject("shape");
                            JSONArray shapes = shape.getJSONArray("shapes");
                            // Only show types 0, 1 and 2 carry keyframe polygons. Other types get
                            // no bean list, and addScanView places them with a fixed layout rule.
                            if (obj.getString("show_type").equals("0") || obj.getString("show_type").equals("1") || obj.getString("show_type").equals("2")) {
                                ArrayList<PolygonBean> polygonBeen = new ArrayList<PolygonBean>();
                                // Each shape is one keyframe: its time plus the center of its
                                // polygon. refreshScanView uses the keyframe to place the marker
                                // near that time.
                                for (int q = 0; q < shapes.length(); q++) {

                                    JSONObject shapesObj = (JSONObject) shapes.get(q);
                                    PolygonBean polygonBean = new PolygonBean();
                                    polygonBean.setTime(shapesObj.getInt("time"));
                                    JSONArray polygon = shapesObj.getJSONArray("polygon");
                                    int arrXL = 0;
                                    int arrYL = 0;
                                    // Sums the vertex coordinates so that the center becomes their
                                    // integer mean.
                                    for (int c = 0; c < polygon.length(); c++) {
                                        JSONObject object3 = (JSONObject) polygon.get(c);
                                        int x = object3.getInt("x");
                                        int y = object3.getInt("y");
                                        arrXL += x;
                                        arrYL += y;
                                    }
                                    // Integer division truncates: x values 10, 21 and 30 sum to
                                    // 61, and 61 / 3 gives 20. The BigDecimal step turns that int
                                    // into a plain digit string, which refreshScanView parses back
                                    // with Integer.parseInt.
                                    int cneter_x = arrXL / polygon.length();
                                    int center_y = arrYL / polygon.length();
                                    polygonBean.setCenter_x("" + new BigDecimal(cneter_x).setScale(0, BigDecimal.ROUND_HALF_UP));
                                    polygonBean.setCenter_y("" + new BigDecimal(center_y).setScale(0, BigDecimal.ROUND_HALF_UP));
                                    polygonBeen.add(polygonBean);
                                }
                                view.setBeen(polygonBeen);
                            }

                            int time_end = object1.getInt("time_end");
                            int time_start = object1.getInt("time_start");

                            JSONObject related_info = object1.getJSONObject("related_info");
                            // Every marker gets the same media_id, platform_id and host. Its time
                            // window, type, application id and related_info, set below, decide
                            // when it shows and which panel it opens.
                            view.initIcon(context, media_id, platform_id,hostUrl);
                            view.setObject_id(object_id);
                            view.setStartTime(time_start);
                            view.setEndTime(time_end);
                            view.setShow_type(obj.getString("show_type"));
                            view.setApplication_id(obj.getInt("application_id"));
                            view.setJsonObject(related_info);
                            messagesView.add(view);
                        }
                    }

                    // Reported once per successful parse, before any marker is shown.
                    FenXiInterface.getInstance(hostUrl).fenxiOpen(context, media_id, platform_id);
                    // A window token exists only while the view is attached. Before attachment the
                    // start is deferred to onAttachedToWindow, so markers are never placed on a
                    // detached layout.
                    if (getWindowToken() != null) {
                        startTimer();
                    } else {
                        timerPending = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * startTimer replaces both on each call, and release cancels them.
     */
    public TimerTask task_video_timer;
    public Timer timer_video_time;
    /**
     * Set when the response arrives before attachment; onAttachedToWindow consumes it.
     */
    private boolean timerPending = false;

    /**
     * Static handler on the main looper, shared by all instances. Timer ticks come from the
     * Timer's background thread, and posting through this handler makes their view work run on the
     * UI thread.
     */
    static final Handler myHandler = new Handler(Looper.getMainLooper()) {

    };
    /**
     * Ticks at once and then every 350 ms. A tick does nothing while no OnVideoLayoutListener is
     * set. Otherwise it refreshes videoWidth and videoHeight before calling refreshScanView,
     * because addScanView scales by those values.
     */
    private void startTimer() {
        timer_video_time = new Timer();
        task_video_timer = new TimerTask() {
            @Override
            public void run() {
                myHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (videoLayoutListener != null) {
                            videoWidth = videoLayoutListener.videoWidth();
                            videoHeight = videoLayoutListener.videoHeight();
                            refreshScanView(videoLayoutListener.progress());
                        }
                    }
                });
            }
        };
        timer_video_time.schedule(task_video_timer, 0, 350);

    }

    /**
     * Marker last added by addScanView. Taps, scanClick, out and onDetachedFromWindow all read its
     * ids or show type.
     */
    private SeckbarMessageView curScanView;

    /**
     * Handles at most one marker per tick: the first in list order whose window strictly contains
     * progress. Earlier markers that are outside their window are removed from the layout, and
     * markers after the chosen one are not visited on that tick.
     */
    private void refreshScanView(long progress) {
        for (int i = 0; i < messagesView.size(); i++) {   //播放条滚动
            // Both bounds are exclusive: with a start of 2000 and an end of 8000, progress 2000
            // shows nothing and 2001 qualifies.
            if (progress > messagesView.get(i).getStartTime() && progress < messagesView.get(i).getEndTime()) {
                SeckbarMessageView showScanView = messagesView.get(i);

                if (messagesView.get(i).getShow_type().equals("0") || messagesView.get(i).getShow_type().equals("1") || messagesView.get(i).getShow_type().equals("2")) {
                    ArrayList<PolygonBean> polygon = messagesView.get(i).getBeen();
                    // Counts ticks spent on polygon markers. addScanView reports fenxiBubbleScount
                    // only when num is 0 or 1, so a polygon marker is reported on the tick where
                    // num first reaches 1 and not again until a non-polygon marker resets num.
                    num++;
                    if (isScan) {
                        for (int a = 0; a < polygon.size(); a++) {
                            PolygonBean bean = polygon.get(a);
                            // Uses the first keyframe within 720 of progress. At progress 5000, a
                            // keyframe at 4500 (distance 500) matches and one at 5800 (distance
                            // 800) does not. Because isScan stays true for these types, the marker
                            // is re-positioned on every tick.
                            if (Math.abs(bean.getTime() - progress) < 720) {
                                showScanView.setXc(Integer.parseInt(bean.getCenter_x()));
                                showScanView.setYc(Integer.parseInt(bean.getCenter_y()));
                                showScanView.setTime(bean.getTime());
                                showScanView.setShow_type(messagesView.get(i).getShow_type());
                                addScanView(context, showScanView);

                                curScanView = showScanView;
                                return;
                            }else {
                                // Each keyframe checked before a match first removes the marker
                                // from the layout. If no keyframe matches, the marker stays
                                // removed until a later tick finds a match and re-adds it.
                                removeView(messagesView.get(i));
                            }
                        }
                    }
                    // Returns even when isScan is false or no keyframe matched, so no later marker
                    // is examined on this tick.
                    return;
                } else {
                    // A non-polygon marker resets the polygon tick count and is added only once
                    // per isScan cycle. Since addScanView restores isScan after 3 s, the marker is
                    // re-added at most every 3 s while it stays in its window.
                    num = 0;
                    if (isScan) {
                        isScan = false;
                        addScanView(getContext(), showScanView);
                        curScanView = showScanView;
                    }
                    return;
                }
            } else {
                // Outside its window the marker is taken off the layout; removeView does nothing
                // when the marker is not a child.
                removeView(messagesView.get(i));
            }
        }
    }


    /**
     * Polygon tick counter shared by refreshScanView and addScanView.
     */
    private int num = 0;
    /**
     * Places the marker and makes both it and the whole layout clickable, with taps wired to open
     * its panel. Also reports fenxiBubbleScount when num is 0 or 1, and schedules isScan back to
     * true after 3 s.
     */
    private void addScanView(final Context context, final SeckbarMessageView view) {

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        if (view.getShow_type().equals("0") || view.getShow_type().equals("1") || view.getShow_type().equals("2")) {
            // Maps the polygon center from video pixels to layout pixels, then shifts by half of
            // dip2px(20) to center the icon. Example: a layout 1080 wide over a video 1920 wide
            // gives scale 0.5625, so xc 960 becomes 540 minus that half.
            float scale = (float) this.getWidth() / videoWidth;
            params.leftMargin = (int) (view.getXc() * scale) - DisplayUtil.dip2px(context, 20) / 2;
            scale = (float) this.getHeight() / videoHeight;
            params.topMargin = (int) (view.getYc() * scale) - DisplayUtil.dip2px(context, 20) / 2;
        } else {
            // Other types sit at 60% of the layout height with a left margin of 0. A height of
            // 1000 gives 1000 - 400 = 600.
            params.topMargin = (int) (this.getHeight() - this.getHeight() / 2.5);
        }
        // The marker may still be a child from an earlier tick. Removing it first avoids adding a
        // view that already has a parent, which addView rejects with IllegalStateException.
        removeView(view);
        addView(view, params);
        view.setVisibility(View.VISIBLE);
        view.setClickable(true);
        view.bringToFront();

        // From here a tap anywhere on the layout opens the panel of curScanView. This replaces the
        // forwarding listener set in initView.
        setClickable(true);
        setEnabled(true);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // initProductInfoView must run first so that the panel for the current type
                    // exists before scanClick shows it and showModelUi fills it.
                    initProductInfoView(context);
                    scanClick();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        if (num == 1) {
            FenXiInterface.getInstance(hostUrl).fenxiBubbleScount(view.getObject_id(), view.getApplication_id(), context, media_id, platform_id);
        } else if (num == 0) {
            FenXiInterface.getInstance(hostUrl).fenxiBubbleScount(view.getObject_id(), view.getApplication_id(), context, media_id, platform_id);
        }

        // The marker and its inner image both get the same handler, so tapping either one opens
        // the panel. The inner image is iv_xiaoghuangdian for polygon types and imageView for the
        // others.
        if (view.getShow_type().equals("0") || view.getShow_type().equals("1") || view.getShow_type().equals("2")) {
            view.iv_xiaoghuangdian.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        initProductInfoView(context);
                        scanClick();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        initProductInfoView(context);
                        scanClick();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            view.imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        initProductInfoView(context);
                        scanClick();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        initProductInfoView(context);
                        scanClick();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        // new Handler() binds to the calling thread's looper. This method runs from the
        // main-thread tick, so the reset happens on the UI thread 3000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isScan = true;
            }
        }, 3000);
    }

    /**
     * Builds a fresh, hidden panel for curScanView's show type, only when vca is on and a marker
     * exists. The mapping is 0 to 04, 1 to 05, 2 to 06, 4 to 01, 5 to 02 and 6 to 03, and any
     * other type builds nothing. The previous instance of that template is removed first, so it
     * does not stay in the layout next to the new one.
     */
    private void initProductInfoView(Context context) {
        if (vca) {  //判断是否有热点
            if (curScanView != null) {  //是否是热点
                if (curScanView.getShow_type().equals("0")) {
                    if (productInfoView04 != null) {
                        removeView(productInfoView04);
                    }
                    // Only panels 04, 05 and 06 supply the play/pause button used later.
                    productInfoView04 = new ProductInfoView04(context);
                    addView(productInfoView04);
                    playerPlayPause = productInfoView04.getPlayerPlayPause();
                    productInfoView04.setVisibility(GONE);

                } else if (curScanView.getShow_type().equals("1")) {
                    if (productInfoView05 != null) {
                        removeView(productInfoView05);
                    }
                    productInfoView05 = new ProductInfoView05(context);
                    addView(productInfoView05);
                    playerPlayPause = productInfoView05.getPlayerPlayPause();
                    productInfoView05.setVisibility(GONE);

                } else if (curScanView.getShow_type().equals("2")) {
                    if (productInfoView06 != null) {
                        removeView(productInfoView06);
                    }
                    productInfoView06 = new ProductInfoView06(context);
                    addView(productInfoView06);
                    playerPlayPause = productInfoView06.getPlayerPlayPause();
                    productInfoView06.setVisibility(GONE);
                } else if (curScanView.getShow_type().equals("4")) {
                    if (productInfoView01 != null) {
                        removeView(productInfoView01);
                    }
                    productInfoView01 = new ProductInfoView01(context);
                    addView(productInfoView01);
                    productInfoView01.setVisibility(GONE);
                } else if (curScanView.getShow_type().equals("5")) {
                    if (productInfoView02 != null) {
                        removeView(productInfoView02);
                    }
                    productInfoView02 = new ProductInfoView02(context);
                    addView(productInfoView02);
                    productInfoView02.setVisibility(GONE);
                } else if (curScanView.getShow_type().equals("6")) {
                    if (productInfoView03 != null) {
                        removeView(productInfoView03);
                    }
                    productInfoView03 = new ProductInfoView03(context);
                    addView(productInfoView03);
                    productInfoView03.setVisibility(GONE);
                }
            }
            //初始化播放按钮---------------------
            if (playerPlayPause != null) {
                // Applies to whatever button playerPlayPause holds, even when this call built a
                // panel of type 4 to 6. The button starts hidden, and scanClick shows it. Its icon
                // is stop while the listener reports playing and play otherwise; without a
                // listener it stays stop.
                playerPlayPause.setVisibility(View.GONE);
                playerPlayPause.setOnClickListener(VideoItemFrameLayout.this);
                playerPlayPause.setBackgroundResource(R.mipmap.stop);
                if (videoLayoutListener != null) {
                    if (videoLayoutListener.isStart()) {
                        playerPlayPause.setBackgroundResource(R.mipmap.stop);
                    } else {
                        playerPlayPause.setBackgroundResource(R.mipmap.play);
                    }
                }
            }
        }
    }

    /**
     * Hides every other visible panel and the marker, then shows the panel that matches
     * curScanView's show type. A type whose panel was never built by initProductInfoView skips
     * that hiding step but still reaches showModelUi, unless vca is off.
     */
    private void scanClick() throws JSONException{
        if (curScanView != null) {  //是否是热点
            // Types 4, 5 and 6 map to panels 01, 02 and 03, and types 0, 1 and 2 map to panels 04,
            // 05 and 06, the same mapping initProductInfoView uses.
            if (curScanView.getShow_type().equals("4")) {
                if (productInfoView01 != null) {
                    if (productInfoView02 != null && productInfoView02.getVisibility() == View.VISIBLE) {
                        setView(productInfoView02);
                    }
                    if (productInfoView03 != null && productInfoView03.getVisibility() == View.VISIBLE) {
                        setView(productInfoView03);
                    }
                    if (curScanView.getVisibility() == View.VISIBLE) {
                        setView(curScanView);
                    }
                    if (productInfoView04 != null && productInfoView04.getVisibility() == View.VISIBLE) {
                        setView(productInfoView04);
                    }
                    if (productInfoView05 != null && productInfoView05.getVisibility() == View.VISIBLE) {
                        setView(productInfoView05);
                    }
                    if (productInfoView06 != null && productInfoView06.getVisibility() == View.VISIBLE) {
                        setView(productInfoView06);
                    }
                    setRequestViewFocus(productInfoView01);
                }
            } else if (curScanView.getShow_type().equals("5")) {
                if (productInfoView02 != null) {
                    if (productInfoView01 != null && productInfoView01.getVisibility() == View.VISIBLE) {
                        setView(productInfoView01);
                    }
                    if (productInfoView03 != null && productInfoView03.getVisibility() == View.VISIBLE) {
                        setView(productInfoView03);
                    }
                    if (curScanView.getVisibility() == View.VISIBLE) {
                        setView(curScanView);
                    }
                    if (productInfoView04 != null && productInfoView04.getVisibility() == View.VISIBLE) {
                        setView(productInfoView04);
                    }
                    if (productInfoView05 != null && productInfoView05.getVisibility() == View.VISIBLE) {
                        setView(productInfoView05);
                    }
                    if (productInfoView06 != null && productInfoView06.getVisibility() == View.VISIBLE) {
                        setView(productInfoView06);
                    }
                    setRequestViewFocus(productInfoView02);
                }
            } else if (curScanView.getShow_type().equals("6")) {
                if (productInfoView03 != null) {
                    if (productInfoView01 != null && productInfoView01.getVisibility() == View.VISIBLE) {
                        setView(productInfoView01);
                    }
                    if (productInfoView02 != null && productInfoView02.getVisibility() == View.VISIBLE) {
                        setView(productInfoView02);
                    }
                    if (curScanView.getVisibility() == View.VISIBLE) {
                        setView(curScanView);
                    }
                    if (productInfoView04 != null && productInfoView04.getVisibility() == View.VISIBLE) {
                        setView(productInfoView04);
                    }
                    if (productInfoView05 != null && productInfoView05.getVisibility() == View.VISIBLE) {
                        setView(productInfoView05);
                    }
                    if (productInfoView06 != null && productInfoView06.getVisibility() == View.VISIBLE) {
                        setView(productInfoView06);
                    }
                    setRequestViewFocus(productInfoView03);
                }
            } else if (curScanView.getShow_type().equals("0")) {
                if (productInfoView04 != null) {
                    if (productInfoView01 != null && productInfoView01.getVisibility() == View.VISIBLE) {
                        setView(productInfoView01);
                    }
                    if (productInfoView02 != null && productInfoView02.getVisibility() == View.VISIBLE) {
                        setView(productInfoView02);
                    }
                    if (curScanView.getVisibility() == View.VISIBLE) {
                        setView(curScanView);
                    }
                    if (productInfoView03 != null && productInfoView03.getVisibility() == View.VISIBLE) {
                        setView(productInfoView03);
                    }
                    if (productInfoView05 != null && productInfoView05.getVisibility() == View.VISIBLE) {
                        setView(productInfoView05);
                    }
                    if (productInfoView06 != null && productInfoView06.getVisibility() == View.VISIBLE) {
                        setView(productInfoView06);
                    }
                    setRequestViewFocus(productInfoView04);
                }
            } else if (curScanView.getShow_type().equals("1")) {
                if (productInfoView05 != null) {
                    if (productInfoView01 != null && productInfoView01.getVisibility() == View.VISIBLE) {
                        setView(productInfoView01);
                    }
                    if (productInfoView02 != null && productInfoView02.getVisibility() == View.VISIBLE) {
                        setView(productInfoView02);
                    }
                    if (curScanView.getVisibility() == View.VISIBLE) {
                        setView(curScanView);
                    }
                    if (productInfoView03 != null && productInfoView03.getVisibility() == View.VISIBLE) {
                        setView(productInfoView03);
                    }
                    if (productInfoView04 != null && productInfoView04.getVisibility() == View.VISIBLE) {
                        setView(productInfoView04);
                    }
                    if (productInfoView06 != null && productInfoView06.getVisibility() == View.VISIBLE) {
                        setView(productInfoView06);
                    }
                    setRequestViewFocus(productInfoView05);
                }
            } else if (curScanView.getShow_type().equals("2")) {
                if (productInfoView06 != null) {
                    if (productInfoView01 != null && productInfoView01.getVisibility() == View.VISIBLE) {
                        setView(productInfoView01);
                    }
                    if (productInfoView02 != null && productInfoView02.getVisibility() == View.VISIBLE) {
                        setView(productInfoView02);
                    }
                    if (curScanView.getVisibility() == View.VISIBLE) {
                        setView(curScanView);
                    }
                    if (productInfoView03 != null && productInfoView03.getVisibility() == View.VISIBLE) {
                        setView(productInfoView03);
                    }
                    if (productInfoView04 != null && productInfoView04.getVisibility() == View.VISIBLE) {
                        setView(productInfoView04);
                    }
                    if (productInfoView05 != null && productInfoView05.getVisibility() == View.VISIBLE) {
                        setView(productInfoView05);
                    }
                    setRequestViewFocus(productInfoView06);
                }
            }
            // The marker is taken off the layout whatever its type, so refreshScanView has to add
            // it again before it is seen.
            isHide = false;
            removeView(curScanView);
            curScanView.setVisibility(View.GONE);
            if (vca) {
                // The chosen panel is visible but not yet filled; showModelUi fills it from
                // related_info and sets it VISIBLE again.
                showModelUi(curScanView.getObject_id(), curScanView.getShow_type(), curScanView.getApplication_id());
            }

        }
        // Runs even when no marker is current. In that case it shows the button from the last
        // panel of type 0 to 2, if one was ever built.
        if (playerPlayPause != null) {
            playerPlayPause.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reports fenxiObjectOpen, then finds the marker with this object_id and fills the
     * already-built panel from its related_info. Types 4 to 6 return after the first matching
     * marker. Types 0 to 2 keep scanning and refill the panel for any later marker with the same
     * id. A missing key or a too-short array throws JSONException, which the click handlers catch
     * and print; fields set before the failure stay set.
     */
    private void showModelUi(int object_id, String show_type, int application_id) throws JSONException {

        if (messagesView != null) {
            FenXiInterface.getInstance(hostUrl).fenxiObjectOpen(object_id, application_id, context, media_id, platform_id);
            isHide = false;
            for (int i = 0; i < messagesView.size(); i++) {
                if (object_id == messagesView.get(i).getObject_id()) {
                    JSONObject object = messagesView.get(i).getJsonObject();
                    // For types 0 to 2, related_info's "content" string is parsed as an array, and
                    // the panels read entries 0 and 1 by position.
                    if (show_type.equals("0") || show_type.equals("1") || show_type.equals("2")) {
                        String content = object.getString("content");
                        JSONArray array = new JSONArray(content);
                        // Type 0 reads entry 0 as the brand (image, text, title and URL) and entry
                        // 1 as the product. The product link comes from the key level2_URL.
                        if (show_type.equals("0")) {
                            productInfoView04.initView(this, hostUrl, activity, context, media_id, platform_id, application_id, object_id);

                            productInfoView04.setBrandLogo(((JSONObject) array.get(0)).getString("level1_iamge"));
                            productInfoView04.setBrandDes(((JSONObject) array.get(0)).getString("level1_text"));
                            productInfoView04.setBrandName(((JSONObject) array.get(0)).getString("level1_title"));
                            productInfoView04.setBrandUrl(((JSONObject) array.get(0)).getString("level1_URL"));

                            productInfoView04.setProductIcon(((JSONObject) array.get(1)).getString("level1_iamge"));
                            productInfoView04.setProductName(((JSONObject) array.get(1)).getString("level1_title"));
                            productInfoView04.setProductDes(((JSONObject) array.get(1)).getString("level1_text"));
                            productInfoView04.setProductUrl(((JSONObject) array.get(1)).getString("level2_URL"));

                            productInfoView04.setShow_type(show_type);
                            productInfoView04.setApplication_id(messagesView.get(i).getApplication_id());
                            productInfoView04.setObject_id(object_id);

                            productInfoView04.setVisibility(View.VISIBLE);
                        } else if (show_type.equals("1")) {
                            // Type 1 reads the whole product from entry 0 and only the logo image
                            // from entry 1.
                            productInfoView05.initView(this, hostUrl, activity, context, media_id, platform_id, application_id, object_id);
                            productInfoView05.setProductUrl(((JSONObject) array.get(0)).getString("level1_URL"));
                            productInfoView05.setProductDes(((JSONObject) array.get(0)).getString("level1_text"));
                            productInfoView05.setProductIcon(((JSONObject) array.get(0)).getString("level1_iamge"));
                            productInfoView05.setProductName(((JSONObject) array.get(0)).getString("level1_title"));
                            productInfoView05.setLogoUrl(((JSONObject) array.get(1)).getString("level1_iamge"));
                            productInfoView05.setShow_type(show_type);
                            productInfoView05.setApplication_id(messagesView.get(i).getApplication_id());
                            productInfoView05.setObject_id(object_id);
                            productInfoView05.setVisibility(View.VISIBLE);
                        } else if (show_type.equals("2")) {
                            // Type 2 reads the same fields as type 0, plus a price from entry 1.
                            productInfoView06.initView(this, hostUrl, activity, context, media_id, platform_id, application_id, object_id);
                            productInfoView06.setBrandLogo(((JSONObject) array.get(0)).getString("level1_iamge"));
                            productInfoView06.setBrandName(((JSONObject) array.get(0)).getString("level1_title"));
                            productInfoView06.setBrandUrl(((JSONObject) array.get(0)).getString("level1_URL"));
                            productInfoView06.setBrandDes(((JSONObject) array.get(0)).getString("level1_text"));
                            productInfoView06.setProductDes(((JSONObject) array.get(1)).getString("level1_text"));
                            productInfoView06.setProductIcon(((JSONObject) array.get(1)).getString("level1_iamge"));
                            productInfoView06.setProductName(((JSONObject) array.get(1)).getString("level1_title"));
                            productInfoView06.setProductUrl(((JSONObject) array.get(1)).getString("level2_URL"));
                            productInfoView06.setProductPrice(((JSONObject) array.get(1)).getString("level1_price"));
                            productInfoView06.setShow_type(show_type);
                            productInfoView06.setApplication_id(messagesView.get(i).getApplication_id());
                            productInfoView06.setObject_id(object_id);
                            productInfoView06.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // template_info is a positional list, and each entry's "info_con" is
                        // assigned by index. For type 4, index 0 is the icon, 1 the QR code, 2 the
                        // title, 4 the money, 5 the stock and 6 the URL; entry 3 is not read.
                        String template_info = object.getString("template_info");
                        JSONArray array = new JSONArray(template_info);
                        if (show_type.equals("4")) {
                            productInfoView01.init(this, hostUrl,activity, context, media_id, platform_id);
                            productInfoView01.setIcon(((JSONObject) array.get(0)).getString("info_con"));
                            productInfoView01.setTitle(((JSONObject) array.get(2)).getString("info_con"));
                            productInfoView01.setMoney(((JSONObject) array.get(4)).getString("info_con"));
                            productInfoView01.setStock(((JSONObject) array.get(5)).getString("info_con"));
                            productInfoView01.setQrCode(((JSONObject) array.get(1)).getString("info_con"));
                            productInfoView01.setUrl(((JSONObject) array.get(6)).getString("info_con"));
                            productInfoView01.setShow_type(show_type);
                            productInfoView01.setApplication_id(messagesView.get(i).getApplication_id());
                            productInfoView01.setObject_id(object_id);
                            productInfoView01.setVisibility(View.VISIBLE);
                            return;
                        } else if (show_type.equals("5")) {
                            // Panel 02 takes twelve entries, 0 to 11. Its init receives no
                            // activity, and it gets no application id or object id.
                            productInfoView02.init(this, hostUrl, context, media_id, platform_id);
                            productInfoView02.setIcon(((JSONObject) array.get(0)).getString("info_con"));
                            productInfoView02.setQr_code(((JSONObject) array.get(1)).getString("info_con"));
                            productInfoView02.setCar_type(((JSONObject) array.get(2)).getString("info_con"));
                            productInfoView02.setCar_msg(((JSONObject) array.get(3)).getString("info_con"));
                            productInfoView02.setLike(((JSONObject) array.get(4)).getString("info_con"));
                            productInfoView02.setTv_like_msg(((JSONObject) array.get(5)).getString("info_con"));
                            productInfoView02.setPerformance(((JSONObject) array.get(6)).getString("info_con"));
                            productInfoView02.setTv_performance_msg(((JSONObject) array.get(7)).getString("info_con"));
                            productInfoView02.setExplain(((JSONObject) array.get(8)).getString("info_con"));
                            productInfoView02.setTv_explain_msg(((JSONObject) array.get(9)).getString("info_con"));
                            productInfoView02.setTitle(((JSONObject) array.get(10)).getString("info_con"));
                            productInfoView02.setMsg(((JSONObject) array.get(11)).getString("info_con"));
                            productInfoView02.setShow_type(show_type);
                            productInfoView02.setVisibility(View.VISIBLE);
                            return;
                        } else if (show_type.equals("6")) {
                            // Panel 03 takes sixteen entries: four profile fields at 0 to 3, then
                            // four picture, text and URL triples at 4 to 6, 7 to 9, 10 to 12 and
                            // 13 to 15.
                            productInfoView03.init(this,hostUrl,activity,context, media_id, platform_id);
                            productInfoView03.setHead(((JSONObject) array.get(0)).getString("info_con"));
                            productInfoView03.setName(((JSONObject) array.get(1)).getString("info_con"));
                            productInfoView03.setFans(((JSONObject) array.get(2)).getString("info_con"));
                            productInfoView03.setWeiboInfo(((JSONObject) array.get(3)).getString("info_con"));
                            productInfoView03.setShow_type(show_type);
                            productInfoView03.setApplication_id(messagesView.get(i).getApplication_id());
                            productInfoView03.setObject_id(object_id);
                            productInfoView03.setPicture01(((JSONObject) array.get(4)).getString("info_con"));
                            productInfoView03.setText01(((JSONObject) array.get(5)).getString("info_con"));
                            productInfoView03.setUrl01(((JSONObject) array.get(6)).getString("info_con"));
                            productInfoView03.setPicture02(((JSONObject) array.get(7)).getString("info_con"));
                            productInfoView03.setText02(((JSONObject) array.get(8)).getString("info_con"));
                            productInfoView03.setUrl02(((JSONObject) array.get(9)).getString("info_con"));
                            productInfoView03.setPicture03(((JSONObject) array.get(10)).getString("info_con"));
                            productInfoView03.setText03(((JSONObject) array.get(11)).getString("info_con"));
                            productInfoView03.setUrl03(((JSONObject) array.get(12)).getString("info_con"));
                            productInfoView03.setPicture04(((JSONObject) array.get(13)).getString("info_con"));
                            productInfoView03.setText04(((JSONObject) array.get(14)).getString("info_con"));
                            productInfoView03.setUrl04(((JSONObject) array.get(15)).getString("info_con"));
                            productInfoView03.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the timer that getObject deferred because its response arrived before attachment.
        if (timerPending) {
            timerPending = false;
            startTimer();
        }
    }

    /**
     * When media_id and platform_id are non-empty, reports closing the object of the open panel,
     * if any, and closing the video, then stops the timer. The first visible panel in the order 01
     * to 06 decides; with no panel visible, only fenxiVideoClose is sent.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // When media_id or platform_id is null or empty, detaching reports nothing and does not
        // call release.
        if (!"".equals(media_id) && !"".equals(platform_id)&&!TextUtils.isEmpty(media_id) && !TextUtils.isEmpty(platform_id)) {
            if (productInfoView01 != null && productInfoView01.getVisibility() == View.VISIBLE) {
                FenXiInterface.getInstance(hostUrl).fenxiObjectClose(context, media_id, platform_id, curScanView.getApplication_id(), curScanView.getObject_id());
                FenXiInterface.getInstance(hostUrl).fenxiVideoClose(context, media_id, platform_id);
            } else if (productInfoView02 != null && productInfoView02.getVisibility() == View.VISIBLE) {
                FenXiInterface.getInstance(hostUrl).fenxiObjectClose(context, media_id, platform_id, curScanView.getApplication_id(), curScanView.getObject_id());
                FenXiInterface.getInstance(hostUrl).fenxiVideoClose(context, media_id, platform_id);
            } else if (productInfoView03 != null && productInfoView03.getVisibility() == View.VISIBLE) {
                FenXiInterface.getInstance(hostUrl).fenxiObjectClose(context, media_id, platform_id, curScanView.getApplication_id(), curScanView.getObject_id());
                FenXiInterface.getInstance(hostUrl).fenxiVideoClose(context, media_id, platform_id);
            } else if (productInfoView04 != null && productInfoView04.getVisibility() == View.VISIBLE) {
                FenXiInterface.getInstance(hostUrl).fenxiObjectClose(context, media_id, platform_id, curScanView.getApplication_id(), curScanView.getObject_id());
                FenXiInterface.getInstance(hostUrl).fenxiVideoClose(context, media_id, platform_id);
            } else if (productInfoView05 != null && productInfoView05.getVisibility() == View.VISIBLE) {
                FenXiInterface.getInstance(hostUrl).fenxiObjectClose(context, media_id, platform_id, curScanView.getApplication_id(), curScanView.getObject_id());
                FenXiInterface.getInstance(hostUrl).fenxiVideoClose(context, media_id, platform_id);
            } else if (productInfoView06 != null && productInfoView06.getVisibility() == View.VISIBLE) {
                FenXiInterface.getInstance(hostUrl).fenxiObjectClose(context, media_id, platform_id, curScanView.getApplication_id(), curScanView.getObject_id());
                FenXiInterface.getInstance(hostUrl).fenxiVideoClose(context, media_id, platform_id);
            } else {
                FenXiInterface.getInstance(hostUrl).fenxiVideoClose(context, media_id, platform_id);
            }
            // Runs whether or not a panel was open.
            release();
        }
    }

    public void setOnVideoLayoutListener(OnVideoLayoutListener videoLayoutListener) {
        this.videoLayoutListener = videoLayoutListener;
    }

    public void setOnVideoPlayerHttpListener(OnVideoPlayerHttpListener videoPlayerHttpListener) {
        this.videoPlayerHttpListener = videoPlayerHttpListener;
    }

    public void setOnVideoPlayerClickListener(OnVideoPlayerClickListener videoPlayerClickListener) {
        this.videoPlayerClickListener = videoPlayerClickListener;
    }

	/**
	 * Cancels the timer and its task; a later startTimer creates new ones. Ticks already posted to
	 * myHandler still run.
	 */
	public void release() {
        if (timer_video_time != null) {
            timer_video_time.cancel();
        }
        if (task_video_timer != null) {
            task_video_timer.cancel();
        }

    }

    /**
     * Closes only the first visible panel in the order 01 to 06, through out. It returns false
     * whether or not a panel was closed.
     */
    public boolean hideForm() {
        if (productInfoView01 != null && productInfoView01.getVisibility() == View.VISIBLE) {
            out(productInfoView01);
        } else if (productInfoView02 != null && productInfoView02.getVisibility() == View.VISIBLE) {
            out(productInfoView02);
        } else if (productInfoView03 != null && productInfoView03.getVisibility() == View.VISIBLE) {
            out(productInfoView03);
        } else if (productInfoView04 != null && productInfoView04.getVisibility() == View.VISIBLE) {
            out(productInfoView04);
        } else if (productInfoView05 != null && productInfoView05.getVisibility() == View.VISIBLE) {
            out(productInfoView05);
        } else if (productInfoView06 != null && productInfoView06.getVisibility() == View.VISIBLE) {
            out(productInfoView06);
        }
        return false;
    }

    /**
     * Closes the given view through out after 4000 ms, using a handler on the calling thread's
     * looper.
     */
    private void timeOUt(final View view) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                out(view);
            }
        }, 4000);
    }

    /**
     * Hides a panel, returns the layout to its non-clickable, disabled state and reports
     * fenxiObjectClose with curScanView's ids. curScanView must be set, which holds for any panel
     * opened by a tap.
     */
    private void out(View view) {
        isHide = true;
        removeView(view);
        view.setVisibility(View.GONE);
        setClickable(false);
        setEnabled(false);
        FenXiInterface.getInstance(hostUrl).fenxiObjectClose(context,media_id,platform_id,curScanView.getApplication_id(),curScanView.getObject_id());

    }

    /**
     * Receives taps on playerPlayPause, registered in initProductInfoView, and toggles playback
     * based on the listener's current state.
     */
    @Override
    public void onClick(View view) {
        if (videoLayoutListener != null) {
            setPlayState(videoLayoutListener.isStart());
        }
    }
    /**
     * 设置播放按钮的状态
     *
     * @param isPlay
     */
    private void setPlayState(boolean isPlay) {
        // If the video is playing, the icon switches to play and onClickPause is sent; otherwise
        // it switches to stop and onClickStart is sent. This matches initProductInfoView, which
        // shows stop while playing.
        if (playerPlayPause != null) {
            if (isPlay) {
                playerPlayPause.setBackgroundResource(R.mipmap.play);
            } else {
                playerPlayPause.setBackgroundResource(R.mipmap.stop);
            }
        }
        if (videoPlayerClickListener != null) {
            if (isPlay) {
                videoPlayerClickListener.onClickPause();
            } else {
                videoPlayerClickListener.onClickStart();
            }
        }
    }
}
