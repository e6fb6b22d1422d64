/*
 * Hosts one home tab: it reads a position and a tab code from its arguments, asks the view model
 * for that tab's content, and fills a horizontal bottom bar with at most four returned items plus
 * an extra entry that opens the all-menu page. When the list arrives, it also adds a video player
 * fragment into the frame container. A second observer checks VIP status and, for non-VIP users,
 * shows a top tip and after one minute routes to the payment page while listening on the RxBus for
 * a VIP event. Remote key presses arrive through onKeyEvent, which shows or hides the bottom bar
 * and reports whether the key was consumed.
 */
package com.belvelix.main.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlightHelper;
import androidx.leanback.widget.ItemBridgeAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvelix.base.base.BaseLazyLoadFragment;
import com.belvelix.base.contract._VIP;
import com.belvelix.base.network.entity.ContentBean;
import com.belvelix.base.router.RouterFragmentPath;
import com.belvelix.base.utils.RxTimer;
import com.belvelix.main.R;
import com.belvelix.main.databinding.FragmentContentBindingImpl;
import com.belvelix.main.ui.media.VideoExoPlayerFragment;
import com.belvelix.main.ui.presenter.ContentPresenter;
import com.belvelix.main.ui.viewmodel.ContentViewModel;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.bus.RxSubscriptions;
import me.goldze.mvvmhabit.utils.KLog;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ContentFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
@Route(path = RouterFragmentPath.Home.PAGER_HOME)
public class ContentFragment extends BaseLazyLoadFragment<FragmentContentBindingImpl, ContentViewModel> {
    private static final String TAG = "ContentFragment";
    /**
     * Argument keys: newInstance writes them and onCreate reads them back, so both sides must use
     * these same constants.
     */
    private static final String ARG_PARAM1 = "MAIN_POSITION";
    private static final String ARG_PARAM2 = "MAIN_TAB_CODE";
    //默认显示时长 - 单位毫秒
    private static final int sDefaultTimeout = 3000;

    /**
     * Both stay null if the fragment was created without arguments, for example through the empty
     * constructor instead of newInstance.
     */
    private String mParamMainPosition;
    private String mParamMainTabCode;

    /**
     * Player fragment added to the frame container once the content list loads; it is registered
     * with the tab code as its tag.
     */
    private Fragment mChildFragment;

    /**
     * Tracks whether the bottom bar is visible; onKeyEvent decides how to treat UP, DOWN and BACK
     * from it, so it must change together with the bar's visibility.
     */
    private boolean bottomShow = false;

    private boolean loginUIShow = false;
    /**
     * Backs the bottom grid; it is created in initData and filled in the list observer, so
     * initData must run before the first list response is handled.
     */
    private ArrayObjectAdapter mArrayObjectAdapter;

    public ContentFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ContentFragment.
     */
    public static ContentFragment newInstance(String param1, String param2) {
        ContentFragment fragment = new ContentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParamMainPosition = getArguments().getString(ARG_PARAM1);
            mParamMainTabCode = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_content;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initData() {
        super.initData();
        Log.d(TAG, "initData: " + mParamMainPosition);

        ContentPresenter presenter = new ContentPresenter();
        // The presenter renders each item and reports clicks; the bridge adapter lets the leanback
        // grid view read from the object adapter.
        mArrayObjectAdapter = new ArrayObjectAdapter(presenter);
        ItemBridgeAdapter adapter = new ItemBridgeAdapter(mArrayObjectAdapter);
        // Zoom factor 2 with dimming turned off enlarges the focused item as the remote moves
        // across the bar.
        FocusHighlightHelper.setupBrowseItemFocusHighlight(adapter, 2, false);
        binding.bottomHzGridView.setAdapter(adapter);
        presenter.setItemClickListener((view, bean) -> {

            // The sentinel id marks the appended all-menu entry; it opens the all-menu page with
            // this tab's code and returns before the auth check.
            if(bean.getId().equals("BOTTOM_ALL_MENU_ID")) {
                ARouter.getInstance().build("/all_menu/AllMenu").withString("tabId", mParamMainTabCode)
                        .navigation();
                return;
            }

            //判断用户权限
            verifyAuth(bean);

        });


        //加载底部内容
        viewModel.requestNetWork(mParamMainTabCode);

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.listLiveData.observe(this, response -> {
            // A null or failed response, or an ok response with no result, leaves the bar and the
            // player untouched.
            if(response == null) return;
            if(response.isOk() && response.getResult() != null) {
                List<ContentBean> beans = new ArrayList<>();
                // Caps the bar at four content items: six results give four entries and two give
                // two, and the all-menu entry then makes five or three.
                for (int i = 0; i < Math.min(response.getResult().size(), 4); i++) {
                    ContentBean bean = response.getResult().get(i);
                    beans.add(bean);
                }

                //添加全部功能的view
                ContentBean allMenuBean = new ContentBean();
                allMenuBean.setId("BOTTOM_ALL_MENU_ID");
                beans.add(allMenuBean);

                //底部栏
                mArrayObjectAdapter.addAll(0, beans);

                // The player starts with an empty child list.
                mChildFragment = VideoExoPlayerFragment.newInstance(new ArrayList<ContentBean.ContentChildBean>());

                // Uses the fragment manager this fragment lives in, not its child manager, and
                // adds rather than replaces, so each successful response adds another player into
                // frame_container.
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.add(R.id.frame_container, mChildFragment, mParamMainTabCode);
                transaction.commit();

            }
        });

        viewModel.isVipBeanLiveData.observe(this, responseResult -> {
            if(responseResult == null) return;
            if(responseResult.isOk() && responseResult.getResult() != null) {
                //0为VIP用户
                boolean vip = responseResult.getResult().getUserPay() == 0;
                if(vip) {
                    KLog.d("当前用户是VIP");
                }else {
                    KLog.d("当前用户不是VIP");
                    binding.llTopTip.setVisibility(View.VISIBLE);
                    binding.btnTopTip.setText("开通VIP");


                    //1分钟跳到支付页面
                    RxTimer.getInstance().timer(60000L, number -> {
                        ARouter.getInstance().build("/pay_ui/PayUi").navigation();

                        //订阅RxBus事件
                        vipSubscribe = RxBus.getDefault().toObservable(_VIP.class)
                                .subscribe(_Vip -> {
                                    // A _VIP event hides the tip, queries VIP status again (which
                                    // runs this observer once more) and removes the subscription
                                    // from RxSubscriptions.
                                    binding.llTopTip.setVisibility(View.GONE);
                                    viewModel.getUserVipStatus();
                                    if (vipSubscribe != null) {
                                        RxSubscriptions.remove(vipSubscribe);
                                    }
                                }, throwable -> {
                                });
                        RxSubscriptions.add(vipSubscribe);
                    });

                }
            }
        });

    }

    private Disposable loginSubscribe = null;
    /**
     * Kept as a field so the subscriber lambda can refer to its own subscription when removing it.
     */
    private Disposable vipSubscribe = null;

    private void verifyAuth(ContentBean itemData) {
    }

    /**
     * INVISIBLE keeps the bar's layout space, so the rest of the screen does not shift when it
     * hides.
     */
    private void hideBottomContent() {
        binding.llBottomContent.setVisibility(View.INVISIBLE);
        bottomShow = false;
    }

    /**
     * Focus moves into the grid so that the D-pad then walks the bar items.
     */
    private void showBottomContent(int millis) {
        binding.llBottomContent.setVisibility(View.VISIBLE);
        binding.bottomHzGridView.requestFocus();
        //用户手动显示底部内容，
        bottomShow = true;
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        // true means the key was consumed here and false leaves it to the caller; ret starts true,
        // so DOWN, which never clears it, is always consumed.
        boolean ret = true;

        event.getAction();
        int keyCode = event.getKeyCode();

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP://上
                Log.i(TAG, "onKeyEvent: KeyEvent.KEYCODE_DPAD_UP");
                // UP is consumed only when it closes an open bar; with the bar hidden it is passed
                // on.
                if (!bottomShow) {
                    ret = false;
                } else {
                    //隐藏底部栏
                    hideBottomContent();
                    bottomShow = false;
                    ret = true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN://下
                Log.i(TAG, "onKeyEvent: KeyEvent.KEYCODE_DPAD_DOWN");
                // 显示或隐藏底部栏
                if (bottomShow) {
                    hideBottomContent();
                } else {
                    showBottomContent(sDefaultTimeout);
                }
                break;
            case KeyEvent.KEYCODE_BACK:
                // BACK first closes the bar; only when the bar is already hidden is it left for
                // the caller.
                if (bottomShow) {
                    hideBottomContent();
                    bottomShow = false;
                } else {
                    ret = false;
                }
                break;
            default:
                ret = false;
                break;
        }
        return ret;
    }


    @Override
    public void fetchData() {
        // Lazy-load hook from the base fragment; content is requested in initData instead, so this
        // only logs.
        Log.d(TAG, "fetchData: ");
    }
}
