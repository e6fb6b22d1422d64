/*
 * D-pad driven home screen that fetches the menu as JSON, builds a TabHost whose tabs mirror a
 * ViewPager of lazily created fragments, and shows user, VIP and exit-advert state. On creation it
 * binds views, subscribes to account events, starts a one-second clock loop and posts the menu
 * request. The response is parsed into a HomeBean that is stored statically and globally, fills
 * the header banner, rebuilds the tabs and is broadcast on RxBus. TabsAdapter keeps tab and page
 * selection in step. dispatchKeyEvent and onKeyDown move focus between the header, the tab strip
 * and fragment children using view tags and page positions from SortUtil. The back key opens an
 * exit dialog instead of closing directly.
 */
package com.belvelix.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handongkeji.autoupdata.CheckVersion;
import com.belvelix.R;
import com.belvelix.account.AccountHelper;
import com.belvelix.base.App;
import com.belvelix.bean.BaseResponse;
import com.belvelix.bean.ChannelBean;
import com.belvelix.bean.ExitImgBean;
import com.belvelix.bean.HomeBean;
import com.belvelix.bean.MainData;
import com.belvelix.bean.VipStatus;
import com.belvelix.event.LoginOutEvent;
import com.belvelix.event.UserInfoEvent;
import com.belvelix.fragment.BaseFragment;
import com.belvelix.fragment.DogFragment;
import com.belvelix.fragment.FindFragment;
import com.belvelix.fragment.FunFragment;
import com.belvelix.fragment.HomeFragment;
import com.belvelix.fragment.OwnerFragment;
import com.belvelix.utils.ContentTypeUtil;
import com.belvelix.utils.DataUtil;
import com.belvelix.utils.DebugUtil;
import com.belvelix.utils.DeviceInfoUtil;
import com.belvelix.utils.JSONParams;
import com.belvelix.utils.MiStatUtils;
import com.belvelix.utils.MyOkHttpUtils;
import com.belvelix.utils.RxBus;
import com.belvelix.utils.SortUtil;
import com.belvelix.utils.ViewUtils;
import com.belvelix.view.CustomProgressDialog;
import com.belvelix.view.EmptyLoadingView;
import com.belvelix.view.FixedSpeedScroller;
import com.belvelix.view.MarqueeOneText;
import com.open.androidtvwidget.menu.OpenMenu;
import com.open.androidtvwidget.view.ReflectItemView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

public class Main2Activity extends BaseActivity {

	@SuppressWarnings("unused")
	private static final String TAG = "TVMetro-MainActivity";


	/**
	 * Fragment of the selected page, set in onPageSelected; onKeyDown passes down-key presses to
	 * it when it is a FunFragment.
	 */
	private Fragment currfrag;

	@BindView(R.id.top_back_time)
	protected TextView top_back_time;
	@BindView(R.id.top_time_iv)
	protected ImageView top_time_iv;

	@BindView(R.id.my_iv)
	ImageView my;
	@BindView(R.id.tv_user)
	TextView tvUser;
	@BindView(R.id.ln_user)
	LinearLayout lnUser;
	@BindView(R.id.vip_time)
	TextView tvVipTime;
	@BindView(R.id.ln_vip_time)
	LinearLayout llVipTime;

	@BindView(R.id.home_show_text)//首页导航栏文字
			MarqueeOneText mHomeShowText;

	@BindView(R.id.home_show_pic)//今日一图
			ImageView mHomeShowPic;
	@BindView(R.id.act_home_leng_ln)
	LinearLayout mActHomeLengLn;


	CustomProgressDialog myloaddialog;


	@BindView(R.id.ln_vip)
	LinearLayout lnVip;
    @BindView(R.id.buy_vip_iv)
    ImageView buyVip;

	/**
	 * Message code for the clock loop; the handler reposts it to itself every second.
	 */
	static final int REFLSHTIME = 0;
	private Gson gson;
	private List<ChannelBean> channelBeanList;

	/**
	 * Last parsed menu response, static and so shared by all instances of this activity;
	 * updateTabsAndMetroUI reads it, so it must be set before that call.
	 */
	private static HomeBean homeBeanData;

	private static HomeBean carchHomeBean;

	TabsAdapter mTabsAdapter;
	/**
	 * Position of the last selected page, updated in onPageSelected.
	 */
	int mPrePagerPosition = 0;

	TabHost mTabHost;
	ViewPager mViewPager;
	TabWidget mTabs;

	EmptyLoadingView mLoadingView;

	/**
	 * Result code that, together with REQ_CODE, makes onActivityResult finish this activity.
	 */
	int FINSH_APP = 6;

	private static final int REQ_CODE = 200;
	private final Handler mHandler = new MyHandler(this);
	/**
	 * Index of the selected page, set in onPageSelected; dispatchKeyEvent restyles the tabs with
	 * it, and onKeyDown sends focus back to that tab on a down press from the header.
	 */
	private int currselectNum;//导航的位置

	/**
	 * Holds the activity through a weak reference so a queued clock message does not keep a
	 * destroyed activity in memory; handleMessage returns early once the activity has been
	 * collected.
	 */
	private static class MyHandler extends Handler{
		private final WeakReference<Main2Activity> mActivity;

		public MyHandler(Main2Activity activity){
			mActivity = new WeakReference<>(activity);
		}


		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			Main2Activity activity= mActivity.get();
			if(activity==null){
				return;
			}

			switch (msg.what) {

				case REFLSHTIME:

					// Updates the clock text with ":" as separator, then picks the sun or moon
					// icon for the current hour.
					activity.getTimeText().setText(DataUtil.getStringTime(":"));
					activity.changeTopTimeImg(DataUtil.getIntHour());
					// Reposting every 1000 ms keeps the loop going until onDestroy removes all
					// messages from this handler.
					sendEmptyMessageDelayed(REFLSHTIME,1000);
					break;

				default:
					break;
			}
		}
	}

	public TextView getTimeText() {
		return top_back_time;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main2);
		// Views must be bound before initView and initData touch them.
		ButterKnife.bind(this);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);

		gson = new Gson();

		initView();
		initData();

		// The dialog must exist before getServerData, which shows it right away.
		myloaddialog = CustomProgressDialog.createDialog(Main2Activity.this);//圈圈
		mTabHost = (TabHost) findViewById(android.R.id.tabhost);
		// A TabHost found by id, rather than hosted by a TabActivity, needs setup before tabs can
		// be added.
		mTabHost.setup();
		mTabs = (TabWidget) findViewById(android.R.id.tabs);
		mViewPager = (ViewPager) findViewById(R.id.pager);

		RelativeLayout rlContent = (RelativeLayout) findViewById(R.id.tabs_content);//加载布局
		// Adds a full-size EmptyLoadingView centred over the tab content area.
		mLoadingView = makeEmptyLoadingView(this, rlContent);
		// Page transitions of 800 ms; setScrollerTime only acts in landscape.
		setScrollerTime(800);
		if (savedInstanceState != null) {
			// Selects the tab whose tag onSaveInstanceState stored under "tab".
			mTabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
		}

		 // The request is asynchronous and Volley delivers its response on the main thread, so it
		 // is handled only after onCreate returns and the views set up below are ready when tabs
		 // are built.
		 getServerData();
		mTabHost.requestLayout();
		// Placeholder marquee text is set here, and the network response replaces it later.
		initLayout();
		setTopData();//开始刷新顶部时间
		 requestNetWork();
        CheckVersion.update(this,true);

	}

	//设置tab选中时获取到焦点
	private void setTabView() {

		// The pager's current item is used as the tab index, so tabs must already exist. Focus is
		// requested in a post so it runs after the tab views just added in updateTabsAndMetroUI
		// are laid out.
		final View tabView = mTabs.getChildTabViewAt(mViewPager.getCurrentItem());

		tabView.post(new Runnable() {
			@Override
			public void run() {
				tabView.requestFocus();
			}
		});
	}


	//获取服务器数据的方法
	private void getServerData() {
		// Both the success and the error callback dismiss this dialog.
		myloaddialog.onshow();

		String Deviceld = DeviceInfoUtil.getSystemDeviceId(Main2Activity.this);

		// A new Volley queue is created for each call.
		RequestQueue queue = Volley.newRequestQueue(this);
		String    url = "http://api.pet.example/api/menu/getMenu";

		Map<String, Object> map = new HashMap<>();
		Map<String, Object> map1 = new HashMap<>();

		//获取userId
		final String userId = AccountHelper.getUserId(App.context);

		final String deviceID = Deviceld;
		// Body shape: {"clientKey": ..., "data": {"userId": ..., "deviceId": ...}}.
		map1.put("userId", userId);
		map1.put("deviceId", deviceID);

		map.put("clientKey", "YOUR_CLIENT_KEY");//通用参数
		map.put("data", map1);

		JSONObject param = new JSONObject(map);
		Log.i("myTag", param.toString());

		JsonObjectRequest jsonObjectPostRequest =
				new JsonObjectRequest(Request.Method.POST, url, param, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						myloaddialog.dismiss();

						parseResponse(response);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						myloaddialog.dismiss();
						// On failure the dialog is dismissed and the error logged. No tabs are
						// built, so if no earlier response succeeded, mTabsAdapter stays null and
						// onKeyDown's guard stays in effect.
						DebugUtil.show("myTag","获取首页失败，错误"+error.getLocalizedMessage());
					}
				});
		queue.add(jsonObjectPostRequest);
	}
	//解析数据
	private void parseResponse(JSONObject jsonObject) {
		Log.i(TAG, "我获取数据" + jsonObject.toString());

		DebugUtil.show(TAG, jsonObject.toString());


		// The JSON is turned back into a string so Gson can map the whole response, including its
		// data section, into HomeBean.
		Type type = new TypeToken<HomeBean>() {
		}.getType();

		HomeBean homeBean = gson.fromJson(jsonObject.toString(), type);


		DebugUtil.show("myTag",homeBean.toString());

		//APP全局数据暂存
		App.putDatas("data", homeBean);

		// Must be set before updateTabsAndMetroUI, which reads the static field rather than taking
		// a parameter.
		homeBeanData = homeBean;
		setHomeData(homeBean);

		updateTabsAndMetroUI();

		// Focus goes to the current tab once the tabs are rebuilt.
		setTabView();

		//发送数据更新
		RxBus.getDefault().post(homeBean);

	}




	/**
	 * Wires focus zoom and centre-key handling for the header entries. The user entry and avatar
	 * open DogDetailsActivity when logged in and LoginWithWxActivity otherwise. The VIP entry and
	 * buy button open OrderActivity or the login screen.
	 */
	private void initView() {

		lnUser.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// A focused entry grows to 117%, so a 100 px box shows at 117 px, and returns
					// to 100% on blur. my and tvUser are marked selected so their selected-state
					// styling follows the entry's focus.
					ViewCompat.animate(v).scaleX(1.17f).scaleY(1.17f).translationZ(1.0f).start();
					my.setSelected(true);
					tvUser.setSelected(true);
				} else {
					ViewCompat.animate(v).scaleX(1f).scaleY(1f).translationZ(1.0f).start();
					my.setSelected(false);
					tvUser.setSelected(false);
				}
			}
		});

		lnUser.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the DPAD_CENTER press is consumed; the release and other keys return false
                // so normal focus movement continues.
                if (event.getAction() == KeyEvent.ACTION_DOWN&&event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
					if (AccountHelper.isLogin(Main2Activity.this)) {
						startActivity(new Intent(Main2Activity.this, DogDetailsActivity.class));
					} else {
						startActivity(new Intent(Main2Activity.this, LoginWithWxActivity.class));
					}

                    return true;
                }
                return false;
			}
		});

        // The avatar repeats the user entry's handling, so either view opens the same screen when
        // it holds focus.
        my.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN&&event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
					if (AccountHelper.isLogin(Main2Activity.this)) {
						startActivity(new Intent(Main2Activity.this, DogDetailsActivity.class));
					} else {
						startActivity(new Intent(Main2Activity.this, LoginWithWxActivity.class));
					}

                    return true;
                }
                return false;
            }
        });

        lnVip.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    ViewCompat.animate(v).scaleX(1.17f).scaleY(1.17f).translationZ(1.0f).start();
                } else {
                    ViewCompat.animate(v).scaleX(1f).scaleY(1f).translationZ(1.0f).start();
                }
            }
        });


		// VIP entry: the centre press opens the order screen when logged in and the login screen
		// otherwise, consuming only that press.
		lnVip.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN&&event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
					if (AccountHelper.isLogin(Main2Activity.this)) {
						startActivity(new Intent(Main2Activity.this, OrderActivity.class));
					} else {
				        startActivity(new Intent(Main2Activity.this, LoginWithWxActivity.class));
					}

                    return true;
                }
                return false;
			}
		});

        // Only the center-key press opens a screen; the key release and all other keys pass
        // through to normal handling.
        // Returns false when logged in, so the event continues to other handlers; returns true
        // when logged out.
        buyVip.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() != KeyEvent.ACTION_DOWN || event.getKeyCode() != KeyEvent.KEYCODE_DPAD_CENTER) {
                    return false;
                }


                if (AccountHelper.isLogin(Main2Activity.this)) {
                    startActivity(new Intent(Main2Activity.this, OrderActivity.class));
                    return false;
                } else {
                    startActivity(new Intent(Main2Activity.this, LoginWithWxActivity.class));
                    return true;
                }

            }
        });

	}

	/**
	 * Subscribes to account events so the header refreshes after a profile update or a logout;
	 * both Subscriptions are released in onDestroy.
	 */
	private void initData() {
		mUserInfoSubscription = RxBus.getDefault().toObservable(UserInfoEvent.class)
				.subscribe(new Action1<UserInfoEvent>() {
					@Override
					public void call(UserInfoEvent s) {
						showUser();
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {

					}
				});

		mLoginOutSubscription = RxBus.getDefault().toObservable(LoginOutEvent.class)
				.subscribe(new Action1<LoginOutEvent>() {
					@Override
					public void call(LoginOutEvent s) {
						showUser();
					}
				}, new Action1<Throwable>() {
					// An error on the logout stream still refreshes the header, while errors on
					// the profile stream are ignored.
					@Override
					public void call(Throwable throwable) {
						showUser();
					}
				});
		// Fills the header for the current state before any event arrives.
		showUser();
	}

	/**
	 * Logged in: shows the nickname and a circle-cropped avatar loaded with Glide, and leaves the
	 * VIP row to requestNetWorkForVipStatus. Logged out: shows the login label and default
	 * picture, and hides the VIP row.
	 */
	private void showUser(){
		if(AccountHelper.isLogin(this)){
			tvUser.setText(AccountHelper.getUserNickName(this));
			Glide.with(this).load(AccountHelper.getUserNicPic(this)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(my);

		}else{
			tvUser.setText("登陆");
			my.setImageResource(R.mipmap.login);
			llVipTime.setVisibility(View.GONE);
		}
	}

	private void requestNetWork(){

		final  String TAG = "TVMetro-MainActivity";
		// Both requests below send the same body, {"userId": ...}.
		String params = JSONParams.newParams()
				.putString("userId", AccountHelper.getUserId(this))
				.toJSONString();
		Log.d(TAG, "requestNetWork: "+params);
		MyOkHttpUtils.postString("http://api.pet.example/api/menu/getMenu", params , new MyOkHttpUtils.ResultCallback<BaseResponse<MainData>>() {

					@Override
					public void onSuccess(BaseResponse<MainData> response,int code) {
						if (response.isSuccess() && response.getData() != null) {
							MainData data = response.getData();
							data.getCategoryList();
						}
					}

					@Override
					public void onFailure(Exception e) {
						Log.d(TAG, "onFailure: "+e.toString());
					}
				});

		//退出页面广告
		MyOkHttpUtils.postString("http://api.pet.example/api/advert/exitAdvert", params, new MyOkHttpUtils.ResultCallback<BaseResponse<ExitImgBean>>() {
			@Override
			public void onSuccess(BaseResponse<ExitImgBean> response, int code) {

				// A non-null advert URL is saved under "exit_url" in the private "exit"
				// preferences, where showExitDialog reads it. A null URL or a failed request keeps
				// any URL stored earlier.
				if(response.isSuccess()&&response.getData()!=null){

					ExitImgBean imgBean = response.getData();

					String imgUrl =imgBean.getAdveryUrl();

					if(imgUrl!=null){
						SharedPreferences preferences= getSharedPreferences("exit",Context.MODE_PRIVATE);
						preferences.edit().putString("exit_url",imgUrl).apply();
					}

				}

			}
			@Override
			public void onFailure(Exception e) {
				Log.d(TAG, "onFailure: "+e.toString());
			}
		});


	}

	/**
	 * Refreshes VIP state for a logged-in user. The pay flag and expiry are stored through
	 * AccountHelper, and the expiry row is shown only when getUserPay() returns 0. For example,
	 * {userPay: 0, vip_time: T} shows "VIP到期时间：T", while userPay 1 hides the row.
	 */
	private void requestNetWorkForVipStatus(){
		final  String TAG = "TVMetro-MainActivity";
		String params = JSONParams.newParams()
				.putString("userId", AccountHelper.getUserId(this))
				.toJSONString();
		// Login is checked again here, although onResume tests it before calling; the params are
		// built either way.
		if(AccountHelper.isLogin(this)){

			MyOkHttpUtils.postString("http://api.pet.example/api/isVip/getIsVip", params , new MyOkHttpUtils.ResultCallback<BaseResponse<VipStatus>>() {
				@Override
				public void onSuccess(BaseResponse<VipStatus> response,int code) {
					if (response.isSuccess() && response.getData() != null) {
						VipStatus data = response.getData();
						AccountHelper.setVIP(Main2Activity.this,data.getUserPay());
						AccountHelper.setUserVipTime(Main2Activity.this,data.getVip_time());
						if(data.getUserPay()==0){
							llVipTime.setVisibility(View.VISIBLE);
							tvVipTime.setText("VIP到期时间："+response.getData().getVip_time());
						}else{
							llVipTime.setVisibility(View.GONE);
						}

					}
				}

				@Override
				public void onFailure(Exception e) {
					Log.d(TAG, "onFailure: "+e.toString());
                    // A failed check hides the expiry row.
                    llVipTime.setVisibility(View.GONE);
				}
			});
		}

	}

	//给首页导航栏设置数据
	private void setHomeData(HomeBean homeBean) {
		// The banner container is sm_680 wide with wrap height; these params are applied only in
		// the first two cases below. getData(), getFactsList() and getAdList() must all be
		// non-null.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getDimenPX(R.dimen.sm_680),ViewGroup.LayoutParams.WRAP_CONTENT);
		//设置首页导航栏图片

		if (homeBean.getData().getFactsList().size() > 0
				&& homeBean.getData().getAdList().size() > 0) {

			// Facts and ads both present: the first fact scrolls in the marquee and the container
			// is left-aligned with an sm_30 left margin. The first ad image loads into the picture
			// view, falling back to home_ad_test on error.
			SpannableStringBuilder text = new SpannableStringBuilder(homeBean.getData().getFactsList().get(0).getContent()+"" );
			mHomeShowText.setmMyText(text ,""
					,"#ff0000");

			layoutParams.gravity= Gravity.LEFT;
			layoutParams.setMargins( getDimenPX(R.dimen.sm_30),0,0,0);
			mActHomeLengLn.setLayoutParams(layoutParams);

			mHomeShowPic.setVisibility(View.VISIBLE);

			Picasso.with(this).load(homeBean.getData().getAdList().get(0).getContent())
					.fit()
					.error(R.mipmap.home_ad_test)
					.into(mHomeShowPic);

		} else if (homeBean.getData().getFactsList().size() > 0){
			// Only facts: the container is centred and the picture view's visibility is left
			// unchanged.
			layoutParams.gravity= Gravity.CENTER_HORIZONTAL;
			mActHomeLengLn.setLayoutParams(layoutParams);

			SpannableStringBuilder text = new SpannableStringBuilder(homeBean.getData().getFactsList().get(0).getContent()+"" );
			mHomeShowText.setmMyText(text ,""
					,"#ff0000");
		} else if (homeBean.getData().getAdList().size() > 0) {
			// Only ads: the picture is shown without an error placeholder. When both lists are
			// empty, nothing changes.
			mHomeShowPic.setVisibility(View.VISIBLE);
			Picasso.with(this).load(homeBean.getData().getAdList().get(0).getContent())

					.fit()
					.into(mHomeShowPic);
		}
	}

	private void setTopData() {
		// Sends the first clock message at once; MyHandler then reposts it every second.
		mHandler.sendEmptyMessage(REFLSHTIME);

	}

	@SuppressWarnings("unused")
	private void jumpActivity(Class<?> cls, String data, String specialId) {
		// Starts cls with the extras "data", "specialId" and the current ContentTypeUtil.dataType
		// under "type".
		Intent intent = new Intent();
		intent.setClass(this, cls);
		intent.putExtra("data", data);
		intent.putExtra("type", ContentTypeUtil.dataType);
		intent.putExtra("specialId", specialId);
		startActivity(intent);
	}


	private void initLayout() {

		// 设置默认的字体颜色


		SpannableStringBuilder text = new SpannableStringBuilder("  " );
		// Two spaces serve as placeholder marquee text until setHomeData shows the first fact.
		mHomeShowText.setmMyText(text ,""
				,"#ff0000");


	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the drawables under the tab container. Removing all handler messages ends the
		// clock loop, and unsubscribing stops account callbacks from touching this activity's
		// views.
		ViewUtils.unbindDrawables(findViewById(R.id.main_tabs_container));
		mHandler.removeCallbacksAndMessages(null);
		if (mUserInfoSubscription != null) {
			mUserInfoSubscription.unsubscribe();
		}
		if (mLoginOutSubscription != null) {
			mLoginOutSubscription.unsubscribe();
		}
	}

	protected void updateTabsAndMetroUI() {

		// Rebuilds the tab strip and pager from homeBeanData. Old views are cleared first, and the
		// new TabsAdapter wires itself to both widgets.
		mTabs.removeAllViews();
		mViewPager.removeAllViews();
		mTabsAdapter = new TabsAdapter(this, mTabHost, mViewPager);
		// Keeps up to five pages on each side of the current one alive.
		mViewPager.setOffscreenPageLimit(5);

		// The tab order comes from SortUtil, which combines the server's sort data with the
		// category list.
		channelBeanList = SortUtil.getPageTopSortData(homeBeanData.getData().getSort(), homeBeanData.getData().getCategoryList());

	   Class[] fragmentClasses = new Class[]{
				HomeFragment.class,
				DogFragment.class,
				OwnerFragment.class,
				FunFragment.class,
				FindFragment.class};

		// Titles come from the first five categories in server order, so the category list needs
		// at least five entries. The loop indexes this array by tab number, so the sorted channel
		// list may hold at most five.
		String[] pageTitles = new String[]{
				homeBeanData.getData().getCategoryList().get(0).getChannelName(),
				homeBeanData.getData().getCategoryList().get(1).getChannelName(),
				homeBeanData.getData().getCategoryList().get(2).getChannelName(),
				homeBeanData.getData().getCategoryList().get(3).getChannelName(),
				homeBeanData.getData().getCategoryList().get(4).getChannelName()};
		//准备添加顶部标签
		Bundle args;
		for (int itab = 0; itab < channelBeanList.size(); itab++) {

			args = new Bundle();
			// All tabs were removed above, so the tab count before each add equals itab (0, 1, 2,
			// ...). That index and the total count go to the fragment as arguments.
			args.putInt("index", mTabs.getTabCount());
			args.putInt("tab_count", channelBeanList.size());
			// The tag is the server-order title, while the indicator text and fragment class come
			// from the sorted channel at the same index. Only the first tab, added when the count
			// is 0, gets the selected style.
			mTabsAdapter.addTab(mTabHost.newTabSpec(pageTitles[itab])
					.setIndicator(newTabIndicator(channelBeanList.get(itab).getChannelName(),mTabs.getTabCount() == 0)),
					channelBeanList.get(itab).getChannelClss(), args);
		}
		// Moves the widget's selection and focus to index 1, the second tab.
		mTabs.focusCurrentTab(1);//默认选中时候获取焦点
	}

	public void setScrollerTime(int timedruation) {
		// In landscape only, the private mScroller field of ViewPager is replaced by reflection
		// with a FixedSpeedScroller, so page changes take timedruation ms. Later calls only change
		// the duration of the cached scroller. If reflection fails, the stack trace is printed and
		// the default scroller stays.
		if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
			return;
		}
		try {
			if (scroller != null) {
				scroller.setTime(timedruation);
				return;
			}
			Field mScroller = null;
			mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			scroller = new FixedSpeedScroller(mViewPager.getContext(), new DecelerateInterpolator());
			scroller.setTime(timedruation);
			mScroller.set(mViewPager, scroller);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private View newTabIndicator(String name,boolean nextfocus) {

		// Inflates one tab label; in landscape the label wraps its text. nextfocus picks the
		// selected look (selected background, bold) and asks for focus; otherwise the label gets
		// the normal background and regular weight. Both cases use white text at sm_15 px.
		View view = View.inflate(this, R.layout.tab_view_indicator_item, null);
		TextView tv_name = (TextView) view.findViewById(R.id.tv_tab_indicator);

		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			tv_name.setLayoutParams(params);
		}

		Log.i("name---------" ,name );

		tv_name.setText(name);

		if(nextfocus){
			tv_name.setTextColor(this.getResources().getColor(android.R.color.white));
			tv_name.setBackgroundResource(R.mipmap.pet_home_top_selected);
			tv_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sm_15));
			tv_name.setTypeface(null, Typeface.BOLD);
            tv_name.requestFocus();
		}else{
			tv_name.setTextColor(this.getResources().getColor(android.R.color.white));
            tv_name.setBackgroundResource(R.mipmap.pet_home_top_normal);
			tv_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sm_15));
			tv_name.setTypeface(null, Typeface.NORMAL);
		}
		return view;
	}

	/**
	 * Tag, fragment class and arguments kept per tab so getItem can create the fragment on first
	 * use.
	 */
	class TabInfo {
		private final String tag;
		private final Class<?> clss;
		private final Bundle args;

		TabInfo(String _tag, Class<?> _class, Bundle _args) {
			tag = _tag;
			clss = _class;
			args = _args;
		}
	}

	/**
	 * TabHost needs a content view for each tab; a zero-size empty view is returned because the
	 * ViewPager shows the real pages.
	 */
	class DummyTabFactory implements TabHost.TabContentFactory {

		private final Context mContext;

		public DummyTabFactory(Context context) {
			mContext = context;
		}

		@Override
		public View createTabContent(String tag) {
			View v = new View(mContext);
			v.setMinimumWidth(0);
			v.setMinimumHeight(0);
			return v;
		}
	}

	/**
	 * Keeps TabHost and ViewPager in step, with each one's changes driving the other, and caches
	 * one fragment per position in fragments.
	 */
	public class TabsAdapter extends FragmentPagerAdapter implements
			TabHost.OnTabChangeListener,
			ViewPager.OnPageChangeListener {

		private final FragmentManager fm;
		private final Context mContext;
		private final ArrayList<TabInfo> mTabs = new ArrayList<TabInfo>();
		@SuppressLint("UseSparseArrays")
		HashMap<Integer, Fragment> fragments = new HashMap<Integer, Fragment>();

		private final TabHost mTabHost;
		private final ViewPager mViewPager;

		public TabsAdapter(FragmentActivity activity, TabHost tabHost,ViewPager pager) {
			super(activity.getSupportFragmentManager());
			fm = activity.getSupportFragmentManager();
			mContext = activity;
			mTabHost = tabHost;
			mViewPager = pager;
			// Registers itself as the tab listener and as the pager's adapter and page listener,
			// so a new adapter takes over this wiring from the previous one.
			mTabHost.setOnTabChangedListener(this);
			mViewPager.setAdapter(this);
			mViewPager.setOnPageChangeListener(this);
		}

		public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
			// Each added tab gets a dummy content view and a TabInfo at the same index as its
			// page; notifyDataSetChanged lets the pager see the new count.
			tabSpec.setContent(new DummyTabFactory(mContext));
			String tag = tabSpec.getTag();
			TabInfo info = new TabInfo(tag, clss, args);
			mTabs.add(info);
			mTabHost.addTab(tabSpec);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mTabs.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The fragment is added to the manager without a container, under its simple class
			// name, and the pending transaction runs at once so its view exists. That view is then
			// placed in the pager if it has no parent yet.
			Fragment f = getItem(position);
			if (!f.isAdded()) {
				FragmentTransaction transaction = fm.beginTransaction();
				transaction.add(f, f.getClass().getSimpleName());
				transaction.commit();
				fm.executePendingTransactions();
			}
			if (f.getView() != null && f.getView().getParent() == null) {
				container.addView(f.getView());
			}
			return f;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

		}

		@Override
		public Fragment getItem(int position) {
			// Creates the fragment at position from its TabInfo on the first call and returns the
			// cached instance after that. This way the activity's repeated getItem calls, used as
			// lookups, all reach the same fragment.
			Fragment f = fragments.get(new Integer(position));
			if (f == null) {
				TabInfo info = mTabs.get(position);
				f = Fragment.instantiate(mContext, info.clss.getName(),
						info.args);
				fragments.put(new Integer(position), f);
			}
			return f;
		}

		@Override
		public void onTabChanged(String tabId) {

			// Tab to page: the flag is raised only while the pager moves because of a tab change,
			// then the tab styling is refreshed.
			int position = mTabHost.getCurrentTab();
			mTabChanging = true;
			mViewPager.setCurrentItem(position);
			mTabChanging = false;
			switchTabView(position);
		}

		private void switchTabView(int position) {
			Main2Activity.this.switchTab(position);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
								   int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {

			// Page to tab: descendant focus in the tab widget is blocked while the current tab
			// changes, so the change does not pull focus into the tab strip. The old setting is
			// restored afterwards.
			TabWidget widget = mTabHost.getTabWidget();
			int oldFocusability = widget.getDescendantFocusability();
			widget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			mTabHost.setCurrentTab(position);
			widget.setDescendantFocusability(oldFocusability);

			// Records the new page for the activity's key handling.
			currfrag = fragments.get(new Integer(position));
			currselectNum = new Integer(position);
			mPrePagerPosition = position;
			Fragment baseFragment = mTabsAdapter.getItem(mViewPager.getCurrentItem());

			// A FunFragment that becomes current is resumed. Moving to any other page pauses the
			// FunFragment at SortUtil's stored position, unless that position is -1.
			if (baseFragment instanceof FunFragment) {


				FunFragment funFragment = ((FunFragment) baseFragment);
				funFragment.setResume();
			} else {
				int positon = SortUtil.getFunnyPositon();
				DebugUtil.show("myTagg", "搞笑萌宠的位置" + positon);
				if (positon != -1) {
					FunFragment funFragment = (FunFragment) mTabsAdapter.getItem(positon);
					funFragment.setVideoPause();
				}
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	/**
	 * True only while onTabChanged moves the pager.
	 */
	boolean mTabChanging;
	private BroadcastReceiver mBroadcastReceiver;
	private OpenMenu mSubscription;
	private boolean tabfalg = false;
	private Handler handler = new Handler();
	/**
	 * Cached by setScrollerTime, so reflection runs only on the first call that reaches it.
	 */
	private FixedSpeedScroller scroller = null;
	/**
	 * Set by dispatchKeyEvent: true for a left press when the focused view is not a TextView.
	 */
	private boolean isContentMoveLeft = false;
	private Subscription mUserInfoSubscription;
	private Subscription mLoginOutSubscription;


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the current tab tag, which onCreate reads back through setCurrentTabByTag.
		outState.putString("tab", mTabHost.getCurrentTabTag());
	}

	/**
	 * Empty hook called from onResume with true and from onPause with false.
	 */
	protected void showStatusBar(Context ctx, boolean isShow) {
	}



	@Override
	protected void onResume() {
		super.onResume();

		showStatusBar(this, true);

		// VIP state is fetched again on each resume while logged in, so the expiry row reflects
		// changes made on other screens.
		if (AccountHelper.isLogin(this)) {
			requestNetWorkForVipStatus();
		}
		MobclickAgent.onResume(this);
		MiStatUtils.onResume(this, TAG);
	}

	private void setResumeFunfrag() {

		// If the current page is a FunFragment, asks it to focus child 1.
		Fragment baseFragment = mTabsAdapter.getItem(mViewPager.getCurrentItem());

		if (baseFragment instanceof FunFragment) {
			FunFragment funFragment = ((FunFragment) baseFragment);

			funFragment.comFromRequestFocus(1);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Finishes only when the REQ_CODE request returns the FINSH_APP result code.
		if (requestCode == REQ_CODE) {
			if (resultCode == FINSH_APP) {
				finish();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.d(TAG, "onPause");

		showStatusBar(this, false);

		MobclickAgent.onPause(this);
		MiStatUtils.onPause(this, TAG);


	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {


		 // Runs before normal dispatch for each key event. It first restyles the tabs for the
		 // selected page, then handles up and down from a focused tab, left and right moves
		 // between pages by the focused view's tag, and back. Anything not consumed goes to the
		 // default dispatch and then to onKeyDown.
		 switchTab(currselectNum);

		// Tab view of the current page; it is null before tabs exist.
		View view_id = mTabs.getChildTabViewAt(mViewPager.getCurrentItem());

		// Up from the focused tab moves focus to the user entry in the header.
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
			if (view_id != null && view_id.isFocused()) {
				lnUser.requestFocus();
				return true;
			}

		} else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
			// Down from the focused tab keeps the selected background and hands focus to a child
			// of the current fragment. The index is 2 for HomeFragment and FunFragment, and 1 for
			// DogFragment, OwnerFragment and FindFragment.
			if (view_id != null && view_id.isFocused()) {
				view_id.setBackgroundResource(R.mipmap.pet_home_top_selected);
				Fragment currFragment = (Fragment) mTabsAdapter.getItem(mViewPager.getCurrentItem());
				if (currFragment instanceof HomeFragment) {
					HomeFragment homeFragment = ((HomeFragment) currFragment);
					homeFragment.comFromRequestFocus(2);
					return true;
				} else if (currFragment instanceof DogFragment) {
					DogFragment dogFragment = ((DogFragment) currFragment);
					dogFragment.comFromRequestFocus(1);

					return true;
				} else if (currFragment instanceof OwnerFragment) {
					OwnerFragment ownerFragment = ((OwnerFragment) currFragment);
					ownerFragment.comFromRequestFocus(1);


					return true;
				} else if (currFragment instanceof FunFragment) {
					FunFragment funFragment = ((FunFragment) currFragment);
					funFragment.comFromRequestFocus(2);

					return true;
				} else if (currFragment instanceof FindFragment) {
					FindFragment findFragment = ((FindFragment) currFragment);
					findFragment.comFromRequestFocus(1);
					return true;
				}
			}
		}

		// With a TextView focused, the flag stays false whatever the key.
		if(getCurrentFocus()instanceof TextView){
			isContentMoveLeft = false;
		}else {
			isContentMoveLeft = event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT;
		}

		if (event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT)) {

			if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
				// Right is handled only when the current item differs from the pager's child count
				// minus one. Otherwise a focused tab consumes the key so focus stays on the strip.
				if (mViewPager.getCurrentItem() != mViewPager.getChildCount() - 1) {

					View view = getCurrentFocus();

					if (view instanceof ReflectItemView) {

						Fragment currFragment = (Fragment) mTabsAdapter.getItem(mViewPager.getCurrentItem());
						// The fragment to focus is taken at the current item plus one, while the
						// page to show comes from SortUtil's stored position; the two match when
						// that position is the current item.
						Fragment nextFragment = (Fragment) mTabsAdapter.getItem(mViewPager.getCurrentItem()+1);

						if (currFragment instanceof HomeFragment) {


							// On HomeFragment, tags "0" and "1" jump to the page after the home
							// position, if it is 0 to 3, and focus child 1 or 2 there after 200
							// ms. For example, with home at 0, tag "1" shows page 1 and focuses
							// its child 2.
							int homePoision = SortUtil.getIndexPositon();

							String viewTag = (String) view.getTag();

							if (homePoision != -1 && homePoision < 4) {
								if ("0".equals(viewTag)) {
									mViewPager.setCurrentItem(homePoision + 1);
									isWhatFragmentGetFocus(nextFragment, 1);
									return true;
								} else if ("1".equals(viewTag)) {
									mViewPager.setCurrentItem(homePoision + 1);

									isWhatFragmentGetFocus(nextFragment, 2);
									return true;
								}

							}
						} else if (currFragment instanceof DogFragment) {


							String viewTag = (String) view.getTag();

							// On DogFragment, tags "3" and "4" move to the page after the dog
							// position and focus child 1 or 2.
							int dogPosition = SortUtil.getDogPositon();

							if (dogPosition != -1 && dogPosition < 4) {
								if ("3".equals(viewTag)) {
									mViewPager.setCurrentItem(dogPosition + 1);
									isWhatFragmentGetFocus(nextFragment, 1);

								} else if ("4".equals(viewTag)) {
									mViewPager.setCurrentItem(dogPosition + 1);

									isWhatFragmentGetFocus(nextFragment, 2);
								}

							}

						} else if (currFragment instanceof OwnerFragment) {


							String viewTag = (String) view.getTag();

							// On OwnerFragment, tags "20" and "21" move to the page after the
							// owner position; both focus child 2.
							int ownwerPosition = SortUtil.getOwnerPositon();

							if (ownwerPosition != -1 && ownwerPosition < 4) {

								if ("20".equals(viewTag)) {
									mViewPager.setCurrentItem(ownwerPosition + 1);
									isWhatFragmentGetFocus(nextFragment, 2);
									return true;
								} else if ("21".equals(viewTag)) {
									mViewPager.setCurrentItem(ownwerPosition + 1);

									isWhatFragmentGetFocus(nextFragment, 2);
									return true;

								}
							}

						}
					} else {

						//搞笑萌宠
						Fragment currFragment = (Fragment) mTabsAdapter.getItem(mViewPager.getCurrentItem());
						Fragment nextFragment = (Fragment) mTabsAdapter.getItem(mViewPager.getCurrentItem()+1);

						// Applies only when the tab is not focused. FunFragment tags "10" and "20"
						// move focus within the same fragment to child 2 or 3, and "30" shows the
						// next page and focuses its child 1.
						boolean homeIsFocused = view_id.isFocused();

						if (!homeIsFocused) {
							if (currFragment instanceof FunFragment) {
								String viewTag = (String) view.getTag();
								int funnyPosition = SortUtil.getFunnyPositon();
								if (funnyPosition != -1 && funnyPosition < 4) {
									if ("10".equals(viewTag)) {
										isWhatFragmentGetFocus(currFragment, 2);
										return true;
									} else if ("20".equals(viewTag)) {
										isWhatFragmentGetFocus(currFragment, 3);
										return true;

									} else if ("30".equals(viewTag)) {
										mViewPager.setCurrentItem(funnyPosition + 1);
										isWhatFragmentGetFocus(nextFragment, 1);

									}

								}


							}
						}
					}
				} else {


					if (view_id.isFocused()) {


						return true;

					}
				}
			} else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {


				// Left on any page but the first: tags jump to the page before the fragment's
				// SortUtil position, which must be above 0.
				if (mViewPager.getCurrentItem() != 0) {

					Fragment oneFragment = (Fragment) mTabsAdapter.getItem(mViewPager.getCurrentItem() - 1);
					Fragment currFragment = (Fragment) mTabsAdapter.getItem(mViewPager.getCurrentItem());

					if (currFragment instanceof DogFragment) {

						View view = getCurrentFocus();
						String viewTag = (String) view.getTag();

						int dogPosition = SortUtil.getDogPositon();


						if (dogPosition > 0) {
							// On DogFragment, tag "5" focuses child 3 and "6" child 4 on the
							// previous page; for example, with the dog position at 2, page 1 is
							// shown.
							if ("5".equals(viewTag)) {
								mViewPager.setCurrentItem(dogPosition - 1);
								isWhatFragmentGetFocus(oneFragment, 3);
								return true;
							} else if ("6".equals(viewTag)) {
								mViewPager.setCurrentItem(dogPosition - 1);
								isWhatFragmentGetFocus(oneFragment, 4);
								return true;
							}


						}

					} else if (currFragment instanceof OwnerFragment) {

						View view = getCurrentFocus();
						String viewTag = (String) view.getTag();

						int wonerPosition = SortUtil.getOwnerPositon();

						if (wonerPosition > 0) {


							// On OwnerFragment, tags "7" and "8" map to children 3 and 4 of the
							// previous page.
							if ("7".equals(viewTag)) {
								mViewPager.setCurrentItem(wonerPosition - 1);
								isWhatFragmentGetFocus(oneFragment, 3);

							} else if ("8".equals(viewTag)) {
								mViewPager.setCurrentItem(wonerPosition - 1);
								isWhatFragmentGetFocus(oneFragment, 4);
							}
						}

					} else if (currFragment instanceof FunFragment) {

						View view = getCurrentFocus();
						String viewTag = (String) view.getTag();
						int angCutepostion = SortUtil.getFunnyPositon();
						if (angCutepostion > 0) {
							// On FunFragment, tag "10" moves to the previous page and focuses its
							// child 3.
							if ("10".equals(viewTag)) {
								mViewPager.setCurrentItem(angCutepostion - 1);
								isWhatFragmentGetFocus(oneFragment, 3);
								return true;

							}
						}
					}
				} else {
					// On the first page, a focused tab consumes left so focus stays on the strip.
					if (view_id.isFocused()) {


						return true;

					}
				}
			}
		}

		//点击遥控器返回键弹出退出对话框
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK&&event.getAction()!=KeyEvent.ACTION_UP) {
			// Back is consumed for all its events except the release and opens the exit dialog, so
			// it does not close the activity directly.
			showExitDialog();
			return true;
		}


		return super.dispatchKeyEvent(event);
	}

	//延迟让下一个页面获取焦点
	private void isWhatFragmentGetFocus(final Fragment nextFragment, final int childTag) {
		// Only BaseFragment pages are handled. The focus request for childTag runs 200 ms later,
		// after the pager has started moving to that page.
		if (nextFragment instanceof BaseFragment) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					BaseFragment baseFragment = (BaseFragment) nextFragment;

					baseFragment.comFromRequestFocus(childTag);

				}
			}, 200);
		}
	}
    private void showExitDialog() {


		// Builds the exit dialog with a transparent window background (colour 0); touching outside
		// it or pressing back dismisses it.
		final Dialog dialog = new Dialog(this);
		dialog.getWindow().setBackgroundDrawable(new  ColorDrawable(0));
        dialog.setContentView(R.layout.dialog_exit);
		dialog.setCanceledOnTouchOutside(true);
        dialog.show();
		dialog.setCancelable(true);


		ImageView ivExitAd= (ImageView) dialog.findViewById(R.id.exit_ad);
		Button ok = (Button) dialog.findViewById(R.id.dialog_btn_exit);
		Button cancel = (Button) dialog.findViewById(R.id.dialog_btn_cancel);

		SharedPreferences preferences= getSharedPreferences("exit",Context.MODE_PRIVATE);
		// Shows the advert image saved by requestNetWork, if any; with no stored URL, the layout's
		// own image stays.
		String imgUrl = preferences.getString("exit_url","");

		if(!TextUtils.isEmpty(imgUrl)){

			Glide.with(this).load(imgUrl).into(ivExitAd);

		}


		 ok.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
						 dialog.dismiss();
                         // Exit finishes this activity; cancel only closes the dialog.
                         Main2Activity.this.finish();
                     }
			});

			 cancel.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
						 dialog.dismiss();

                     }
             });


	}

	private void mShowMessage(int status, String msg) {

		// Joins msg and status with a colon; for example, ("timeout", 408) shows "timeout:408".
		Toast.makeText(getApplicationContext(), msg + ":" + status, Toast.LENGTH_SHORT).show();
	}
	public void switchTab(int position) {

		getCurrentFocus();
		// Restyles all tab labels for the selected position. The selected label gets white bold
		// text and a background matching its focus; the others get dimmed white_50 text, regular
		// weight and the normal background set last. Each tab view must contain tv_tab_indicator.
		TabWidget tabWidget = mTabHost.getTabWidget();

		for (int i = 0; i < tabWidget.getChildCount(); i++) {
			View tabView = tabWidget.getChildTabViewAt(i);
			if (i == position) {
				//设置选中状态的背景

				TextView title = ((TextView) tabView.findViewById(R.id.tv_tab_indicator));


				Resources resources = title.getResources();


				if(title.isFocused()){
					title.setBackgroundResource(R.mipmap.pet_home_top_selected);
				}else{
					title.setBackgroundResource(R.mipmap.pet_home_top_normal);
				}


				title.setTextColor(resources.getColor(android.R.color.white));
				title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sm_15));
				title.setTypeface(null, Typeface.BOLD);

			} else {
				//设置未选中状态的背景

				TextView title = ((TextView) tabView.findViewById(R.id.tv_tab_indicator));

				Resources resources = title.getResources();


				title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sm_15));

				if(title.isFocused()){
					title.setBackgroundResource(R.mipmap.pet_home_top_selected);
				}else{
					title.setBackgroundResource(R.mipmap.pet_home_top_normal);
				}


				title.setTextColor(resources.getColor(R.color.white_50));
				title.setBackgroundResource(R.mipmap.pet_home_top_normal);
				title.setTypeface(null, Typeface.NORMAL);
			}
		}
	}

	private void changeTopTimeImg(int hour) {

		// Sun from hour 6 to 18 inclusive, moon otherwise: 18 shows the sun, while 19 and 5 show
		// the moon.
		if(hour >=6&&hour<=18){
			top_time_iv.setImageResource(R.mipmap.sun);
		}else{
			top_time_iv.setImageResource(R.mipmap.moon);
		}
	}

	public static EmptyLoadingView makeEmptyLoadingView(Context context, RelativeLayout rlout) {

		// Centres the loading view in the given layout.
		return makeEmptyLoadingView(context, rlout, RelativeLayout.CENTER_IN_PARENT);

	}

	public static EmptyLoadingView makeEmptyLoadingView(Context context, RelativeLayout rlout, int align) {

		// Adds a full-size EmptyLoadingView to rlout with the single RelativeLayout rule align,
		// and returns it.
		EmptyLoadingView page = new EmptyLoadingView(context);
		page.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		lp.addRule(align);

		rlout.addView(page, lp);
		return page;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Before the menu arrives, or after it failed, there are no pages or tabs to move to.
		if (mTabsAdapter == null) {
			return super.onKeyDown(keyCode, event);
		}

		// For the up key, the current fragment's onKeyDown decides. HomeFragment and FunFragment
		// return 0 (not handled), 1 (move focus to the tab) or 2 (consume here); the other
		// fragments return true to move focus to the tab.
		Boolean send = false;
		if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {


			int lastPosition = 0;
			Fragment baseFragment = mTabsAdapter.getItem(mViewPager.getCurrentItem());
			if (baseFragment instanceof HomeFragment) {
				//首页的位置
				lastPosition = SortUtil.getIndexPositon();
				int homgtagnumer = ((HomeFragment) baseFragment).onKeyDown(keyCode, event);
				if (homgtagnumer == 0) {
					send = false;

				} else if (homgtagnumer == 1) {
					send = true;
				} else if (homgtagnumer == 2) {
					return true;
				}
			} else if (baseFragment instanceof DogFragment) {

				lastPosition = SortUtil.getDogPositon();
				send = ((DogFragment) baseFragment).onKeyDown(keyCode, event);


			} else if (baseFragment instanceof OwnerFragment) {

				lastPosition = SortUtil.getOwnerPositon();
				send = ((OwnerFragment) baseFragment).onKeyDown(keyCode, event);

			} else if (baseFragment instanceof FunFragment) {
				lastPosition = SortUtil.getFunnyPositon();
				int funTagnumber = ((FunFragment) baseFragment).onKeyDown(keyCode, event);

				if (funTagnumber == 0) {
					send = false;

				} else if (funTagnumber == 1) {
					send = true;
				} else if (funTagnumber == 2) {
					return true;
				}

			} else if (baseFragment instanceof FindFragment) {


				lastPosition = SortUtil.getFindPositon();
				send = ((FindFragment) baseFragment).onKeyDown(keyCode, event);
			}

			// When focus should go up, the tab at the fragment's SortUtil position gets focus,
			// skipped for -1, and the key is consumed either way.
			if (send) {
				if (lastPosition != -1) {
					setmTabsNum(lastPosition);

				}
				return true;
			}
		}

		// Down from the user entry or the buy button returns focus to the selected page's tab;
		// otherwise a FunFragment page can consume down by returning 1.
		if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
			if(lnUser.isFocused()||buyVip.isFocused()){
				setmTabsNum(currselectNum);
				return true;
			}else if(currfrag instanceof  FunFragment){

				if(((FunFragment) currfrag).onKeyDown(keyCode,event)==1){
					return true;
				}

			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public void setmTabsNum(int num) {
		// num must be the index of an existing tab.
		View tabView = mTabs.getChildTabViewAt(num);
		tabView.requestFocus();

	}

	private int getDimenPX(int resouce){
		// Truncates the dimension to whole pixels; for example, 30.7 becomes 30.
		return (int)getResources().getDimension(resouce);
	}
	private int color(int resouce){
		return getResources().getColor(resouce);
	}

}
