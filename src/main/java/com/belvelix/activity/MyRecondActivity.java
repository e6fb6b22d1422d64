/*
 * Shows the user's watch history in a TV grid, with a top bar that holds a live clock, a day or
 * night icon, and login and VIP buttons. onCreate binds the views, then initLayout parses the
 * history JSON passed in the intent, wires the grid's focus, key, click and selection listeners,
 * and starts the clock loop on mhandler. A MainUpView frame follows the selected cell. lastselect
 * and upselect carry the selection across focus loss so handler messages 2 and 3 can restore it.
 * The MENU key deletes the selected record on the server and drops it locally once the server
 * succeeds.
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvelix.R;
import com.belvelix.adapter.RecondAdapter;
import com.belvelix.base.App;
import com.belvelix.bean.HomeBean;
import com.belvelix.bean.MyRecondBean;
import com.belvelix.http.DataRequest;
import com.belvelix.utils.ContentTypeUtil;
import com.belvelix.utils.DataUtil;
import com.belvelix.utils.DebugUtil;
import com.belvelix.utils.UserInfoUtil;
import com.open.androidtvwidget.bridge.EffectNoDrawBridge;
import com.open.androidtvwidget.utils.Utils;
import com.open.androidtvwidget.view.GridViewCTV;
import com.open.androidtvwidget.view.MainUpView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MyRecondActivity extends BaseActivity implements View.OnClickListener,View.OnFocusChangeListener{


    @BindView(R.id.top_back_time)
    protected TextView top_back_time;
    @BindView(R.id.login_iv)
    protected Button login_iv;
    @BindView(R.id.open_vip_iv)
    protected Button open_vip_iv;
    @BindView(R.id.top_time_iv)
    protected ImageView top_time_iv;
    @BindView(R.id.my_recond_gv)
    protected GridViewCTV my_recond_gv;

    @BindView(R.id.myorder_item_empty_layout) LinearLayout mMyorderItemEmptyLayout;


    private HomeBean homeBeanData;   //首页数据广告对象.等等

    MainUpView mainUpView1;
    /**
     * Scale given to the framed cell; the first child is framed at scale 1 while the grid lacks
     * focus.
     */
    public float SCALE = 1.05f;
    final int REFLSHTIME = 0x000;

    private RecondAdapter madpter;

    /**
     * Backing list shared with the adapter; it is changed in place on delete, so
     * notifyDataSetChanged picks up the change.
     */
    private List<MyRecondBean.DataBean.ContentListBean> lists;

    /**
     * Saved when the grid loses focus and restored through message 2 when the grid regains it.
     */
    private int lastselect = 0;//上一个选中的
    /**
     * Latest position from onItemSelected; the key listener and the MENU delete read it, and it is
     * reset to 0 on focus loss.
     */
    private int upselect = 0;//现在选中的
    private boolean gridflag = true;//网格是否有焦点
    /**
     * Cleared after the first selection event.
     */
    private boolean onceflag = true;//判断第一次获取焦点



    /**
     * REFLSHTIME refreshes the clock and icon and posts itself again one second later, so the
     * single send in setTopData keeps it ticking until onDestroy clears the queue. Message 2
     * restores the saved grid selection and schedules message 3 half a second later, which puts
     * back the normal focus rectangle.
     */
    private Handler mhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what ==REFLSHTIME)
            {
                top_back_time.setText(DataUtil.getStringTime(":"));
                changeTopTimeImg(DataUtil.getIntHour());
                mhandler.sendEmptyMessageDelayed(REFLSHTIME, 1000);
            }else if(msg.what ==2 ){
                synchronized (mhandler)
                {
                    my_recond_gv.setSelection(lastselect);
                    my_recond_gv.postInvalidate();
                    mhandler.sendEmptyMessageDelayed(3, 500);
                }
            }else if(msg.what ==3 ){
                mainUpView1.setUpRectResource(R.drawable.test_rectangle);
            }
        }
    };

    /**
     * Uses the bound views at once, so it must run after ButterKnife.bind. parseResponse must fill
     * lists before the adapter is built from it.
     */
    private void initLayout(){
        login_iv.setOnClickListener(this);
        open_vip_iv.setOnClickListener(this);
        login_iv.setOnFocusChangeListener(this);
        open_vip_iv.setOnFocusChangeListener(this);
        // Cached home-page data; only the VIP button handler reads it.
        homeBeanData = (HomeBean) App.getDatas("data", false);

        mainUpView1 =(MainUpView) findViewById(R.id.mainUpView1);
        mainUpView1.setEffectBridge(new EffectNoDrawBridge());
        EffectNoDrawBridge bridget = (EffectNoDrawBridge)mainUpView1.getEffectBridge();
        // Frame animation lasts 100 ms on API levels above 20 and 200 ms on lower levels.
        if(Utils.getSDKVersion() > 20) {
            bridget.setTranDurAnimTime(100);
        }else{
            bridget.setTranDurAnimTime(200);
        }

        mainUpView1.setUpRectResource(R.drawable.test_rectangle);

        String jsonData = getIntent().getStringExtra("data");
        specialId = getIntent().getStringExtra("specialId");
        parseResponse(jsonData);
        madpter = new RecondAdapter(this,lists);
        my_recond_gv.setAdapter(madpter);

        isLogin = UserInfoUtil.isLogin(this);  //获取登录
        if (isLogin) {
            SharedPreferences pref = getSharedPreferences("myPref", MODE_PRIVATE);
            final String nameName = pref.getString("nick_name", "nameName");
            final String userPic = pref.getString("pic", "");
            // A missing nick_name yields the non-empty default "nameName", so the avatar load
            // still runs.
            if (!nameName.isEmpty()) {
                Log.i(TAG, nameName + ("nameName"));
                // Picasso's get() blocks, so the avatar is fetched off the UI thread and applied
                // through runOnUiThread. On IOException or IllegalArgumentException the bitmap
                // stays null and the drawable is still built from it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = null;
                        try {
                            bitmap = Picasso.with(MyRecondActivity.this).load(userPic).get();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        final Drawable drawable = new BitmapDrawable(bitmap);
                        MyRecondActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // setCompoundDrawables draws nothing without explicit bounds; 44
                                // by 45 pixels sizes the avatar beside the name.
                                drawable.setBounds(0, 0, 44, 45);
                                login_iv.setCompoundDrawables(drawable, null, null, null);
                                login_iv.setText(nameName);
                            }
                        });
                    }
                }).start();
            }
        }

        // When focus leaves, the position is saved into lastselect, upselect drops to 0, the
        // selection is cleared, and the frame moves to the first child with the alternate
        // rectangle. When focus returns, a saved position of 0 is framed at once, and any other
        // position is restored shortly after by message 2.
        my_recond_gv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // gridflag gates the MENU-key delete in onKeyDown.
                gridflag = hasFocus;
                if(hasFocus == true)
                {
                    if(lastselect == 0)
                        //上次选中的是第一个的时候
                    {
                        setLikaiPositon(v,-1);
                        mainUpView1.setUpRectResource(R.drawable.test_rectangle);
                        mOldView = null;
                        View my= my_recond_gv.getSelectedView();
                        mainUpView1.setFocusView(my, mOldView, SCALE);
                        mOldView=null;



                    }else
                    {
                        // The selection is set 100 ms later through the handler, not here; message
                        // 2 then selects lastselect.
                        sendOneMessage();
                    }

                }else
                {
                    mainUpView1.setUpRectResource(R.drawable.test_rectangle_one);
                    my_recond_gv.getChildAt(0).bringToFront();
                    mainUpView1.setFocusView(my_recond_gv.getChildAt(0), mOldView, 1);
                    mOldView = my_recond_gv.getChildAt(0);
                    lastselect =upselect;
                    upselect = 0;
                    setLikaiPositon(v,-1);


                }
            }
        });

        // Treats positions as three per row. LEFT at positions 0, 3, 6 and RIGHT at 2, 5, 8 are
        // consumed, so focus cannot leave the grid sideways; all other keys fall through to the
        // grid.
        my_recond_gv.setOnKeyListener(new GridView.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if(keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT)
                {
                    if (upselect % 3 == 0)
                    {
                        return true;
                    }
                }
                else if(keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT)
                {
                    if(upselect % 3 == 2)
                    {
                        return true;
                    }
                }
                return false;
            }
        });
        // Opens VideoActivity with type "6", the record's URL, its watch-history id and its
        // playOften value. playOften must be a decimal integer string, or parseInt throws.
        my_recond_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyRecondActivity.this,VideoActivity.class);
                intent.putExtra("type","6");
                intent.putExtra("VIDEO_URL",lists.get(position).getVideoVideoUrl());
                intent.putExtra("VIDEO_ID",lists.get(position).getWatchhistoryId());
                intent.putExtra("VIDEO_TIME",Integer.parseInt(lists.get(position).getPlayOften()));
                startActivity(intent);
            }
        });


        // Moves the frame to each newly selected cell at SCALE and records the position in
        // upselect. mOldView is the previous cell, so MainUpView can animate away from it; it is
        // cleared when it equals the new cell.
        my_recond_gv.setOnItemSelectedListener(new GridViewCTV.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(onceflag == true)
                {
                    if(view == mOldView)
                    {
                        mOldView  = null;
                    }
                    view.bringToFront();
                    mainUpView1.setFocusView(view, mOldView, SCALE);
                    onceflag = false;
                    mOldView = view;
                }


                if(view != null)
                {
                    if(view == mOldView)
                    {
                        mOldView  = null;
                    }
                    view.bringToFront();
                    mainUpView1.setFocusView(view, mOldView, SCALE);
                }
                mOldView = view;
                upselect = position;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The VIP button gets focus at 200 ms and the grid at 500 ms, so the grid ends up focused.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                open_vip_iv.requestFocus();
            }
        }, 200);
        new Handler().postDelayed(new Runnable(){
            public void run() {
                my_recond_gv.requestFocus();
            }
        }, 500);

    }



    /**
     * Calls GridView's non-public setSelectionInt by reflection on the given view, which must be a
     * GridView; every declared method with that name is invoked with position. Both callers pass
     * -1. Any exception is printed and ignored.
     */
    public void setLikaiPositon(View view,int position)
    {
        try {
            Class<GridView> c = (Class<GridView>) Class.forName("android.widget.GridView");
            Method[] flds = c.getDeclaredMethods();
            for (Method f : flds)
            {
                if ("setSelectionInt".equals(f.getName()))
                {
                    f.setAccessible(true);
                    f.invoke(view, new Object[]{Integer.valueOf(position)});

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A single send starts the self-repeating clock message.
     */
    private void setTopData(){
        mhandler.sendEmptyMessage(REFLSHTIME);
    }


    /**
     * Hours 6 through 18 inclusive show the sun and all other hours the moon: 18 gives the sun,
     * while 19 and 5 give the moon.
     */
    private void changeTopTimeImg(int time){
        if (time>=6&&time<=18){
            top_time_iv.setImageResource(R.mipmap.sun);
        }else {
            top_time_iv.setImageResource(R.mipmap.moon);
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_recond);
        // Binding must come before initLayout, which reads the bound views immediately.
        ButterKnife.bind(this);
        initLayout();
        setTopData();

    }

    /**
     * When the payload has no data object, lists becomes an empty list, so the adapter and the
     * later isEmpty checks still work, and the empty-state layout replaces the grid.
     */
    private void parseResponse(String jsonData) {
        Gson gson = new Gson();
        Type type = new TypeToken<MyRecondBean>() {
        }.getType();
        MyRecondBean data = gson.fromJson(jsonData, type);
        if(data.getData()!=null) {
            lists = data.getData().getContentList();
        }else{
            lists = new ArrayList<>();
            mMyorderItemEmptyLayout.setVisibility(View.VISIBLE);
            my_recond_gv.setVisibility(View.GONE);
        }
    }

    /**
     * The item is removed only after the server confirms. The record is captured when the
     * request is sent.
     */
    private void delWatchHistory(final int position) {
        final MyRecondBean.DataBean.ContentListBean item = lists.get(position);
        DataRequest.delWatchHistory(App.context, UserInfoUtil.getUserId(App.context), lists.get(position).getWatchhistoryId(), new DataRequest.OnSuccessLister() {
            @Override
            public void onSuccess(String jsonData) {
                lists.remove(item);
                madpter.notifyDataSetChanged();
                // Deleting the last record switches to the same empty-state layout that
                // parseResponse uses.
                if(lists.isEmpty()){
                    mMyorderItemEmptyLayout.setVisibility(View.VISIBLE);
                    my_recond_gv.setVisibility(View.GONE);
                }
            }
        }, new DataRequest.OnErrorLister() {
            @Override
            public void onError(String errorMsg) {
                Toast.makeText(MyRecondActivity.this,"删除记录失败"+errorMsg,Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Set once in initLayout; it decides whether the top buttons act or open LoginActivity.
     */
    private boolean isLogin = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_iv:
                if (isLogin) {
                    startActivity(new Intent(MyRecondActivity.this,DogDetailsActivity.class));
                } else {
                    startActivity(new Intent(MyRecondActivity.this,LoginActivity.class));
                }
                break;
            case R.id.open_vip_iv:
                if (isLogin) {
                    // Uses the special at index 1 in the first category of the cached home data,
                    // not the specialId field.
                    getServerData(UserInfoUtil.getUserId(this),
                            homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$1().get(1).getSpecialId());
                } else {
                    startActivity(new Intent(MyRecondActivity.this,LoginActivity.class));
                }
                break;
        }
    }

    /**
     * On success the two-argument parseResponse picks the screen to open; on error the message is
     * shown in a toast.
     */
    private void getServerData(String userId, final String specialId){
        DataRequest.getServerData(this, userId, specialId, new DataRequest.OnSuccessLister() {
            @Override
            public void onSuccess(String jsonData) {
                parseResponse(jsonData,specialId);
            }
        }, new DataRequest.OnErrorLister() {
            @Override
            public void onError(String errorMsg) {
                Toast.makeText(MyRecondActivity.this,""+errorMsg,Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Asks ContentTypeUtil which activity class fits the JSON and forwards the raw JSON to that
     * activity.
     */
    private void parseResponse(String jsonData, String specialId) {
        ContentTypeUtil.getContentTypeFromJson(jsonData);
        DebugUtil.show(TAG, jsonData);
        Class<?> intentClass = ContentTypeUtil.getContentTypeFromJson(jsonData);
        jumpActivity(intentClass, jsonData, specialId);
    }
    private String TAG = MyRecondActivity.class.getSimpleName();

    /**
     * Passes the JSON, ContentTypeUtil.dataType and the special id under the extras "data", "type"
     * and "specialId".
     */
    private void jumpActivity(Class<?> cls, String data, String specialId) {
        Intent intentone = new Intent();
        intentone.setClass(this, cls);
        intentone.putExtra("data", data);
        intentone.putExtra("type", ContentTypeUtil.dataType);
        intentone.putExtra("specialId", specialId);
        startActivity(intentone);
    }
    /**
     * Previously framed view, which MainUpView animates away from.
     */
    private View mOldView;
    private String specialId;

    /**
     * 只会发送一个message. 如果拖了多个信息第一个值拖的短 就会先执行
     */
    private void sendOneMessage(){
        Message message = Message.obtain();
        message.what = 2;
        mhandler.sendMessageDelayed(message, 100);
    }

    /**
     * Registered on both top buttons, but it does nothing.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking, paired with onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Clearing the queue stops the one-second clock loop and any pending selection restore,
        // which would otherwise touch views after destruction.
        mhandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    /**
     * MENU deletes the record at upselect only while the grid has focus and the list is not empty;
     * the key is still passed to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(gridflag == true)
        {
            if(event.getKeyCode() == KeyEvent.KEYCODE_MENU && !lists.isEmpty())
            {
                DebugUtil.show("myTag", "我点击了menu键" + "ddddd"+upselect);
                delWatchHistory(upselect);
            }
        }


        return super.onKeyDown(keyCode, event);
    }
}
