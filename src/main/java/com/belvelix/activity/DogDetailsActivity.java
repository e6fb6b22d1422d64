/*
 * Shows an interaction screen with a web page and a QR code, both loaded from the user-info
 * response, plus a clock with a sun or moon image and buttons for login, VIP and logout. onCreate
 * binds the views. getServerData then starts the user-info request behind a progress dialog, and
 * initData wires the clicks and fills the login button from myPref. setTopData starts a one-second
 * handler loop that onDestroy stops. The VIP button requests content for a special id taken from
 * the cached home data and opens whichever activity ContentTypeUtil picks for the response.
 */
package com.belvelix.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvelix.R;
import com.belvelix.base.App;
import com.belvelix.bean.HomeBean;
import com.belvelix.bean.UserBean;
import com.belvelix.http.DataRequest;
import com.belvelix.utils.ContentTypeUtil;
import com.belvelix.utils.DataUtil;
import com.belvelix.utils.DebugUtil;
import com.belvelix.utils.UserInfoUtil;
import com.belvelix.view.CustomProgressDialog;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * dog互动页面:
 * 1.登录判断
 * 2.VIP开通
 * 3.webview内容加载现实
 * 4.二维码的加载和现实
 * 5.根据时间设置顶部的图片
 */

public class DogDetailsActivity extends BaseActivity implements View.OnClickListener {
    // 刷新时间
    private int REFLSHTIME = 0;

    @BindView(R.id.act_dong_details_webview)
    WebView mActDongDetailsWebview;
    @BindView(R.id.act_dong_details_iv_qrcode)
    ImageView mActDongDetailsIvQrcode;

    @BindView(R.id.login_iv)
    Button mLoginIv;

    @BindView(R.id.open_vip_iv)
    Button mOpenVipIv;
    @BindView(R.id.top_time_iv)
    ImageView mTopTimeIv;
    @BindView(R.id.top_back_time)
    TextView mTopBackTime;
    @BindView(R.id.act_dog_details_loginout)
    Button mActDogDetailsLoginout;
    /**
     * Each REFLSHTIME message refreshes the clock text and the sun/moon image, then posts itself
     * again one second later. Once started by setTopData the loop repeats every second until onDestroy.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // REFLSHTIME is 0, which is also the what of the first sendEmptyMessage, so every
            // message this handler posts takes this branch.
            if (msg.what == REFLSHTIME) {
                mTopBackTime.setText(DataUtil.getStringTime(":"));
                // The hour drives the image: for example, 18 still shows the sun and 19 shows the
                // moon.
                changeTopTimeImg(DataUtil.getIntHour());
                mhandler.sendEmptyMessageDelayed(REFLSHTIME, 1000);

            }
        }
    };
    /**
     * Read from App in initData and used only by the VIP click, which indexes into it. It must
     * therefore hold at least one category whose special list has a second _$1 entry.
     */
    private HomeBean homeBeanData;
    private String TAG = DogDetailsActivity.class.getSimpleName();
    private CustomProgressDialog createDialog;
    /**
     * Set once in initData from UserInfoUtil. It only decides whether the login button gets the
     * stored name and picture.
     */
    private boolean isLogin = false;

    /**
     * getServerData must follow ButterKnife.bind because it configures the bound WebView at once.
     * setTopData comes last and starts the clock loop.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dog_details);
        ButterKnife.bind(this);
        getServerData();
        initData();
        setTopData();
    }

    /**
     * Sets up the WebView and requests user info. The progress dialog shown here is cancelled from
     * onPageFinished, or earlier when the user-info request yields no page to load.
     */
    private void getServerData() {
        // The dialog is kept in a field because the WebViewClient and both request callbacks
        // cancel it later.
        createDialog = CustomProgressDialog.createDialog(this);
        createDialog.show();
        WebSettings webSettings = mActDongDetailsWebview.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // 设置网页背景色透明
        mActDongDetailsWebview.setBackgroundColor(0);
        mActDongDetailsWebview.getBackground().setAlpha(0);
        mActDongDetailsWebview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming ACTION_MOVE stops drag scrolling of the page. Down and up events
                // return false, so taps still reach the WebView.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                return false;
            }
        });
        mActDongDetailsWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Fires when the page loaded from getUrl_info finishes. On the success path this
                // is what ends the loading dialog.
                createDialog.cancel();
                super.onPageFinished(view, url);
            }
        });

        DataRequest.getUserInfo(DogDetailsActivity.this, UserInfoUtil.getUserId(App.context), new DataRequest.OnSuccessLister() {
            @Override
            public void onSuccess(String jsnData) {
                Gson gson = new Gson();
                Type type = new TypeToken<UserBean>() {
                }.getType();
                UserBean userBean = gson.fromJson(jsnData, type);
                // Only code 0 with non-null data loads anything. That path relies on
                // onPageFinished to cancel the dialog, so the direct cancel below covers only the
                // other outcomes.
                if (userBean.getCode() == 0 && userBean.getData() != null) {
                    mActDongDetailsWebview.loadUrl(userBean.getData().getUrl_info());
                    // Picasso's fit() scales the QR image to the ImageView's measured size and
                    // waits for layout before loading.
                    Picasso.with(DogDetailsActivity.this)
                            .load(userBean.getData().getUrl_qrcode())
                            .fit()
                            .into(mActDongDetailsIvQrcode);
                } else {
                    createDialog.cancel();
                }

            }
        }, new DataRequest.OnErrorLister() {
            @Override
            public void onError(String errorMsg) {
                createDialog.cancel();
            }
        });

    }

    private void initData() {
        mLoginIv.setOnClickListener(this);
        mOpenVipIv.setOnClickListener(this);

        isLogin = UserInfoUtil.isLogin(this);
        mActDogDetailsLoginout.setOnClickListener(this);


        homeBeanData = (HomeBean) App.getDatas("data", false);

        if (isLogin) {
            SharedPreferences pref = getSharedPreferences("myPref", MODE_PRIVATE);
            // The default "nameName" means a missing nick name still passes the isEmpty check.
            // Only an empty stored string skips the button update.
            final String nameName = pref.getString("nick_name", "nameName");
            final String userPic = pref.getString("pic", "");
            if (!nameName.isEmpty()) {
                Log.i(TAG, nameName + "nameName");
                // Picasso's get() blocks, so the avatar download runs on a worker thread and only
                // the view changes go back through runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = null;
                        try {
                            bitmap = Picasso.with(DogDetailsActivity.this).load(userPic).get();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        // After either exception bitmap is null, yet the drawable is still built
                        // and the name is still set on the button.
                        final Drawable drawable = new BitmapDrawable(bitmap);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // setCompoundDrawables uses the bounds exactly as given, so the 44
                                // by 45 box fixes the icon size whatever the bitmap size.
                                drawable.setBounds(0, 0, 44, 45);
                                mLoginIv.setCompoundDrawables(drawable, null, null, null);
                                mLoginIv.setText(nameName);
                            }
                        });
                    }
                }).start();

            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking; each onResume call is paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending message, which ends the self-reposting clock loop
        // before the views are torn down.
        mhandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void setTopData() {
        // The first tick is sent without delay, so the clock appears at once; later ticks are
        // posted by handleMessage itself.
        mhandler.sendEmptyMessage(REFLSHTIME);
    }

    private void changeTopTimeImg(int time) {
        // Hours 6 through 18 inclusive count as day, so 18:xx still shows the sun and 5:xx shows
        // the moon.
        if (time >= 6 && time <= 18) {
            // 白昼
            mTopTimeIv.setImageResource(R.mipmap.sun);

        } else {
            // 黑夜
            mTopTimeIv.setImageResource(R.mipmap.moon);
        }
    }

    /**
     * The flag is written with commit(), which is synchronous, before the "com.belvelix.login"
     * broadcast is sent. Receivers that read myPref therefore already see isLogin false.
     */
    private void  loginOut(){
        SharedPreferences pref = getSharedPreferences("myPref",MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("is_login",false);
        editor.commit();
        Intent intent=new Intent();
        intent.setAction("com.belvelix.login");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        sendBroadcast(intent);
        // The activity closes only after the flag is written and the broadcast is sent.
        finish();

    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are handled. UP focuses the login button and consumes the event.
        // DOWN focuses the logout button but still falls through to the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int key = event.getKeyCode();
            if (key == KeyEvent.KEYCODE_DPAD_UP) {
                mLoginIv.requestFocus();
                return true;
            }else if (key == KeyEvent.KEYCODE_DPAD_DOWN) {
                mActDogDetailsLoginout.requestFocus();
            }
        }
        return super.dispatchKeyEvent(event);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The login button's case does nothing: its clicks are registered in initData but
            // ignored here.
            case R.id.act_dog_details_loginout:
                loginOut();
                break;
            case R.id.open_vip_iv:
                // The special id comes from the first category's special list, _$1 entry at index
                // 1, that is the second item.
                getServerData(UserInfoUtil.getUserId(this),
                        ((HomeBean.DataBean.CategoryListBean.SpeciallistBean._$1Bean) ((HomeBean.DataBean.CategoryListBean) homeBeanData.getData().getCategoryList().get(0)).getSpeciallist().get_$1().get(1)).getSpecialId()
                );
                break;
            case R.id.login_iv:
                break;

        }
    }

    /**
     * Unlike the no-argument getServerData, this overload fetches content for one special id and
     * passes the raw JSON to parseResponse. Errors are only shown as a toast.
     */
    private void getServerData(String userId, final String specialId) {
        DataRequest.getServerData(DogDetailsActivity.this, userId, specialId, new DataRequest.OnSuccessLister() {
            @Override
            public void onSuccess(String jsonData) {
                parseResponse(jsonData, specialId);
            }
        }, new DataRequest.OnErrorLister() {
            @Override
            public void onError(String errorMsg) {
                Toast.makeText(DogDetailsActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void parseResponse(String jsonData, String specialId) {
        ContentTypeUtil.getContentTypeFromJson(jsonData);

        DebugUtil.show(TAG, jsonData);
        // The class returned here decides which activity opens the content.
        Class intentClass = ContentTypeUtil.getContentTypeFromJson(jsonData);
        jumpActivity(intentClass, jsonData, specialId);

    }

    /**
     * 具体跳转逻辑
     */
    private void jumpActivity(Class<?> cls, String data, String specialId) {
        // The opened activity receives the raw JSON, ContentTypeUtil.dataType and the special id
        // as the extras "data", "type" and "specialId".
        Intent intentone = new Intent();
        intentone.setClass(this, cls);
        intentone.putExtra("data", data);
        intentone.putExtra("type", ContentTypeUtil.dataType);
        intentone.putExtra("specialId", specialId);
        startActivity(intentone);

    }

}
