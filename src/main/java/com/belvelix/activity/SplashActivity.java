/*
 * Shows a launch screen whose background image animates for three seconds beside a circular
 * countdown, then hands off to SplashAdActivity. initLayout shows the cached launch image named in
 * the "mydata" preferences, then starts the animation and countdown. It also starts a thread that
 * posts message 0 to the main-thread handler after MID_DURATION. Meanwhile getServerData posts the
 * device id to a server; on code 0 it reads adveryUrl and shows it as the background. If no file
 * of that name exists yet, the image is downloaded, written as PNG, and its name is saved under
 * "startpng" for the next launch.
 */
package com.belvelix.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.belvelix.R;
import com.belvelix.utils.DeviceInfoUtil;
import com.belvelix.utils.FileUtil;
import com.belvelix.view.CircleTextProgressbar;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {

    private static final String TAG = SplashActivity.class.getSimpleName();
    /**
     * Milliseconds used both for the background animation and for the delay before leaving this
     * screen; the countdown's own 3000 ms is set separately, so the two must stay equal for the
     * ring to finish as the screen closes.
     */
    private static final long MID_DURATION = 3000;
    private ImageView bgimg;
    /**
     * Image address from the latest server reply; stays null until a reply with code 0 is parsed.
     */
    private String adveryUrl;
    Animation mAlpha_Show;
    private CircleTextProgressbar circle_progress;
    /**
     * Runs on the main thread. what 0 opens SplashAdActivity and finishes this screen, unless the
     * user has already left it, and what 1 carries the remaining seconds in obj.
     */
    private Handler mhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==0 && !isFinishing()){
                Intent intent = new Intent(SplashActivity.this, SplashAdActivity.class);
                startActivity(intent);
                finish();
            }else if (msg.what==1){
                int num = (int) msg.obj;

                // Turns remaining seconds into a percentage in steps of 33, e.g. num 2 gives
                // (3-2)*33 = 33 and num 0 gives 99.
                circle_progress.setProgress((3-num) *33);

            }
            super.handleMessage(msg);
        }
    };
    /**
     * Launch image file name: start.png by default, then the saved preference in initLayout, then
     * the last URL segment from the server reply.
     */
    private String pngname = "start.png";
    /**
     * Kept in a field because Picasso holds a Target only weakly; a local alone could be collected
     * before onBitmapLoaded runs.
     */
    private Target mAdTarget;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // initLayout must run before initData so bgimg is already bound when the server reply
        // loads an image into it.
        initLayout();
        initData();
        initUmeng();

    }




    private void initData() {
        getServerData();

    }

    private void initLayout() {
        mAlpha_Show = AnimationUtils.loadAnimation(this, R.anim.welcome_scale);
        mAlpha_Show.setDuration(MID_DURATION);
        mAlpha_Show.setFillAfter(true);

        bgimg = (ImageView) findViewById(R.id.bg_img);

        // The name saved by downImageLocal on an earlier launch chooses the cached file; with
        // nothing saved, start.png is looked up.
        SharedPreferences sharedPreferences = getSharedPreferences("mydata", Context.MODE_PRIVATE);
        pngname = sharedPreferences.getString("startpng","start.png");
        File dcimFile = FileUtil.getinitImageFile(FileUtil.PATH_PHOTOGRAPH, pngname);

        // Only an existing cached file is loaded here; otherwise bgimg keeps what the layout set
        // until the server reply arrives.
        if (dcimFile.exists()) {
            Picasso.with(this).load(dcimFile).into(bgimg);
        }
        bgimg.startAnimation(mAlpha_Show);



        circle_progress = (CircleTextProgressbar) findViewById(R.id.circle_progress);
        circle_progress.setProgressType(CircleTextProgressbar.ProgressType.COUNT);
        circle_progress.setProgressLineWidth(10);
        circle_progress.setTimeMillis(3000);
        circle_progress.setProgressColor(Color.parseColor("#ff8400"));
        circle_progress.setOutLineColor(Color.parseColor("#ff8400"));
        circle_progress.setInCircleColor(Color.parseColor("#00ff8400"));
        circle_progress.start();
        // Progress is mapped to whole seconds left with integer division: 0 shows 3s, 33 shows 2s,
        // 66 shows 1s, and 99 or 100 shows 0s.
        final CircleTextProgressbar.OnCountdownProgressListener progressListener = new CircleTextProgressbar.OnCountdownProgressListener() {
            @Override
            public void onProgress(int what, int progress) {
                // onStop sets circle_progress to null while the countdown may still report, so
                // this check stops text updates after the screen is hidden.
                if (what == 1 && circle_progress != null){

                        circle_progress.setText((3-progress/33 )+ "s");

                }
            }
        };
        circle_progress.setCountdownProgressListener(1,progressListener);





        // The timer is started after the countdown so both run from about the same moment.
        jumpAcitivity();
    }

    private void initUmeng() {
        MobclickAgent.setDebugMode(true);

    }

    private void jumpAcitivity(){
        // Sleeping on a separate thread leaves the main thread free for the animation and network
        // reply; the handler brings the result back to the main thread to start the next activity.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(MID_DURATION);
                    mhandler.sendEmptyMessage(0);


                } catch (InterruptedException e) {
                    // If interrupted, message 0 is never sent and this screen stays until the user
                    // leaves it.
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Posts message 1 with the remaining seconds boxed as an Integer, which the handler unboxes
     * with a cast.
     */
    private void sendHandler(int num){
        Message msg = Message.obtain();
        msg.what =1;
        msg.obj=num;
        mhandler.sendMessage(msg);
    }
    private void getServerData(){
        /**
         * 动态获取启动页图片地址
         * post
         * {"clientKey":"love_pet","userId":"xxxxxxxxxxx","deviceId":"yyyyyyyyyyyyyyyyyy"}
         */

        String device_id = DeviceInfoUtil.getSystemDeviceId(this);
        // A new queue is built per call; Volley delivers replies on the main thread, so the
        // listeners can touch bgimg directly.
        RequestQueue mQueue = Volley.newRequestQueue(this);
        final String url = "http://www.petapp.example/api/advert/startAdvert";
        Map<String,Object> params = new HashMap<>();
        params.put("clientKey","love_pet");
        // Only deviceId carries a value in the request body; userId is sent empty.
        params.put("userId","");
        params.put("deviceId",device_id);
        JSONObject paramJsonObject = new JSONObject(params);
        Log.i("myTag",paramJsonObject.toString());
        JsonObjectRequest mJsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, paramJsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.i("startTag",response.toString());
                try {
                    // A missing code makes getInt throw, which skips both the download and the
                    // image load below.
                    int   code = response.getInt("code");
                    if (code == 0){
                        String  data = response.getString("data");
                        // getString returns data as text, so it is parsed again to read adveryUrl.
                        JSONObject jDat1 = new JSONObject(data);

                        Log.i("StartTag", jDat1.toString());
                        adveryUrl = jDat1.getString("adveryUrl");

                        Log.i("StartTag", adveryUrl+"test2");
                        // The last path segment becomes the local file name, e.g. a URL ending in
                        // /img/a1.png gives a1.png.
                        String[] msplit = adveryUrl.split("/");
                        String lastname = msplit[msplit.length - 1];
                        pngname = lastname;
                        downImageLocal(adveryUrl, pngname);
                    }
                    // fit() scales the image to bgimg's size, and splash_bg is shown if loading
                    // fails.
                    Picasso.with(SplashActivity.this).load(adveryUrl).fit().error(R.mipmap.splash_bg).into(bgimg);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            // On a network error nothing changes: the cached or layout image stays and the timer
            // still moves on.
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        });
        mQueue.add(mJsonObjectRequest);

    }


    /**
     * If the named file already exists, only its name is saved; otherwise the image is fetched and
     * the name is saved after the file is written.
     */
    private void downImageLocal(String path,  final String name) {
        File dcimFile = FileUtil.getinitImageFile(FileUtil.PATH_START, name);

        if (dcimFile.exists()) {

            SharedPreferences sharedPreferences = getSharedPreferences("mydata", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("startpng", name);
            editor.commit();
        } else {
            final Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {

                    String imageName = name;
                    File dcimFile = FileUtil.getImageFile(FileUtil.PATH_PHOTOGRAPH, imageName);
                    try {
                        FileOutputStream ostream = new FileOutputStream(dcimFile);
                        // Always written as PNG, whatever the source format; the quality value 100
                        // has no effect on PNG, which is lossless.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
                        ostream.close();

                        // The name is saved only after the stream closes, so an exception while
                        // writing leaves the earlier name in place.
                        SharedPreferences sharedPreferences = getSharedPreferences("mydata", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("startpng",name);
                        editor.commit();

                    } catch (Exception e) {
                        e.printStackTrace();

                    }


                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };
            mAdTarget = target;
            Picasso.with(this).load(path).into(mAdTarget);

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking, paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        if (circle_progress != null){
            circle_progress = null;
        }
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
