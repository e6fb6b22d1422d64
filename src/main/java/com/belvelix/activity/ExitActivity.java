/*
 * Shows an exit confirmation screen with an advert image and two buttons: one finishes with a
 * result code for the caller, the other simply closes. On creation it first shows the advert last
 * saved to local storage, whose file name is kept in the "mydata" preferences under "exitpng", and
 * then asks the server for the current advert. When the server answers with code 0, the last path
 * segment of the advert URL becomes the file name. The image is downloaded and saved as PNG only
 * when that file is not already present, and the name is stored so the next opening of this screen
 * shows it. Analytics sessions are reported in onResume and onPause.
 */
package com.belvelix.activity;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.collection.LruCache;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.belvelix.R;
import com.belvelix.utils.DeviceInfoUtil;
import com.belvelix.utils.FileUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ExitActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate; it refers to the same exit_ad view that initView
     * also looks up into exit_ad.
     */
    @BindView(R.id.exit_ad)
    ImageView mExitAd;
    /**
     * Result code set when the exit button is pressed; the cancel button leaves the default
     * result, so the caller can tell the two apart.
     */
    int FINSH_APP = 6;
    ImageView exit_ad;
    private String adveryUrl = "";
    /**
     * initView replaces this default with the saved preference, and a successful server reply
     * replaces it with the last segment of the advert URL.
     */
    private String pngname = "exited.png";
    private String TAG = ExitActivity.class.getSimpleName();
    /**
     * Picasso keeps only a weak reference to a Target, so this field holds the download callback
     * strongly until the bitmap arrives.
     */
    private Target mAdTarget;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        ButterKnife.bind(this);
        // Runs after setContentView and bind so the buttons exist, and shows the cached advert
        // before getServerData can change the file name.
        initView();
        getServerData();
    }

    /**
     * 联网处理退出广告页面
     */
    private void getServerData() {
        String device_id = DeviceInfoUtil.getSystemDeviceId(this);
        // A new queue is created and started on each call; both listeners stop it once the single
        // request completes, so its dispatcher threads do not linger.
        final RequestQueue mQueue = Volley.newRequestQueue(this);
        String url = "http://www.petapp.example/api/advert/exitAdvert";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("clientKey", "love_pet");
        params.put("userId", "");
        params.put("deviceId", device_id);

        JSONObject paramJsonObject = new JSONObject(params);
        Log.i("myTag", paramJsonObject.toString());
        JsonObjectRequest mJsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, paramJsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(final JSONObject response) {
                        mQueue.stop();
                        Log.i("ExitTag",response.toString());
                        try {
                            // getInt throws JSONException when code is missing or not numeric; the
                            // catch prints it and leaves the saved advert unchanged.
                            int code = response.getInt("code");

                            if (code == 0) {
                                // data is read as text and parsed again, so it must hold a JSON
                                // object that contains adveryUrl.
                                String data = response.getString("data");
                                JSONObject jDat1 = new JSONObject(data);
                                Log.i("ExitTag",jDat1.toString());
                                adveryUrl = jDat1.getString("adveryUrl");
                                Log.i("ExitTag",adveryUrl+"test2");
                                // Example: a URL ending in /ads/exit_02.png splits on slashes and
                                // yields exit_02.png as the local file name.
                                String[] msplit = adveryUrl.split("/");
                                String lastname = msplit[msplit.length - 1];
                                pngname = lastname;
                                downImageLocal(adveryUrl,pngname);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP failure nothing changes, and the advert already shown from
                // local storage stays.
                mQueue.stop();

            }
        });

        mQueue.add(mJsonObjectRequest);


    }

    private void initView() {
        SharedPreferences shareinfo = getSharedPreferences("mydata", MODE_PRIVATE);
        // Falls back to exited.png when no advert name has been saved yet.
        pngname = shareinfo.getString("exitpng","exited.png");
        exit_ad = (ImageView) findViewById(R.id.exit_ad);
        Button btn_exit = (Button) this.findViewById(R.id.dialog_btn_exit);
        btn_exit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // setResult must come before finish for the caller to receive FINSH_APP.
                ExitActivity.this.setResult(FINSH_APP);
                ExitActivity.this.finish();
            }
        });
        Button btn_cancel = (Button) this.findViewById(R.id.dialog_btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ExitActivity.this.finish();
            }
        });
        // The image is shown only if the file already exists; otherwise exit_ad keeps whatever the
        // layout defines.
        File dcimFile = FileUtil.getinitImageFile(FileUtil.PATH_PHOTOGRAPH, pngname);
        if (dcimFile.exists()){
            //加载本地已保存的广告图片
            Picasso.with(this).load(dcimFile).into(exit_ad);
        }
    }


    private void downImageLocal(final String path , final String name) {
        File dcimFile = FileUtil.getinitImageFile(FileUtil.PATH_PHOTOGRAPH, name);
        // When the file is already on disk nothing is downloaded; only the preference is updated,
        // so the next initView loads this name.
        if (dcimFile.exists()){
            //如果存在保存在本地，更改配置文件的名字。
            SharedPreferences shareinfo = getSharedPreferences("mydata", MODE_PRIVATE);
            SharedPreferences.Editor editor = shareinfo.edit();
            editor.putString("exitpng", name);
            editor.commit();
        }else {
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                    String imageName = name;//图片命名
                    File dcimFile = FileUtil.getImageFile(FileUtil.PATH_PHOTOGRAPH, imageName);
                    try {
                        // PNG is lossless, so the quality of 100 is ignored. The name is recorded
                        // only after the stream closes without an exception, so a failed write
                        // leaves the previous preference in place.
                        FileOutputStream ostream = new FileOutputStream(dcimFile);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
                        ostream.close();
                        //保存成功后记录图片名
                        SharedPreferences shareinfo = getSharedPreferences("mydata", MODE_PRIVATE);
                        SharedPreferences.Editor editor = shareinfo.edit();
                        editor.putString("exitpng", name);
                        editor.commit();
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }

                @Override
                public void onBitmapFailed(Drawable drawable) {

                }

                @Override
                public void onPrepareLoad(Drawable drawable) {

                }
            };
            mAdTarget = target;
            // The load is asynchronous, so onBitmapLoaded runs later, after this method has
            // returned.
            Picasso.with(this).load(path).into(mAdTarget);

        }


    }



    public class BitmapCache implements ImageLoader.ImageCache {

        private LruCache<String, Bitmap> mCache;

        public BitmapCache() {
            int maxSize = 10 * 1024 * 1024;
            mCache = new LruCache<String, Bitmap>(maxSize) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    return bitmap.getRowBytes() * bitmap.getHeight();
                }
            };
        }

        @Override
        public Bitmap getBitmap(String url) {
            return mCache.get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            mCache.put(url, bitmap);
        }

    }

    /**
     * Reports the end of this screen's session to the analytics library; onResume reports its
     * start.
     */
    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }
}
