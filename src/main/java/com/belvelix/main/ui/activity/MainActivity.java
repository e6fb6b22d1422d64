/*
 * Runs the TV home screen: a collapsible left menu of tabs built from server titles plus a fixed
 * medical tab, a category list with a child list beside it, and one fragment container that shows
 * a player, images or routed pages. Remote keys go through dispatchKeyEvent and onKeyDown, which
 * move focus between the tab strip and the two lists, open or close the menu, or post a
 * _FragmentKeyEvent on RxBus for the shown fragment. The flags isCurrentShowVideo, isVipTipShow,
 * isCurrentShowUserCenter and isAutoVIPModel, plus the "category_select_position" preference, tie
 * these key handlers to the list listeners and LiveData observers. A one-second Handler countdown
 * closes the menu after two minutes with no keys. A six-minute countdown opens the pay flow while
 * a paid item plays for a user who is not VIP. initData wires the views and listeners;
 * initViewObservable binds the server data, then starts the menu countdown and the login prompt.
 */
package com.belvelix.main.ui.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.belvelix.base.base.BaseAutoSizeActivity;
import com.belvelix.base.contract._FragmentKeyEvent;
import com.belvelix.base.contract._Login;
import com.belvelix.base.contract._OpenVIP;
import com.belvelix.base.contract._PlayChange;
import com.belvelix.base.contract._VIP;
import com.belvelix.base.contract._VideoFragmentKeyEvent;
import com.belvelix.base.contract._WatchHistoryPlay;
import com.belvelix.base.network.entity.ContentBean;
import com.belvelix.base.network.entity.MenuBean;
import com.belvelix.base.network.entity.MenuImage;
import com.belvelix.base.network.entity.Title;
import com.belvelix.base.network.entity.UserInfoNewBean;
import com.belvelix.base.router.RouterActivityPath;
import com.belvelix.base.utils.RxTimer;
import com.belvelix.main.R;
import com.belvelix.main.databinding.ActivityMainBinding;
import com.belvelix.main.db.UserTimeEntity;
import com.belvelix.main.ui.PopLayoutAnimation;
import com.belvelix.main.ui.adapter.HomeCategoryAdapter;
import com.belvelix.main.ui.adapter.HomeCategoryChildAdapter;
import com.belvelix.main.ui.adapter.MyTabAdapter;
import com.belvelix.main.ui.fragment.ImageContentFragment;
import com.belvelix.main.ui.fragment.ImageVideoFragment;
import com.belvelix.main.ui.media.VideoExoPlayerFragment;
import com.belvelix.main.ui.viewmodel.MainViewModel;
import com.belvelix.widgets.LogUtil;
import com.belvelix.widgets.SpacesItemDecoration;
import com.belvelix.widgets.recycle.TVLinearLayoutManager;
import com.belvelix.widgets.recycle.TvRecyclerView;
import com.belvelix.widgets.verticaltablayout.VerticalTabLayout;
import com.belvelix.widgets.verticaltablayout.widget.QTabView;
import com.belvelix.widgets.verticaltablayout.widget.TabView;

import in.xiandan.countdowntimer.CountDownTimerSupport;
import in.xiandan.countdowntimer.OnCountDownTimerListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.bus.RxSubscriptions;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.SPUtils;
import me.goldze.mvvmhabit.utils.StringUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * <p>
 * 菜单有自动收缩功能：菜单展开时2min内没有按键则关闭。响应 "菜单按键拉出菜单栏"
 * </p>
 */
@Route(path = RouterActivityPath.Main.PAGER_MAIN)
public class MainActivity extends BaseAutoSizeActivity<ActivityMainBinding, MainViewModel> implements ViewTreeObserver.OnGlobalFocusChangeListener {

    private static final String TAG = "MainActivity";

    public final static int LINE_NUM = 3;
    /**
     * These keys match Title.getImgKey() values and pick the tab icons in imgMap. In onTabSelected
     * the "pet", "my" and "yiliao" keys take the branch that hides the category title; every other
     * key shows it.
     */
    private static final String IMG_ACTIVITY_KEY = "activity";//活动咨讯
    private static final String IMG_COURSE_KEY = "course";//课程
    private static final String IMG_MY_KEY = "my";//我的
    private static final String IMG_LIVE_KEY = "live";//直播
    private static final String IMG_PETTV_KEY = "pet";//宠物TV
    private static final String IMG_SHOP_KEY = "shop";//宠物商城
    private static final String IMG_YILIAO_KEY = "yiliao";//医疗
    /**
     * Id given to the locally built medical tab in the listTitleLiveData observer, so
     * onTabSelected passes it as the tab's content id like any server tab.
     */
    private static final String IMG_YILIAO_ID = "888";//医疗ID
    //导诊视频url
    private static String DAO_SHI_VIDEO_URL = "http://video.petapp.example/daoshi03.mp4";
    /**
     * Type codes compared with ContentBean.getType() in the category click and focus listeners.
     * Type "5" rows open user-center pages picked by row position, not by content.
     */
    private static final String CONTENT_TYPE_LIVE = "1";//直播
    private static final String CONTENT_TYPE_VOD = "2";//视频
    private static final String CONTENT_TYPE_IMG = "3";//图片
    private static final String CONTENT_TYPE_IMG_VIDEO = "4";//动态图片
    private static final String CONTENT_TYPE_USER_CENTER = "5";//个人中心
    /**
     * Filled by initImgData and read when the menu is built; a title whose key is missing here
     * falls back to the default logo drawables.
     */
    private Map<String, MenuImage> imgMap = new HashMap<>();
    private MyTabAdapter myTabAdapter;
    private HomeCategoryAdapter mCategoryAdapter;
    private HomeCategoryChildAdapter mCategoryChildAdapter;
    //判断是不是第一次进入首页
    private boolean isFirst = true;
    //判断所有数据是否是第一次加载成功
    private boolean isGetDataFirst = true;
    //判断首页加载调用ontabItem选中方法
    private boolean isFirstFocus = true;
    /**
     * Mirrors whether the child list is visible; a right press from the category list moves focus
     * into the child list only while this is true.
     */
    private boolean categoryChildShow;

    //=============时间使用统计相关参数=====================
    private String lastTabId;
    /**
     * Set on every tab selection. With lastTabEndTime it gives the span that onTabReselected saves
     * through insertUserTime when the same tab id comes back.
     */
    private Long lastTabStartTime;
    private Long lastTabEndTime;

    //=============菜单收回最长时间逻辑相关参数=====================
    private static final int DEFAULT_TIME = 1000 * 60 * 2;//默认超时时间
    private static final int DEFAULT_VIP_AUTH_TIME = 1000 * 60 * 6;//默认鉴权超时时间
    /**
     * Both handlers are built while the activity is constructed on the main thread, so their
     * runnables run on that thread and may touch views.
     */
    private Handler mMenuHandle = new Handler();
    private Handler mVipAuthHandle = new Handler();
    /**
     * Holds the remaining milliseconds of the menu countdown, counted down by 1000 per tick from
     * DEFAULT_TIME.
     */
    private long menuCurrentSecond = DEFAULT_TIME;
    private long vipAuthCurrentSecond = DEFAULT_VIP_AUTH_TIME;
    /**
     * Re-posts itself once a second until the count reaches zero. From startMenuTimer's 120000 it
     * takes 120 runs to reach 0; then it closes the menu only if it is still open, and stops.
     */
    private Runnable menuTimeRunnable = new Runnable() {
        @Override
        public void run() {
            menuCurrentSecond -= 1000;
            Log.d(TAG, "Timer run: currentSecond:" + menuCurrentSecond);
            if (menuCurrentSecond <= 0) {
                if (binding.hzExpandLayout.isExpand()) {
                    toggleExpandTabMenu();
                    ToastUtils.showLong("点击菜单键唤出菜单栏");
                    //当菜单列表为隐藏状态，且显示开通VIP时，为按钮添加焦点
                    if (isVipTipShow) binding.tvOpenVip.requestFocus();
                }
                // On this branch nothing is re-posted, so the chain ends here; removing callbacks
                // also drops any copy posted by another start.
                mMenuHandle.removeCallbacks(this);
            } else {
                mMenuHandle.postDelayed(this, 1000);
            }
        }
    };
    /**
     * Six-minute countdown with one-second ticks. Its onFinish, set in initListener, opens the pay
     * flow. verifyPlayAuth starts it for paid content when the user is not VIP; it is stopped on
     * the open-VIP click, when images or user-center pages replace the player, and in onDestroy.
     */
    CountDownTimerSupport mVipAuthTimer = new CountDownTimerSupport(DEFAULT_VIP_AUTH_TIME, 1000);
    private AnimationDrawable anim;

    /**
     * Restarts rather than extends. The pending runnable is removed first so only one chain runs,
     * and the count goes back to the full two minutes. While a user-center page shows, the
     * countdown is stopped instead, so the menu stays open.
     */
    private void startMenuTimer() {
        //我的页面不启动计时器
        if (isCurrentShowUserCenter) {
            stopMenuTimer();
            return;
        }
        Log.d(TAG, "startTimer: ");
        mMenuHandle.removeCallbacks(menuTimeRunnable);
        menuCurrentSecond = DEFAULT_TIME;
        mMenuHandle.postDelayed(menuTimeRunnable, 1000);
    }

    private void stopMenuTimer() {
        Log.d(TAG, "stopTimer: ");
        mMenuHandle.removeCallbacks(menuTimeRunnable);
    }

    /**
     * Called for every non-back key that reaches onKeyDown, so any such press gives the menu a
     * fresh two-minute window.
     */
    private void restMenuTimer() {
        Log.d(TAG, "restTimer: ");
        startMenuTimer();
    }

    private void startVipAuthTimer() {
        Log.d(TAG, "startVipAuthTimer: ");
        mVipAuthTimer.start();
    }

    private void stopVipAuthTimer() {
        Log.d(TAG, "stopVipAuthTimer: ");
        mVipAuthTimer.stop();
    }

    /**
     * reset() before start() makes the countdown begin again from the full six minutes, not from
     * where it stopped.
     */
    private void restVipAuthTimer() {

        Log.d(TAG, "restVipAuthTimer: ");
        mVipAuthTimer.reset();
        mVipAuthTimer.start();
    }


    /**
     * Flips the menu state. Callers that need the new state read isExpand() afterwards, as
     * onKeyDown does for the menu key.
     */
    private void toggleExpandTabMenu() {
        binding.hzExpandLayout.toggleExpand();
    }

    /**
     * Whatever sits in frame_container is swapped for the given fragment. A null fragment is
     * ignored, so callers can pass a routed lookup result directly. commit() only schedules the
     * transaction.
     */
    private void replaceFragment(Fragment fragment) {
        if (null == fragment) return;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_container, fragment);
        fragmentTransaction.commit();
    }

    /**
     * INVISIBLE keeps the title's layout space. showChildCategory uses GONE instead and records
     * its state in categoryChildShow.
     */
    private void showCategoryTitle(boolean isShow) {
        binding.categoryLnTitle.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Every call updates categoryChildShow, which onKeyDown reads for right presses, so child-list
     * visibility should only change through here.
     */
    private void showChildCategory(boolean isShow) {
        categoryChildShow = isShow;
        binding.categoryChildRl.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private boolean isShowNewUserActive() {
        SPUtils.getInstance("user_info");
        boolean isShowNewUserActive = false;
        return isShowNewUserActive;
    }


    /**
     * A new dialog is built on each back press while the menu is open. onKeyDown stops the menu
     * countdown before calling this, and Cancel starts it again. Exit stamps the end time, uploads
     * statistics and then ends the app.
     */
    private void showExitDialog() {
        Dialog dialog = new Dialog(MainActivity.this);
        // 去标题栏
        View titleDivider = dialog.findViewById(dialog.getContext().getResources().
                getIdentifier("android:id/titleDivider", null, null));
        // The divider is looked up by its framework resource name and is only recoloured if this
        // dialog has one.
        if (titleDivider != null) {
            titleDivider.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
        // 设置dialog的背景
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.dialog_exit);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setCancelable(true);

        ImageView adImageView = dialog.findViewById(R.id.exit_ad);
        Button btnExit = dialog.findViewById(R.id.dialog_btn_exit);
        Button btnCancel = dialog.findViewById(R.id.dialog_btn_cancel);

        // The exit image loads only when a URL is stored under MAIN_EXIT_BG; otherwise the
        // layout's own image stays.
        String AdUrl = SPUtils.getInstance().getString("MAIN_EXIT_BG");
        if (!TextUtils.isEmpty(AdUrl)) {
            Glide.with(MainActivity.this).load(AdUrl).into(adImageView);
        }

        btnExit.setOnClickListener(v -> {
            dialog.dismiss();
            viewModel.appEndTime.set(System.currentTimeMillis());
            viewModel.uploadStatisticsData();
            AppUtils.exitApp();
        });
        btnCancel.setOnClickListener(v -> {
                    dialog.dismiss();
                    startMenuTimer();
                }
        );
    }

    private void showGetVIPDialog() {
        // Navigates to the "/active/active" route; no dialog is built here.
        ARouter.getInstance().build("/active/active").navigation();
    }

    /**
     * 菜单收起时拦截确认键和上下键：视频播放中转发给视频页面，否则切换菜单
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The action is not checked, so both the down and the up event of one press are caught
        // here and forwarded or toggled.
        int keyCode = event.getKeyCode();
        //只有当 开通VIP 未显示的时候才拦截
        if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) && !binding.hzExpandLayout.isExpand()) {
            // With the open-VIP button showing, Enter takes normal dispatch so the focused button
            // can be clicked.
            if (isVipTipShow) {
                return super.dispatchKeyEvent(event);
            }
            // While a video is shown with the menu closed, Enter goes on RxBus as a
            // _FragmentKeyEvent for the player fragment. The one exception is a focused collection
            // button, which gets the normal click.
            if (isCurrentShowVideo) {
                // 判断 focus 是不是收藏 如果收藏 就走自己的业务
                if (binding.mainTvCollection.hasFocus()) {
                    return super.dispatchKeyEvent(event);
                }

                _FragmentKeyEvent _fragmentKeyEvent = new _FragmentKeyEvent();
                _fragmentKeyEvent.setEvent(event);
                _fragmentKeyEvent.setKeyCode(keyCode);
                RxBus.getDefault().post(_fragmentKeyEvent);
            } else {
                // With no video shown, Enter opens the menu instead.
                toggleExpandTabMenu();
            }
            return true;
        } else if ((keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP) && !binding.hzExpandLayout.isExpand()) {
            // Unlike Enter, up and down are caught here even while the open-VIP button shows, so
            // they never reach onKeyDown while the menu is closed.
            if (isCurrentShowVideo) {
                // 收藏按钮有焦点时按下键只清除焦点
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && binding.mainTvCollection.hasFocus()) {
                    binding.mainTvCollection.clearFocus();
                    return true;
                }
                _FragmentKeyEvent _fragmentKeyEvent = new _FragmentKeyEvent();
                _fragmentKeyEvent.setEvent(event);
                _fragmentKeyEvent.setKeyCode(keyCode);
                RxBus.getDefault().post(_fragmentKeyEvent);
            } else {
                toggleExpandTabMenu();
            }
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the menu closed, Enter and up/down only reach here when dispatchKeyEvent passed
        // them on, that is while the open-VIP button shows or the collection button has focus.
        View currentFocus = getCurrentFocus();
        // Back is consumed either way. With the menu open it pauses the countdown and asks to
        // exit; with the menu closed it only opens the menu, without restarting the countdown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.hzExpandLayout.isExpand()) {
                stopMenuTimer();
                showExitDialog();
            } else {
                binding.hzExpandLayout.toggleExpand();
            }
            return true;
        }
        // Every other key, volume keys included, restarts the two-minute window before any branch
        // runs.
        restMenuTimer();
        // The countdown runs only while the menu is open. Closing it stops the countdown and, if
        // the open-VIP button shows, gives that button focus.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            toggleExpandTabMenu();
            if (binding.hzExpandLayout.isExpand()) {
                startMenuTimer();
            } else {
                stopMenuTimer();
                //当菜单列表为隐藏状态，且显示开通VIP时，为按钮添加焦点
                if (isVipTipShow) binding.tvOpenVip.requestFocus();
            }
            return true;
        }

        // Volume keys get default handling so system volume still works.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_MUTE || keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            return super.onKeyDown(keyCode, event);
        } else {
            if (binding.hzExpandLayout.isExpand()) {
                // 横向列表前两项按上键时转发给页面
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && null != currentFocus && currentFocus.getParent() != null && currentFocus.getParent() instanceof HorizontalGridView) {
                    int position = ((HorizontalGridView) currentFocus.getParent()).getSelectedPosition();
                    if (position == 0 || position == 1) {
                        Log.d(TAG, "onKeyDown: 选中我的并且按上键");
                        _FragmentKeyEvent _fragmentKeyEvent = new _FragmentKeyEvent();
                        _fragmentKeyEvent.setEvent(event);
                        _fragmentKeyEvent.setKeyCode(keyCode);
                        RxBus.getDefault().post(_fragmentKeyEvent);
                        return true;
                    }
                }

                // Down is held back on the last tab, the last category row and the last child row,
                // and anywhere in a horizontal grid, so focus cannot leave the bottom of those
                // lists.
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    // 菜单栏最后一项时拦截下键
                    if (binding.tablayout.hasFocus()) {
                        // Index of the last tab; with four tabs this is 3. A missing tab view ends
                        // in the catch block and the key falls through.
                        int count = binding.tablayout.getTabCount() - 1;
                        try {
                            TabView tabAt = binding.tablayout.getTabAt(count);
                            if (tabAt.hasFocus()) {
                                return true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    // 分类1 监听
                    if (binding.categoryRecyclerView.hasFocus()) {
                        // findViewByPosition returns null for a row not laid out, so down is only
                        // consumed when the last row is on screen and focused.
                        if (mCategoryAdapter.getDatas().size() > 0) {
                            int size = mCategoryAdapter.getDatas().size() - 1;
                            try {
                                View viewByPosition =
                                        binding.categoryRecyclerView.getLayoutManager().findViewByPosition(size);
                                if (null != viewByPosition && viewByPosition.hasFocus()) return true;
                            } catch (Exception e) {
                            }
                        }
                    }

                    // 分类2 监听
                    if (binding.categoryChildRecyclerView.hasFocus()) {
                        if (mCategoryChildAdapter.getDatas().size() > 0) {
                            int size = mCategoryChildAdapter.getDatas().size() - 1;
                            try {
                                View viewByPosition =
                                        binding.categoryChildRecyclerView.getLayoutManager().findViewByPosition(size);
                                if (null != viewByPosition && viewByPosition.hasFocus()) return true;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // 横向列表中拦截下键
                    if (null != currentFocus && currentFocus.getParent() != null && currentFocus.getParent() instanceof HorizontalGridView) {
                        return true;
                    }
                }

                // Left goes from the category list to the selected tab, and from the child list to
                // the saved category row. From item 0 of a horizontal grid it goes to the tab, and
                // from item 0 of a vertical grid to the saved category row. Returning false leaves
                // the key to the framework's own focus search.
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    Log.d(TAG, "onKeyDown: left");
                    if (null != currentFocus && currentFocus.getParent() != null) {
                        // 控制主菜单选项获取焦点
                        if (currentFocus.getParent() instanceof TvRecyclerView) {
                            if (((TvRecyclerView) (currentFocus.getParent())).getId() == R.id.category_recycler_view) {
                                int position = binding.tablayout.getSelectedTabPosition();
                                TabView tabAt = binding.tablayout.getTabAt(position);
                                tabAt.requestFocus();
                                return true;
                            }
                            if (((TvRecyclerView) (currentFocus.getParent())).getId() == R.id.category_child_recycler_view) {
                                int mPosition = SPUtils.getInstance().getInt("category_select_position", -1);
                                // -1 means no saved row, for example after the pet, my or medical
                                // tab; it is read as row 0.
                                if (mPosition == -1) mPosition = 0;
                                try {
                                    View viewByPosition =
                                            binding.categoryRecyclerView.getLayoutManager().findViewByPosition(mPosition);
                                    if (null != viewByPosition) viewByPosition.requestFocus();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return true;
                            }
                        } else if (currentFocus.getParent() instanceof HorizontalGridView) {
                            if (((HorizontalGridView) currentFocus.getParent()).getSelectedPosition() == 0) {
                                int position = binding.tablayout.getSelectedTabPosition();
                                TabView tabAt = binding.tablayout.getTabAt(position);
                                tabAt.requestFocus();
                            }
                        } else if (currentFocus.getParent() instanceof VerticalGridView) {
                            if (((VerticalGridView) currentFocus.getParent()).getSelectedPosition() == 0) {
                                int mPosition = SPUtils.getInstance().getInt("category_select_position", -1);
                                if (mPosition == -1) mPosition = 0;
                                try {
                                    binding.categoryRecyclerView.getLayoutManager().findViewByPosition(mPosition).requestFocus();
                                    return true;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }
                    Log.d(TAG, "onKeyDown: left currentFocus:" + currentFocus);
                    return false;
                }

                // Right from a tab goes to the fragment when tab 3 is selected, otherwise to the
                // saved category row. A saved row of 2 is left to the framework. From the category
                // list, right goes to the first child only while the child list shows.
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    Log.d(TAG, "onKeyDown: right");
                    // With nothing focused there is no rule to apply, so the key is left
                    // unhandled.
                    if (null == currentFocus) return false;
                    if (currentFocus instanceof QTabView) {
                        if (binding.tablayout.getSelectedTabPosition() == 3) {
                            Log.d(TAG, "onKeyDown: 选中我的并且按右键");
                            _FragmentKeyEvent _fragmentKeyEvent = new _FragmentKeyEvent();
                            _fragmentKeyEvent.setEvent(event);
                            _fragmentKeyEvent.setKeyCode(keyCode);
                            RxBus.getDefault().post(_fragmentKeyEvent);
                            return true;
                        }
                        int mPosition = SPUtils.getInstance().getInt("category_select_position", -1);
                        if (mPosition == -1) mPosition = 0;

                        if (mPosition == 2) return false;
                        try {
                            binding.categoryRecyclerView.getLayoutManager().findViewByPosition(mPosition).requestFocus();
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // 让CategoryChild取焦点
                    if (null != currentFocus.getParent() && currentFocus.getParent() instanceof TvRecyclerView) {
                        // Only the category list hands focus to the right. Any other
                        // TvRecyclerView, such as the child list, leaves the key to the framework.
                        if (((TvRecyclerView) (currentFocus.getParent())).getId() != R.id.category_recycler_view) {
                            return false;
                        }
                        if (categoryChildShow) {
                            try {
                                binding.categoryChildRecyclerView.getLayoutManager().findViewByPosition(0).requestFocus();
                                return true;
                            } catch (Exception e) {
                                e.printStackTrace();
                                return false;
                            }
                        }
                    }
                    return false;
                }
                return super.onKeyDown(keyCode, event);
            } else {
                if (isCurrentShowVideo) {
                    if (isVipTipShow) {//当开通VIP按钮显示的时候，才提示该视频为会员付费视频
                        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            ToastUtils.showShort("该视频为会员付费视频，请开通会员后继续操作");
                        } else {
                            ToastUtils.showShort("点击菜单键唤出菜单栏");
                        }
                    } else {
                        _FragmentKeyEvent _fragmentKeyEvent = new _FragmentKeyEvent();
                        _fragmentKeyEvent.setEvent(event);
                        _fragmentKeyEvent.setKeyCode(keyCode);
                        RxBus.getDefault().post(_fragmentKeyEvent);
                    }
                } else {
                    ToastUtils.showShort("点击菜单键唤出菜单栏");
                }
                return true;
            }
        }
    }

    /**
     * Pairs selected and normal icons per tab key; initData calls this first of its setup steps.
     */
    private void initImgData() {
        // 宠物TV img
        MenuImage img_petImage = new MenuImage(R.drawable.tab_pet_selected, R.drawable.tab_pet_normal);
        // 课程
        MenuImage img_courseImage = new MenuImage(R.drawable.tab_course_selected, R.drawable.tab_course_normal);
        // 我的
        MenuImage img_myImage = new MenuImage(R.drawable.tab_my_selected, R.drawable.tab_my_normal);
        // 活动咨询
        MenuImage img_activityImage = new MenuImage(R.drawable.tab_active_selected, R.drawable.tab_active_normal);
        // 宠物商城
        MenuImage img_shopImage = new MenuImage(R.drawable.tab_shop_selected, R.drawable.tab_shop_normal);
        // 直播
        MenuImage img_liveImage = new MenuImage(R.drawable.tab_live_selected, R.drawable.tab_live_normal);
        //医疗
        MenuImage img_yiliaoImage = new MenuImage(R.drawable.tab_yiliao_selected, R.drawable.tab_yiliao_normal);

        imgMap.put(IMG_PETTV_KEY, img_petImage);
        imgMap.put(IMG_COURSE_KEY, img_courseImage);
        imgMap.put(IMG_MY_KEY, img_myImage);
        imgMap.put(IMG_ACTIVITY_KEY, img_activityImage);
        imgMap.put(IMG_SHOP_KEY, img_shopImage);
        imgMap.put(IMG_LIVE_KEY, img_liveImage);
        imgMap.put(IMG_YILIAO_KEY, img_yiliaoImage);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public int initVariableId() {
        return 0;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The keep-screen-on flag stops the screen from locking while content plays.
        super.onCreate(savedInstanceState);
        // 禁止锁屏，保持屏幕在播放时处于亮屏状态
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void initData() {
        super.initData();
        initImgData();
        initView();
        initRecyclerView();
        initExpandView();
        initGifView();
        initListener();
        registerReceiver();
        Fragment fragment = VideoExoPlayerFragment.newInstance(new ArrayList<ContentBean.ContentChildBean>());
        replaceFragment(fragment);
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener(this);
        List<UserTimeEntity> userTimeEntities = viewModel.selectUserTime();
        for (UserTimeEntity item : userTimeEntities) {
            Log.d(TAG, "initData: Test userTime :" + item);
        }
    }

    private void initView() {
        // Each selection records its tab id and start time for usage statistics, then changes
        // panels and the container by the tab's image key.
        binding.tablayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, int position) {
                Log.d("TAG", "onTabSelected: position " + position);
                String contentId = myTabAdapter.getMenus().get(position).getId();
                String imgKey = myTabAdapter.getMenus().get(position).getImgKey();
                Log.d("TAG", "onTabSelected: tabId:" + contentId);
                //保存最后一次选中的tabBean，用于后期的下一次选中比较
                lastTabId = contentId;// 最后一次选中tabBean
                lastTabStartTime = System.currentTimeMillis();// 最后一次选中tab开始时间
                // A user-center item keeps the countdown off only until another tab is chosen.
                isCurrentShowUserCenter = false;

                // The pet, my and medical tabs hide the category title. Any other tab resets the
                // saved row to 0, loads that tab's content and shows the guide video.
                if (IMG_PETTV_KEY.equals(imgKey) || IMG_MY_KEY.equals(imgKey) || IMG_YILIAO_KEY.equals(imgKey)) {// PETTv /我的 /医疗
                    showCategoryTitle(false);

                    // 自动开通会员模式下跳过一次选中
                    if (position == 2 && isAutoVIPModel) {
                        isAutoVIPModel = false;
                        return;
                    } else {
                        // -1 marks "no saved category row"; the key handlers read it as row 0.
                        SPUtils.getInstance().put("category_select_position", -1);
                    }

                    // The pet tab loads its content, shows the logo, category list and notice,
                    // hides the child list and collection button, and plays the guide video under
                    // a fixed id.
                    if (IMG_PETTV_KEY.equals(imgKey)) {
                        viewModel.getContent(viewModel.userIdField.get(), contentId);

                        binding.llPetLogo.setVisibility(View.VISIBLE);
                        binding.categoryRl.setVisibility(View.VISIBLE);
                        binding.categoryChildRl.setVisibility(View.GONE);
                        binding.llNotice.setVisibility(View.VISIBLE);
                        binding.mainTvCollection.setVisibility(View.GONE);

                        Fragment fragment = VideoExoPlayerFragment.newInstance("2561", DAO_SHI_VIDEO_URL);
                        replaceFragment(fragment);
                    } else if (IMG_MY_KEY.equals(imgKey)) {
                        // The my tab empties both lists, shows the routed user-center page and
                        // stops the menu countdown, so the menu does not close on its own there.
                        binding.llPetLogo.setVisibility(View.GONE);
                        binding.categoryRl.setVisibility(View.GONE);
                        binding.categoryChildRl.setVisibility(View.GONE);
                        binding.llNotice.setVisibility(View.GONE);
                        binding.mainTvCollection.setVisibility(View.GONE);
                        mCategoryAdapter.setNewDatas(new ArrayList<ContentBean>());
                        mCategoryChildAdapter.setNewDatas(new ArrayList<ContentBean.ContentChildBean>());

                        Fragment fragment = (Fragment) ARouter.getInstance()
                                .build("/fragment_user/PAGER_USER_CENTER_NEW").navigation();
                        replaceFragment(fragment);
                        stopMenuTimer();
                    } else {
                        // The medical tab is laid out like the my tab but routes to the doctor
                        // page.
                        binding.llPetLogo.setVisibility(View.GONE);
                        binding.categoryRl.setVisibility(View.GONE);
                        binding.categoryChildRl.setVisibility(View.GONE);
                        binding.llNotice.setVisibility(View.GONE);
                        binding.mainTvCollection.setVisibility(View.GONE);
                        mCategoryAdapter.setNewDatas(new ArrayList<ContentBean>());
                        mCategoryChildAdapter.setNewDatas(new ArrayList<ContentBean.ContentChildBean>());

                        Fragment fragment = (Fragment) ARouter.getInstance()
                                .build("/fragment_mengzhua_ui/PAGER_MENGZHUAG_DOCTOR").navigation();

                        replaceFragment(fragment);
                        stopMenuTimer();
                    }
                } else {
                    showCategoryTitle(true);
                    SPUtils.getInstance().put("category_select_position", 0); // 首次 position 初始化 为 0
                    viewModel.getContent(viewModel.userIdField.get(), contentId);

                    // Only the category list is shown here; the child list appears once a category
                    // row gains focus or content arrives.
                    binding.llPetLogo.setVisibility(View.GONE);
                    binding.categoryRl.setVisibility(View.VISIBLE);

                    Fragment fragment = VideoExoPlayerFragment.newInstance("2561", DAO_SHI_VIDEO_URL);
                    replaceFragment(fragment);
                }
            }

            @Override
            public void onTabReselected(TabView tab, int position) {
                Log.d("TAG", "onTabReselected: ");
                String tabId = myTabAdapter.getMenus().get(position).getId();
                Log.d("TAG", "onTabReselected: tabId:" + tabId);
                //对比此次选中跟上次选中的tabid是不是同一个
                if (!TextUtils.isEmpty(tabId) && !TextUtils.isEmpty(lastTabId) && tabId.equals(lastTabId)) {
                    Log.d(TAG, "onTabReselected: 与上次选中相同");
                    lastTabEndTime = System.currentTimeMillis();
                    viewModel.insertUserTime(lastTabId, lastTabStartTime, lastTabEndTime);
                }
                // isFirst makes sure a reselect of tab 0 fetches content only once.
                if (isFirst && position == 0) {
                    viewModel.getContent(viewModel.userIdField.get(), tabId);
                    isFirst = false;
                }

            }
        });

        // 收藏
        binding.mainTvCollection.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                Drawable drawable = getResources().getDrawable(R.drawable.icon_collection_selected);
                // 必须设置图片大小，否则不显示
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.mainTvCollection.setCompoundDrawables(drawable, null, null, null);

                binding.mainTvCollection.setBackgroundResource(R.drawable.bg_collection_focus);
                binding.mainTvCollection.setTextColor(Color.parseColor("#FFD68E"));
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.icon_collection_normal);
                // 必须设置图片大小，否则不显示
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.mainTvCollection.setCompoundDrawables(drawable, null, null, null);

                binding.mainTvCollection.setBackgroundResource(R.drawable.bg_collection_unfocus);
                binding.mainTvCollection.setTextColor(Color.parseColor("#FFFFFF"));
            }
        });
        // Login is read from preferences on each click. Watch status 0 means not yet collected, so
        // it collects; any other value cancels. The result observers then update the label and
        // status.
        binding.mainTvCollection.setOnClickListener(v -> {
            boolean isLogin = SPUtils.getInstance("user_info").getBoolean("USER_IS_LOGON");
            Log.d(TAG, "onResume: isLogin: " + isLogin);
            if (isLogin) {
                if (viewModel.currentPlayVideoWatchStatusField.get() == 0) {
                    // 未被收藏，调用收藏接口
                    viewModel.gotoCollect(viewModel.userIdField.get(), viewModel.currentPlayVideoIdField.get());
                } else {
                    // 已被收藏，调用取消收藏接口
                    viewModel.cancelCollect(viewModel.userIdField.get(), viewModel.currentPlayVideoIdField.get());
                }
            } else {
                //跳转到登录页
                ARouter.getInstance().build("/sign/Login")
                        .navigation();
            }
        });
    }

    private void initRecyclerView() {
        // Spacing of 18dp above and below each row and none at the sides, shared by both lists.
        HashMap<String, Integer> map = new HashMap<>();
        map.put("top_space", SizeUtils.dp2px(18));
        map.put("bottom_space", SizeUtils.dp2px(18));
        map.put("left_space", SizeUtils.dp2px(0));
        map.put("right_space", SizeUtils.dp2px(0));

        mCategoryAdapter = new HomeCategoryAdapter(this);
        binding.categoryRecyclerView.setLayoutManager(new TVLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.categoryRecyclerView.setAdapter(mCategoryAdapter);
        binding.categoryRecyclerView.setLayoutAnimation(PopLayoutAnimation.orderAnimation());
        binding.categoryRecyclerView.addItemDecoration(new SpacesItemDecoration(map));
        ((SimpleItemAnimator) binding.categoryRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mCategoryAdapter.setOnItemClickListener(new TvRecyclerView.CustomAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LogUtil.i("mainlog", "CategoryAdapter OnItemClickListener.onItemClick.");
                // The list is checked for being non-empty before get(position); an empty adapter
                // ignores clicks.
                List<ContentBean> dataList = mCategoryAdapter.getDatas();
                if (null != dataList && dataList.size() > 0) {
                    ContentBean bean = dataList.get(position);
                    String type = bean.getType();

                    boolean isLogin = SPUtils.getInstance("user_info").getBoolean("USER_IS_LOGON");

                    switch (type) {
                        // Video and image rows store their position as the saved row and move
                        // focus to the first child row if it is laid out.
                        case CONTENT_TYPE_VOD:
                        case CONTENT_TYPE_IMG:
                        case CONTENT_TYPE_IMG_VIDEO:
                            SPUtils.getInstance().put("category_select_position", position);
                            try {
                                View viewByPosition =
                                        binding.categoryChildRecyclerView.getLayoutManager().findViewByPosition(0);
                                if (null != viewByPosition) viewByPosition.requestFocus();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        // Live rows need login. The parent's price and whole child list go to
                        // verifyPlayAuth, then the menu closes with its countdown stopped.
                        case CONTENT_TYPE_LIVE:
                            if (!isLogin) {
                                ToastUtils.showShort("您还未登录，请先登录");
                                //跳转到登录页
                                ARouter.getInstance().build("/sign/Login")
                                        .navigation();
                                return;
                            }
                            //1.判断是否是新用户
                            if (isShowNewUserActive()) {//新用户进到这里
                                showGetVIPDialog();
                            }
                            //2、判断播放权限
                            verifyPlayAuth(bean.getPrice(),
                                    (ArrayList<ContentBean.ContentChildBean>) bean.getContentChildList());
                            //3、点击右侧结果，自动回收菜单栏
                            toggleExpandTabMenu();
                            ToastUtils.showShort("再次点击菜单键唤出菜单栏");
                            stopMenuTimer();
                            break;

                        case CONTENT_TYPE_USER_CENTER:

                            // The old highlight is cleared first: the saved row becomes -1 and the
                            // old row is rebound, then the new position is stored. Going from row
                            // 2 to row 0 stores -1, rebinds row 2, then stores 0.
                            int lastPosition = SPUtils.getInstance().getInt("category_select_position", -1);
                            SPUtils.getInstance().put("category_select_position", -1);
                            mCategoryAdapter.notifyItemChanged(lastPosition);
                            SPUtils.getInstance().put("category_select_position", position);

                            // Set before the login check, so startMenuTimer stays stopped even
                            // when the user is sent to log in.
                            isCurrentShowUserCenter = true;
                            if (!isLogin) {
                                ToastUtils.showShort("您还未登录，请先登录");
                                //跳转到登录页
                                ARouter.getInstance().build("/sign/Login")
                                        .navigation();
                                return;
                            }

                            // Rows 0 to 3 open the pay, order, watch-history and user-center
                            // pages. Any other row opens nothing but still stops the VIP countdown
                            // and clears isCurrentShowVideo.
                            switch (position) {
                                case 0:// 购买课程

                                    Fragment fragment = (Fragment) ARouter.getInstance()
                                            .build("/fragment_pay_ui/PayUi").navigation();
                                    replaceFragment(fragment);
                                    break;

                                case 1:// 订单/续费

                                    Fragment slfragment = (Fragment) ARouter.getInstance()
                                            .build("/fragment_pay_ui/PAGER_PAY_ORDER").navigation();
                                    replaceFragment(slfragment);
                                    break;
                                case 2: //观看记录
                                    Fragment fragment1 = (Fragment) ARouter.getInstance()
                                            .build("/fragment_user/PAGER_WATCH_HISTORY").navigation();

                                    replaceFragment(fragment1);

                                    break;
                                case 3: // 个人中心

                                    Fragment fragment2 = (Fragment) ARouter.getInstance()
                                            .build("/fragment_user/PAGER_USER_CENTER_NEW").navigation();

                                    replaceFragment(fragment2);
                                    break;
                            }

                            stopVipAuthTimer();
                            isCurrentShowVideo = false;
                            break;
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        //列表焦点改变
        mCategoryAdapter.setOnItemSelectedClickListener((view, position) -> {
            LogUtil.i("mainlog", " CategoryAdapter OnItemSelectedClickListener.onItemClick.");
            List<ContentBean> dataList = mCategoryAdapter.getDatas();
            ContentBean bean = dataList.get(position);
            List<ContentBean.ContentChildBean> contentChildList = bean.getContentChildList();
            mCategoryChildAdapter.setNewDatas(contentChildList);
            showChildCategory(contentChildList.size() > 0);//显示团队分类title
            binding.categoryChildTvCount.setText(String.valueOf(contentChildList.size()));//显示共x集
            mCategoryChildAdapter.setParentDatas(bean);// 保存父布局数据
            String type = bean.getType();
            //记录，用于首次加载的时候对焦点的选中与展示
            SPUtils.getInstance().put("category_select_position_save", position);
            switch (type) {
                case CONTENT_TYPE_VOD:
                case CONTENT_TYPE_IMG:
                case CONTENT_TYPE_IMG_VIDEO:
                    break;
                // Live rows keep their children hidden even when the child list has items.
                case CONTENT_TYPE_LIVE:
                    showChildCategory(false);//隐藏团队分类title
                    break;
            }
        });

        //tab 内的item点击
        mCategoryChildAdapter = new HomeCategoryChildAdapter(this);
        binding.categoryChildRecyclerView.setLayoutManager(new TVLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.categoryChildRecyclerView.setAdapter(mCategoryChildAdapter);
        binding.categoryChildRecyclerView.setLayoutAnimation(PopLayoutAnimation.orderAnimation());
        binding.categoryChildRecyclerView.addItemDecoration(new SpacesItemDecoration(map));
        ((SimpleItemAnimator) binding.categoryChildRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mCategoryChildAdapter.setOnItemClickListener(new TvRecyclerView.CustomAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LogUtil.i("mainlog", "categoryChildRecyclerView.onItemClick.");
                // Cleared first. The live and video branches call verifyPlayAuth, which sets it
                // again; the image branches leave it false.
                isCurrentShowVideo = false;
                ContentBean.ContentChildBean childBean = mCategoryChildAdapter.getDatas().get(position);
                ContentBean parentDatas = mCategoryChildAdapter.getParentDatas();
                // The parent comes from the category focus listener; with none stored the click
                // does nothing.
                if (null == parentDatas) return;
                String parentType = parentDatas.getType();
                int location = parentDatas.getLocation();
                boolean isLogin = SPUtils.getInstance("user_info").getBoolean("USER_IS_LOGON");

                if (!isLogin) {
                    ToastUtils.showShort("您还未登录，请先登录");
                    //跳转到登录页
                    ARouter.getInstance().build("/sign/Login")
                            .navigation();
                    return;
                }
                // For a logged-in click with a parent, the menu closes and its countdown stops
                // after the switch, whatever the type.
                switch (parentType) {
                    case CONTENT_TYPE_LIVE:// 直播
                        verifyPlayAuth(childBean.getId(), childBean.getPrice(), childBean.getWatch_status(), "http://video.petapp.example/" + childBean.getName());
                        break;
                    case CONTENT_TYPE_VOD:// 视频
                        verifyPlayAuth(childBean.getId(), childBean.getPrice(), childBean.getWatch_status(), "http://video.petapp.example/" + childBean.getName());
                        break;
                    case CONTENT_TYPE_IMG:// 图片
                        ImageContentFragment imageContentFragment = ImageContentFragment.newInstance("http://pic.petapp.example/" + childBean.getPname());
                        replaceFragment(imageContentFragment);
                        stopVipAuthTimer();

                        break;
                    case CONTENT_TYPE_IMG_VIDEO:// 动态图片
                        ImageVideoFragment imageVideoFragment = ImageVideoFragment.newInstance(
                                "http://pic.petapp.example/" + childBean.getPname(),
                                "http://video.petapp.example/" + childBean.getName(),
                                location
                        );
                        replaceFragment(imageVideoFragment);
                        stopVipAuthTimer();

                        break;
                }

                //点击右侧结果，自动回收菜单栏
                toggleExpandTabMenu();
                ToastUtils.showLong("再次点击菜单键唤出菜单栏");
                stopMenuTimer();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });


        //视频item焦点改变
        mCategoryChildAdapter.setOnItemSelectedClickListener((view, position) -> {
            // Focus on a child row copies the saved category row into category_select_position and
            // rebinds all category rows against it.
            int mPosition = SPUtils.getInstance().getInt("category_select_position_save", -1);
            SPUtils.getInstance().put("category_select_position", mPosition);
            mCategoryAdapter.notifyDataSetChanged();
        });
    }

    private void initExpandView() {
        binding.hzExpandLayout.initExpand(true);
    }

    private void initGifView() {
        // imgShow's background must be an AnimationDrawable or the cast fails; start() begins the
        // frames.
        anim = (AnimationDrawable) binding.imgShow.getBackground();
        anim.start();
    }

    private void initListener() {
        // The countdown stops before the pay flow so it cannot fire the pay flow a second time.
        binding.tvOpenVip.setOnClickListener(v -> {//点击开通会员
            stopVipAuthTimer();
            showPayUI();
        });
        mVipAuthTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.d(TAG, "onTick: millisUntilFinished:" + millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Reached only when the full six minutes pass without stop or reset.
                showPayUI();
            }

            @Override
            public void onCancel() {

            }
        });
        //监听登录事件
        loginSubscribe = RxBus.getDefault().toObservable(_Login.class)
                .subscribe(login -> {
                    // After login the new UID goes to the view model. Focus leaves the open-VIP
                    // button for the category list if it was there.
                    String uid = SPUtils.getInstance("user_info").getString("USER_UID");
                    viewModel.userIdField.set(uid);
                    //判断当前有无开通会员按钮 如果有 返回到category_recycler_view
                    if (getCurrentFocus() == binding.tvOpenVip) {
                        binding.categoryRecyclerView.requestFocus();
                    }
                }, Throwable::printStackTrace);
        //监听开通会员事件
        openVipSubscribe = RxBus.getDefault().toObservable(_OpenVIP.class)
                .subscribe(openVIP -> {
                    //弹出支付界面
                    showPayUI();
                }, Throwable::printStackTrace);
        loginOutVipSubscribe = RxBus.getDefault().toObservable(_VIP.class)
                .subscribe(openVIP -> {
                        }
                        , Throwable::printStackTrace);

        // A watch-history pick plays that record. Clearing isCurrentShowUserCenter lets
        // startMenuTimer run again.
        watchHistoryPlay = RxBus.getDefault().toObservable(_WatchHistoryPlay.class)
                .subscribe(watch -> {
                    Log.d(TAG, "watchHistory playChangeSubscribe: subscribe ");
                    isCurrentShowUserCenter = false;
                    Fragment fragment = VideoExoPlayerFragment.newInstance(watch.getVideoId(), watch.getPlayUrl());
                    replaceFragment(fragment);
                }, throwable -> {
                    Log.d(TAG, "watchHistory playChangeSubscribe: error " + throwable.getLocalizedMessage());
                    throwable.printStackTrace();
                });

        // The player fragment posts this event to hand focus up to the collection button.
        videoFragmentKeyEventSubscribe = RxBus.getDefault().toObservable(_VideoFragmentKeyEvent.class)
                .subscribe(watch -> {
                    Log.d(TAG, "videoFragmentKeyEventSubscribe playChangeSubscribe: subscribe ");
                    binding.mainTvCollection.requestFocus();
                }, throwable -> {
                    Log.d(TAG, "videoFragmentKeyEventSubscribe playChangeSubscribe: error " + throwable.getLocalizedMessage());
                    throwable.printStackTrace();
                });

        // These go into the global RxSubscriptions; onDestroy removes them and disposes the key-event
        // one.
        RxSubscriptions.add(loginSubscribe);
        RxSubscriptions.add(openVipSubscribe);
        RxSubscriptions.add(loginOutVipSubscribe);
        RxSubscriptions.add(watchHistoryPlay);

    }

    private void registerReceiver() {

        // The receiver is kept in a field so onDestroy can unregister it.
        mHomeWatcherReceiver = new HomeWatcherReceiver();

        // 注册广播接收者，监听Home键
        final IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(mHomeWatcherReceiver, filter);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //观察导航消息
        viewModel.listTitleLiveData.observe(this, getTabBeanBaseResponse -> {
            // The menu is rebuilt from scratch on each titles response; a response without a
            // result changes nothing.
            if (getTabBeanBaseResponse == null || getTabBeanBaseResponse.getResult() == null) {
                return;
            }
            List<MenuBean> menuBeans = new ArrayList<>();

            List<Title> titles = getTabBeanBaseResponse.getResult();
            for (int i = 0; i < titles.size(); i++) {
                Title title = titles.get(i);

                // Tabs whose key has no entry in imgMap get the default logo icons.
                MenuImage image = imgMap.get(title.getImgKey());

                MenuBean menu = new MenuBean(title.getId(),
                        title.getName(),
                        title.getImgKey(),
                        null == image ? R.drawable.pettv_logo_selected : image.getSelectImg(),
                        null == image ? R.drawable.pettv_logo : image.getNormalImg());

                menuBeans.add(menu);
            }
            // 固定加入医疗菜单，下标为1
            MenuImage image = imgMap.get(IMG_YILIAO_KEY);
            MenuBean yiliao = new MenuBean(IMG_YILIAO_ID, "医疗", IMG_YILIAO_KEY,
                    image == null ? R.drawable.pettv_logo_selected : image.getSelectImg(),
                    image == null ? R.drawable.pettv_logo : image.getNormalImg());
            // The medical menu is always inserted at index 1, so every server title from the
            // second on moves down one place: titles [A, B, C] become [A, 医疗, B, C]. Tab indexes
            // used elsewhere (2, 3, 5) count this inserted tab. With no server title it is the
            // only tab.
            menuBeans.add(Math.min(1, menuBeans.size()), yiliao);

            // A new adapter replaces the tabs, and tab 0 is selected, on every response.
            myTabAdapter = new MyTabAdapter(menuBeans);
            /**
             * 设置适配器
             */
            binding.tablayout.setTabAdapter(myTabAdapter);
            /**
             * 设置被选中
             */
            binding.tablayout.setTabSelected(0);
        });

        /**
         * UI右侧活动文字
         */
        viewModel.getActivityTextLiveData.observe(this, activeTextResponse -> {
            // The open-VIP button takes the server title, and the picture value is stored under
            // MZYS_CODE for the activation page.
            if (activeTextResponse == null) return;
            if (activeTextResponse.isOk() && null != activeTextResponse.getResult()) {
                binding.tvOpenVip.setText(activeTextResponse.getResult().getTitle());

                // 激活界面使用
                SPUtils.getInstance().put("MZYS_CODE", activeTextResponse.getResult().getPic());
            }
        });

        /**
         * UI公告文字滚动
         */
        viewModel.noticeLiveData.observe(this, noticeTextResponse -> {
            if (noticeTextResponse == null) {
                return;
            }
            if (noticeTextResponse.isOk() && null != noticeTextResponse.getResult()) {
                String noticeString = noticeTextResponse.getResult().getContent();
                binding.tvNotice.setText(noticeString);
                // setSelected(true) is what lets a marquee TextView scroll its text.
                binding.tvNotice.setSelected(true);
            }
        });


        /*
         * 需要播放的List
         */
        viewModel.listContentLiveData.observe(this, listContentResponse -> {
            if (listContentResponse == null || null == listContentResponse.getResult()) {
                return;
            }
            List<ContentBean> contentBeans = listContentResponse.getResult();
            // The category list is always replaced. Everything after needs at least one category.
            mCategoryAdapter.setNewDatas(contentBeans);//设置导式栏的数据
            if (null != contentBeans && contentBeans.size() > 0) {

                //第一次数据加载成功后，进行验证播放权限
                boolean isLogin = SPUtils.getInstance("user_info").getBoolean("USER_IS_LOGON");
                // Auto-play of the first category happens only on the first non-empty response,
                // with a logged-in user on tab 0.
                if (isLogin && isGetDataFirst && binding.tablayout.getSelectedTabPosition() == 0) {
                    verifyPlayAuth(contentBeans.get(0).getPrice(),
                            (ArrayList<ContentBean.ContentChildBean>) contentBeans.get(0).getContentChildList());

                    isGetDataFirst = false;
                }
                // The child list is filled from the first category, since no row has focus yet.
                List<ContentBean.ContentChildBean> contentChildBeans = contentBeans.get(0).getContentChildList();

                mCategoryChildAdapter.setNewDatas(contentChildBeans);
                showChildCategory(!contentBeans.get(0).getType().equals(CONTENT_TYPE_LIVE) && contentChildBeans.size() > 0);//显示团队分类title
                binding.categoryChildTvCount.setText(String.valueOf(contentChildBeans.size()));//显示共x集
                // Only the first non-empty response moves focus. It goes to the child list when
                // the first category is not live and has children, otherwise to the first category
                // row.
                if (isFirstFocus) {
                    if (!contentBeans.get(0).getType().equals(CONTENT_TYPE_LIVE) && contentChildBeans.size() > 0) {
                        SPUtils.getInstance().put("category_select_position", 0);
                        try {
                            binding.categoryChildRecyclerView.requestFocus();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.d(TAG, "======= Line 939 Exception : " + e.getLocalizedMessage() + "======");
                        }
                    } else {
                        try {
                            View viewByPosition =
                                    binding.categoryRecyclerView.getLayoutManager().findViewByPosition(0);
                            if (null != viewByPosition) viewByPosition.requestFocus();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.d(TAG, "======= Line 947 Exception : " + e.getLocalizedMessage() + "======");
                        }
                        binding.categoryRecyclerView.requestFocus();
                    }
                }
                isFirstFocus = false;
                // Tab index 5 starts the first child of the first category at once, if it has one.
                if (binding.tablayout.getSelectedTabPosition() == 5 && contentChildBeans.size() > 0) {
                    verifyPlayAuth(contentChildBeans.get(0).getId(), contentChildBeans.get(0).getPrice(),
                            contentChildBeans.get(0).getWatch_status(), "http://video.petapp.example/" + contentChildBeans.get(0).getName());
                }
            }
        });

        //用户信息
        viewModel.userInfoLiveData.observe(this, listContentResponse -> {
            if (listContentResponse == null) return;
            // An empty phone number turns the open-VIP button on and stores that choice; a phone
            // number hides it.
            if (listContentResponse.isOk()) {
                if (listContentResponse.getResult() == null) return;
                UserInfoNewBean userInfoNewBean = listContentResponse.getResult();
                Log.d(TAG, "initViewObservable: " + userInfoNewBean.toString());
                String phone = userInfoNewBean.getUrl_info().getPhone();
                SPUtils spUtils = SPUtils.getInstance("user_info");
                if (TextUtils.isEmpty(phone)) {
                    //没手机号，显示领取会员按钮
                    spUtils.put("IS_SHOW_NEW_USER_ACTIVE", true);
                    Log.d(TAG, "initViewObservable: 显示领取会员按钮");
                    showVipTip(true);
                } else {
                    //有手机号，不显示领取会员按钮
                    spUtils.put("IS_SHOW_NEW_USER_ACTIVE", false);
                    showVipTip(false);
                }
            }

        });
        viewModel.isVipBeanLiveData.observe(this, baseBaseResponse -> {
            if (baseBaseResponse == null || baseBaseResponse.getResult() == null) return;
            // A userPay of 0 counts as VIP: 0 stores true and 1 stores false, for verifyVipStatus
            // to read.
            boolean isVip = baseBaseResponse.getResult().getUserPay() == 0;
            SPUtils.getInstance("user_info").put("USER_IS_VIP", isVip);
            if (isVip) {
                KLog.d("当前用户是VIP");
            } else {
                KLog.d("当前用户不是VIP");
            }
        });

        viewModel.gotoWatchLiveData.observe(this, watchResponse -> {
            if (watchResponse == null) {
                return;
            }
            if (watchResponse.isOk()) {
                Log.d(TAG, "initViewObservable: 观看记录添加成功");
            }
        });

        // Success shows the cancel label and sets status 1, so the next click on the collection
        // button cancels.
        viewModel.gotoCollectLiveData.observe(this, watchResponse -> {
            if (watchResponse == null) {
                return;
            }
            if (watchResponse.isOk()) {
                binding.mainTvCollection.setText("取消收藏");

                viewModel.currentPlayVideoWatchStatusField.set(1);// 设置为已收藏状态

                ToastUtils.showShort("收藏成功");
            } else {
                ToastUtils.showShort("操作失败");
            }
        });

        // Success restores the collect label and status 0, so the next click collects again.
        viewModel.cancelCollectLiveData.observe(this, watchResponse -> {
            if (watchResponse == null) {
                return;
            }
            if (watchResponse.isOk()) {
                binding.mainTvCollection.setText("收藏节目");

                viewModel.currentPlayVideoWatchStatusField.set(0);// 设置为未收藏状态

                ToastUtils.showShort("您已经取消收藏");
            } else {
                ToastUtils.showShort("操作失败");
            }
        });

        // Runs once the observers are bound: the menu countdown starts and the login prompt is
        // scheduled.
        startMenuTimer();//开启计时器
        verifyAuthLogin();

    }

    /**
     * For a logged-out user a single prompt is set for one minute later. Login is checked again
     * when it fires, so a login in that minute silences it; onDestroy cancels it.
     */
    private void verifyAuthLogin() {
        boolean isLogin = SPUtils.getInstance("user_info").getBoolean("USER_IS_LOGON");
        if (isLogin) {
            KLog.d("已经登录");
        } else {
            KLog.d("未登录");
            // 进入应用后1分钟提示去登录
            mLoginTimer = RxTimer.getInstance();
            mLoginTimer.timer(60 * 1000, number -> {
                boolean isLoginTimes = SPUtils.getInstance("user_info").getBoolean("USER_IS_LOGON");
                if (isLoginTimes) {
                    return;
                }
                ToastUtils.showShort("应用需要登录才能为您提供更好的服务，请登录");
                //跳转到登录页
                ARouter.getInstance().build("/sign/Login")
                        .navigation();
            });
        }
    }

    /**
     * @Describe 验证是否是VIP
     */
    private boolean verifyVipStatus() {
        // Reads the flag written by the VIP status observer, so it reflects the last server
        // answer.
        boolean isVip = SPUtils.getInstance("user_info").getBoolean("USER_IS_VIP");
        return isVip;
    }

    /**
     * @Describe 验证用户的播放权限
     */
    //此处的contentBean是从导视 左边栏 过来的
    private void verifyPlayAuth(String price, ArrayList<ContentBean.ContentChildBean> contentChildList) {
        Log.d(TAG, "verifyPlayAuth: ");

        Fragment fragment = VideoExoPlayerFragment.newInstance(contentChildList);
        replaceFragment(fragment);
        isCurrentShowVideo = true;
        if (StringUtils.isEmpty(price)) {//免费视频，正常播放
            return;
        }
        if (Double.parseDouble(price) <= 0) {//免费视频，正常播放
            return;
        }
        boolean isVipStatus = verifyVipStatus();
        if (isVipStatus) {
            return;
        }
        //如果是付费视频，且不是Vip，开始鉴权计时
        startVipAuthTimer();
        // A paid item for a non-VIP user starts the countdown and waits for one _VIP event. That
        // event removes the subscription and shows the same fragment again if the user is now VIP.
        // vipSubscribe only holds the latest one.
        vipSubscribe = RxBus.getDefault().toObservable(_VIP.class)
                .subscribe(openVIP -> {
                            if (vipSubscribe != null) {
                                RxSubscriptions.remove(vipSubscribe);
                            }
                            boolean isVipStatus1 = verifyVipStatus();
                            if (isVipStatus1) {
                                replaceFragment(fragment);
                            }
                        }
                        , Throwable::printStackTrace);
        RxSubscriptions.add(vipSubscribe);
    }

    /**
     * 使用UI 执行播放操作
     */
    private void verifyPlayAuth(String childId, String price,
                                int watch_status, String playUrl) {
        Log.d(TAG, "verifyPlayAuth: ");

        Fragment fragment = VideoExoPlayerFragment.newInstance(childId, playUrl);
        replaceFragment(fragment);
        isCurrentShowVideo = true;
        viewModel.currentPlayVideoIdField.set(childId);
        viewModel.currentPlayVideoWatchStatusField.set(watch_status);

        // Free items stop any running countdown and show the collection button, labelled by watch
        // status.
        if (StringUtils.isEmpty(price)) {//免费视频，正常播放
            stopVipAuthTimer();
            collectUiShow(watch_status);
            return;
        }
        if (Double.parseDouble(price) <= 0) {//免费视频，正常播放
            stopVipAuthTimer();
            collectUiShow(watch_status);
            return;
        }

        // 付费视频隐藏收藏按钮
        binding.mainTvCollection.setVisibility(View.GONE);

        boolean isVipStatus = verifyVipStatus();
        if (isVipStatus) {
            return;
        }
        //如果是付费视频，且不是Vip，开始鉴权计时
        startVipAuthTimer();
        // Same one-time _VIP listener as the list version.
        vipSubscribe = RxBus.getDefault().toObservable(_VIP.class)
                .subscribe(openVIP -> {
                            if (vipSubscribe != null) {
                                RxSubscriptions.remove(vipSubscribe);
                            }
                            boolean isVipStatus1 = verifyVipStatus();
                            if (isVipStatus1) {
                                replaceFragment(fragment);
                            }
                        }
                        , Throwable::printStackTrace);
        RxSubscriptions.add(vipSubscribe);

    }

    private Disposable vipSubscribe;

    /**
     * Describe 显示支付页面
     */
    private void showPayUI() {
        boolean isLogin = viewModel.isLoginField.get();
        if (!isLogin) {
            ToastUtils.showShort("应用需要登录才能为您提供更好的服务，请登录");
            //跳转到登录页
            ARouter.getInstance().build("/sign/Login")
                    .navigation();
            return;
        }
        stopMenuTimer();
        //判断菜单列表是否展开
        if (!binding.hzExpandLayout.isExpand()) {
            binding.hzExpandLayout.toggleExpand();
        }
        isAutoVIPModel = true;
        binding.tablayout.setTabFocused(3);
    }

    /**
     * Armed by showPayUI and used up by onTabSelected when position 2 is selected.
     */
    private boolean isAutoVIPModel;
    /**
     * Read by both key handlers to decide whether Enter and left/right belong to the open-VIP
     * button.
     */
    private boolean isVipTipShow;

    /**
     * @param isShow 是否显示开通会员按钮
     * @Decrebe 显示|隐藏开通会员按钮
     */
    private void showVipTip(boolean isShow) {
        binding.flVipTip.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        // 如果显示开通会员按钮 则需要请求焦点
        isVipTipShow = isShow;
        if (isShow) {
            binding.tvOpenVip.requestFocus();
        }
    }

    /**
     * True after verifyPlayAuth. Cleared by a child-row click and by user-center rows. While true,
     * the key handlers forward keys to the fragment.
     */
    private boolean isCurrentShowVideo;
    /**
     * While true, startMenuTimer stops the countdown instead of starting it.
     */
    private boolean isCurrentShowUserCenter;

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "MainActivity onResume: ");
        boolean isLogin = SPUtils.getInstance("user_info").getBoolean("USER_IS_LOGON");
        viewModel.isLoginField.set(isLogin);

        Log.d(TAG, "onResume: isLogin: " + isLogin);
        if (isLogin) {
            // 已登录时获取用户信息和会员状态
            String uid = SPUtils.getInstance("user_info").getString("USER_UID");
            viewModel.userIdField.set(uid);
            viewModel.getUserInfo(uid);
            viewModel.getUserVipStatus(uid);
            showVipTip(false);
        } else {
            showVipTip(true);
        }


    }


    /**
     * 通知切换播放地址
     */
    private void videoPlay(String playurl) {
        _PlayChange _playChange = new _PlayChange();
        _playChange.setPlayUrl(playurl);
        RxBus.getDefault().post(_playChange);
    }


    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "onStart: ");
        // Paired with the end time stamped by the exit dialog for uploadStatisticsData.
        viewModel.appStartTime.set(System.currentTimeMillis());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The countdown is not restarted on resume; the next key that reaches onKeyDown restarts
        // it.
        stopMenuTimer();
    }

    /**
     * Bus subscriptions kept so onDestroy can remove them.
     */
    private Disposable loginSubscribe;
    private Disposable openVipSubscribe;
    private Disposable loginOutVipSubscribe;
    private Disposable watchHistoryPlay;
    private Disposable videoFragmentKeyEventSubscribe;
    private RxTimer mLoginTimer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        if (null != loginSubscribe) RxSubscriptions.remove(loginSubscribe);
        if (null != openVipSubscribe) RxSubscriptions.remove(openVipSubscribe);
        if (null != loginOutVipSubscribe) RxSubscriptions.remove(loginOutVipSubscribe);
        if (null != watchHistoryPlay) RxSubscriptions.remove(watchHistoryPlay);
        if (null != videoFragmentKeyEventSubscribe) videoFragmentKeyEventSubscribe.dispose();
        // The VIP auth countdown and the login prompt end with the activity.
        stopVipAuthTimer();
        if (null != mLoginTimer) mLoginTimer.cancel();

        if (null != mHomeWatcherReceiver) this.unregisterReceiver(mHomeWatcherReceiver);
    }

    /**
     * Static, so it holds no reference to the activity. On the system-dialog close broadcast it
     * logs the action and whether the reason extra was the home key.
     */
    public static class HomeWatcherReceiver extends BroadcastReceiver {
        private static final String SYSTEM_DIALOG_REASON_KEY = "reason";

        private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            Log.i(TAG, "intentAction =" + action);

            if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {

                // 监听按下home键
                final String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                Log.i(TAG, "reason =" + reason);

                if (TextUtils.equals(SYSTEM_DIALOG_REASON_HOME_KEY, reason)) {
                    Log.d(TAG, "onReceive: 当前的键值是HOME键");
                }
            }
        }
    }

    /**
     * Set by registerReceiver and unregistered in onDestroy if set.
     */
    private HomeWatcherReceiver mHomeWatcherReceiver;

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        Log.e(TAG, "onGlobalFocusChanged newFocus: " + newFocus + " oldFocus: " + oldFocus);
    }

    /**
     * A watch status of 0 shows the collect label; any other value shows the cancel label.
     */
    private void collectUiShow(int watch_status) {
        binding.mainTvCollection.setVisibility(View.VISIBLE);
        binding.mainTvCollection.setText(watch_status == 0 ? "收藏节目" : "取消收藏");
    }

}
