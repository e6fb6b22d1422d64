/*
 * Shows the content entry parsed from the JSON in its "data" extra in a focusable list, lets a
 * logged-in user start a follow-up order flow, refreshes the list when that flow returns, and
 * keeps a header clock ticking every second. onCreate binds the views, then initLayout fills the
 * adapter's list and wires the login display and the focus, selection and click listeners, and
 * setTopData starts a Handler loop that redraws the time and a sun or moon icon. Clicking a list
 * item fetches server data and starts OrderActivity for a result; a returned result code of 6000
 * triggers a new fetch whose response replaces the list entry. The header buttons route to login,
 * to user details, or to a content screen chosen from the server response's type.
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvelix.R;
import com.belvelix.adapter.OrderAdapter;
import com.belvelix.base.App;
import com.belvelix.bean.HomeBean;
import com.belvelix.bean.OrderRecondBean;
import com.belvelix.http.DataRequest;
import com.belvelix.utils.ContentTypeUtil;
import com.belvelix.utils.DataUtil;
import com.belvelix.utils.DebugUtil;
import com.belvelix.utils.UserInfoUtil;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class OrderRecondActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Message code for the once-a-second clock refresh handled by mhandler.
     */
    final int REFLSHTIME = 0;
    @BindView(R.id.top_back_time)
    protected TextView top_back_time;
    @BindView(R.id.login_iv)
    protected Button login_iv;
    @BindView(R.id.open_vip_iv)
    protected Button open_vip_iv;
    @BindView(R.id.top_time_iv)
    protected ImageView top_time_iv;
    @BindView(R.id.order_recond_list)
    protected ListView order_recond_list;
    @BindView(R.id.order_item_empty_layout)
    LinearLayout mOrderItemEmptyLayout;
    private Gson gson;
    /**
     * Backing list shared with OrderAdapter; initLayout and parseResponse each add one content
     * entry, and parseResponse clears it first, so the adapter shows the refreshed entry after
     * notifyDataSetChanged.
     */
    private ArrayList<OrderRecondBean.DataBean.ContentListBean> lists;
    private OrderAdapter madapter;
    /**
     * Static, so the login state read in initLayout is shared by every instance and consulted
     * again by onClick.
     */
    private static boolean isLogin = false;
    /**
     * True until the list reports its first item selection, which only resets the highlight
     * instead of marking a row.
     */
    private boolean listflag = true;
    private HomeBean homeBeanData;
    /**
     * Kept from the launching intent so onActivityResult can refetch the same item after the
     * follow-up flow returns.
     */
    private String specialId;

    private void initLayout() {
        login_iv.setOnClickListener(this);
        open_vip_iv.setOnClickListener(this);
        login_iv.setOnFocusChangeListener(this);
        open_vip_iv.setOnFocusChangeListener(this);
        String jsonData = getIntent().getStringExtra("data");
        specialId = getIntent().getStringExtra("specialId");
        // homeBeanData supplies the special id that both the list click and the open_vip_iv button
        // request.
        homeBeanData = (HomeBean) App.getDatas("data", false);
        gson = new Gson();
        Type type = new TypeToken<OrderRecondBean>() {
        }.getType();
        // Declared final because the item click listener reads this bean's type id and type when
        // it starts OrderActivity.
        final OrderRecondBean orderRecondBean = gson.fromJson(jsonData, type);
        // With no data the empty layout replaces the list and no adapter is created, which is why
        // the focus listeners check madapter for null.
        if (orderRecondBean.getData() == null) {
            mOrderItemEmptyLayout.setVisibility(View.VISIBLE);
            order_recond_list.setVisibility(View.GONE);
        } else {
            // Wraps the single content entry in a list because OrderAdapter is built from a list.
            lists = new ArrayList<OrderRecondBean.DataBean.ContentListBean>();
            lists.add(orderRecondBean.getData().getContentList());
            madapter = new OrderAdapter(OrderRecondActivity.this, lists);
            order_recond_list.setAdapter(madapter);
        }
        // Registers an image view as the list's empty view, for the ListView to show when the
        // adapter has no items.
        ImageView emptyView = new ImageView(this);
        emptyView.setImageResource(R.mipmap.order_item_empty);
        order_recond_list.setEmptyView(emptyView);
        isLogin = UserInfoUtil.isLogin(OrderRecondActivity.this);
        if (isLogin) {
            // The nickname defaults to "nameName" when nothing is stored, so the branch below is
            // skipped only when an empty nickname was saved.
            SharedPreferences pref=getSharedPreferences("myPref",MODE_PRIVATE);
            final String nameName= pref.getString("nick_name","nameName");
            final String userPic= pref.getString("pic","");
            if(!nameName.isEmpty()){
                Log.i(TAG,nameName+"nameName");
                // Picasso's get() loads synchronously, so the avatar is fetched on a worker
                // thread; IO and illegal-argument failures are only logged and leave bitmap null.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap=null;
                        try {
                            bitmap=Picasso.with(OrderRecondActivity.this).load(userPic).get();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        final Drawable drawable=new BitmapDrawable(bitmap);
                        // View changes must happen on the UI thread, so the drawable, its 44 by 45
                        // pixel bounds and the nickname text are applied there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                drawable.setBounds(0, 0, 44, 45);
                                login_iv.setCompoundDrawables(drawable, null, null, null);
                                login_iv.setText(nameName);
                            }
                        });

                    }
                }).start();

            }
            Log.i(TAG,nameName+"nameName");
        }
        // Focus entering the list highlights row 0 through the adapter, and focus leaving it
        // clears the highlight with -1.
        order_recond_list.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (madapter != null) {
                    if (hasFocus) {
                        madapter.setCurrNum(0);
                    } else {
                        madapter.setCurrNum(-1);
                    }
                }
            }
        });
        // The first selection event resets the highlight to -1 and clears listflag; every later
        // event highlights the selected position.
        order_recond_list.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (listflag) {
                    madapter.setCurrNum(-1);
                    listflag = false;
                } else {
                    madapter.setCurrNum(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The click does not depend on which row was clicked: it requests the special id at
        // category 0, entry 1 of the home data, and on success opens OrderActivity with request
        // code 6000, passing the type id and type of the entry parsed at startup. A failure only
        // shows a toast.
        order_recond_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                DataRequest.getServerData(App.context, UserInfoUtil.getUserId(App.context), homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$1().get(1).getSpecialId(), new DataRequest.OnSuccessLister() {
                    @Override
                    public void onSuccess(String jsonData) {
                        Intent intent = new Intent(OrderRecondActivity.this, OrderActivity.class);
                        intent.putExtra("data", jsonData);
                        intent.putExtra("specialId", orderRecondBean.getData().getContentList().getTypeId());
                        intent.putExtra("contentType", orderRecondBean.getData().getContentList().getType());
                        startActivityForResult(intent, 6000);
                    }
                }, new DataRequest.OnErrorLister() {
                    @Override
                    public void onError(String errorMsg) {
                        Toast.makeText(OrderRecondActivity.this, "对不起无法为您提供服务", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Sends the first refresh message; the handler then reschedules itself.
     */
    private void setTopData() {
        mhandler.sendEmptyMessage(REFLSHTIME);
    }

    /**
     * Created on the main thread, so handleMessage runs there and may touch views; each REFLSHTIME
     * message updates the clock text and icon and posts the next one 1000 ms later, a loop that
     * lasts until onDestroy removes the pending messages.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == REFLSHTIME) {
                top_back_time.setText(DataUtil.getStringTime(":"));
                changeTopTimeImg(DataUtil.getIntHour());
                mhandler.sendEmptyMessageDelayed(REFLSHTIME, 1000);
            }
        }
    };

    /**
     * Hours 6 through 18 inclusive show the sun and all others the moon: hour 18 gives the sun,
     * while 19 and 5 give the moon.
     */
    private void changeTopTimeImg(int time) {
        if (time >= 6 && time <= 18) {
            top_time_iv.setImageResource(R.mipmap.sun);
        } else {
            top_time_iv.setImageResource(R.mipmap.moon);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_recond);
        // Binding must come before initLayout, which uses the bound views immediately.
        ButterKnife.bind(this);
        initLayout();
        setTopData();
        initPay();
    }

    private void initPay() {
    }

    private String TAG = OrderRecondActivity.class.getSimpleName();

    /**
     * Reuses gson and lists from initLayout, so it expects the data branch there to have created
     * them; the old entry is cleared so the list holds only the fresh one.
     */
    private void parseResponse(String jsonData) {
        Type type = new TypeToken<OrderRecondBean>() {
        }.getType();
        OrderRecondBean orderRecondBean = gson.fromJson(jsonData, type);
        if (lists.size() > 0) {
            lists.clear();
        }
        lists.add(orderRecondBean.getData().getContentList());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_iv:
                // Logged-in users go to the user details screen, everyone else to login.
                if (isLogin) {
                    startActivity(new Intent(OrderRecondActivity.this, DogDetailsActivity.class));
                } else {
                    startActivity(new Intent(OrderRecondActivity.this, LoginActivity.class));
                }

                break;
            case R.id.open_vip_iv:
                if (isLogin) {
                    // Fetches the same home-data special id as the list click, then
                    // parseResponse(String, String) picks the target screen from the response.
                    getServerData(UserInfoUtil.getUserId(this), homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$1().get(1).getSpecialId());
                } else {
                    startActivity(new Intent(OrderRecondActivity.this, LoginActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * specialId is final so the success callback can forward it to the screen that gets opened.
     */
    private void getServerData(String userId, final String specialId) {
        DataRequest.getServerData(OrderRecondActivity.this, userId, specialId, new DataRequest.OnSuccessLister() {
            @Override
            public void onSuccess(String jsonData) {
                parseResponse(jsonData, specialId);
            }
        }, new DataRequest.OnErrorLister() {
            @Override
            public void onError(String errorMsg) {
                Toast.makeText(OrderRecondActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Resolves the activity class from the response's content type and opens it with the raw JSON.
     */
    private void parseResponse(String jsonData, String specialId) {
        ContentTypeUtil.getContentTypeFromJson(jsonData);
        DebugUtil.show(TAG, jsonData);
        Class intentClass = ContentTypeUtil.getContentTypeFromJson(jsonData);
        jumpActivity(intentClass, jsonData, specialId);
    }

    /**
     * The target screen receives the raw JSON as "data", ContentTypeUtil.dataType as "type", and
     * the special id as "specialId".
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
     * Focus moving onto either header button clears the list highlight, matching what the list
     * does when it loses focus; a button losing focus changes nothing.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.login_iv:
                if (madapter != null && hasFocus) {
                    madapter.setCurrNum(-1);
                }
                break;
            case R.id.open_vip_iv:
                if (madapter != null && hasFocus) {
                    madapter.setCurrNum(-1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports resume and pause to the MobclickAgent analytics session for this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Removes pending clock messages before destruction so the one-second loop stops and no
        // longer touches this activity's views.
        mhandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks the result code, not the request code: only a returned result code of 6000 shows
        // the success toast and refetches specialId, after which parseResponse swaps the list
        // entry and the adapter is told to redraw. Errors are only logged.
        if (resultCode == 6000) {
            Toast.makeText(OrderRecondActivity.this, "续订成功", Toast.LENGTH_SHORT).show();
            DataRequest.getServerData(App.context, UserInfoUtil.getUserId(App.context), specialId, new DataRequest.OnSuccessLister() {
                @Override
                public void onSuccess(String jsonData) {
                    parseResponse(jsonData);
                    madapter.notifyDataSetChanged();

                }
            }, new DataRequest.OnErrorLister() {
                @Override
                public void onError(String errorMsg) {
                    DebugUtil.show("myTag", "错误信息" + errorMsg);
                }
            });
        }
    }
}
