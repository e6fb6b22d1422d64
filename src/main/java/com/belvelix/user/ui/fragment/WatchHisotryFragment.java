/*
 * Shows the signed-in user's watch history as a grid of cards with a background image. initData
 * reads the user id from the "user_info" preferences, binds an ArrayObjectAdapter of
 * WatchContentPresenter cards to myRecondGv through an ItemBridgeAdapter, installs the card click
 * handler and asks the view model for the history. The observer registered in initViewObservable
 * reacts to each response: it either shows the empty layout or loads the background and adds the
 * returned items to mAdapter. mAdapter is shared by both paths, so the observer depends on
 * initData having created it before a response arrives.
 */
package com.belvelix.user.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRow;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.belvelix.base.contract._WatchHistoryPlay;
import com.belvelix.base.network.entity.MyRecondBean;
import com.belvelix.base.router.RouterFragmentPath;
import com.belvelix.user.R;
import com.belvelix.user.databinding.FragmentWatchHistoryBindingImpl;
import com.belvelix.user.ui.presenter.WatchContentPresenter;
import com.belvelix.user.ui.viewmodel.WatchHistoryViewModel;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.SPUtils;

/**
 * 我的观看历史
 */
@Route(path = RouterFragmentPath.User.PAGER_WATCH_HISTORY)
public class WatchHisotryFragment extends BaseFragment<FragmentWatchHistoryBindingImpl, WatchHistoryViewModel> {

    private static final String TAG = "WatchHisotryFragment";

    /**
     * Item source for the grid; created in initData and filled by the LiveData observer and by
     * addWithTryCatch.
     */
    private ArrayObjectAdapter mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG + " pos:", "onCreate: ");
    }

    /**
     * 初始化根布局
     *
     * @return 布局layout的id
     */
    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_watch_history;
    }

    /**
     * 初始化ViewModel的id
     *
     * @return BR的id
     */
    @Override
    public int initVariableId() {
        return 0;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        super.initData();

        // The id is read from the "user_info" preference store under "USER_UID" and is only passed
        // on to the view model request.
        String uid = SPUtils.getInstance("user_info").getString("USER_UID");
        WatchContentPresenter watchContentPresenter = new WatchContentPresenter();
        mAdapter = new ArrayObjectAdapter(watchContentPresenter);

        // ItemBridgeAdapter adapts the leanback ObjectAdapter to the RecyclerView-style grid;
        // cards are created and bound by the WatchContentPresenter given to mAdapter.
        final ItemBridgeAdapter adapter = new ItemBridgeAdapter(mAdapter);

        binding.myRecondGv.setAdapter(adapter);


        // The listener is a static field of WatchContentPresenter, so it applies to cards from
        // every presenter instance, and a later call replaces it.
        WatchContentPresenter.setItemClickListener((view, recondeInfo) -> {
            _WatchHistoryPlay watchHistoryPlay = new _WatchHistoryPlay();
            watchHistoryPlay.setPlayUrl(recondeInfo.getVideoVideoUrl());
            // The watch-history record id, not a separate video id, is sent as the event's video
            // id, together with the video URL.
            watchHistoryPlay.setVideoId(recondeInfo.getWatchhistoryId());
            //发送播放事件
            RxBus.getDefault().post(watchHistoryPlay);
        });

        // The result comes back through myRecondInfoLiveData, which the observer below handles.
        viewModel.getWatchHistory(uid);

    }

    /**
     * 注册界面观察者
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //监听观看记录数据
        viewModel.myRecondInfoLiveData.observe(this, new Observer<BaseResponse<MyRecondBean>>() {
            @Override
            public void onChanged(@Nullable BaseResponse<MyRecondBean> myRecondBeanBaseResponse) {
                if (myRecondBeanBaseResponse != null) {
                    Log.d(TAG, "initViewObservable: ");
                    // A response with no result is treated as an empty history: the grid is hidden
                    // and the empty layout shown.
                    if (myRecondBeanBaseResponse.getResult() == null) {
                        binding.lnEmpty.setVisibility(View.VISIBLE);
                        binding.myRecondGv.setVisibility(View.GONE);
                    } else {
                        binding.lnEmpty.setVisibility(View.GONE);
                        binding.myRecondGv.setVisibility(View.VISIBLE);
                        //设置背景
                        Glide.with(WatchHisotryFragment.this).load(myRecondBeanBaseResponse.getResult().getLookBackground()).into(binding.ivBg);
                        //设置数据
                        List<MyRecondBean.ContentListBean> contentListBeans = myRecondBeanBaseResponse.getResult().getContentList();
                        // addAll at index 0 inserts the new items ahead of any already present
                        // rather than replacing them, e.g. existing [A, B] plus response [C, D]
                        // gives [C, D, A, B].
                        mAdapter.addAll(0, contentListBeans);
                        // Moves focus into the grid so remote D-pad navigation starts on the
                        // cards.
                        binding.myRecondGv.requestFocus();
                    }
                }

            }
        });
    }

    /**
     * 把观看记录放进一个ListRow，再加到mAdapter中
     *
     * @param dataBeans
     */
    private void addItem(List<MyRecondBean.ContentListBean> dataBeans) {
        // The inner adapter gets its own WatchContentPresenter; on a null list the method returns
        // before anything reaches mAdapter.
        ArrayObjectAdapter innerAdapter = new ArrayObjectAdapter(new WatchContentPresenter());
        if (dataBeans == null)
            return;

        innerAdapter.addAll(0, dataBeans);

        // The whole list becomes a single ListRow item of mAdapter instead of separate cards.
        addWithTryCatch(new ListRow(innerAdapter));
    }

    private void addWithTryCatch(Object item) {
        try {
            // The add is skipped, not queued, while the grid is in a layout pass, and any
            // exception from the add is printed and swallowed, so the row can be lost without
            // notice.
            if (!binding.myRecondGv.isComputingLayout()) {
                mAdapter.add(item);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Splits mList into consecutive chunks of num items each; the chunks are subList views backed
     * by mList. With num = 1 and size 3 the divisible branch yields [[a], [b], [c]]; an empty list
     * yields an empty result.
     */
    private List<List<MyRecondBean.ContentListBean>> getList(List<MyRecondBean.ContentListBean> mList) {
        List<List<MyRecondBean.ContentListBean>> list = new ArrayList<>();
        //每页显示的个数
        int num = 1;
        // This branch runs only when size is not a multiple of num, which needs num > 1, e.g. num
        // = 2, size 3: i = 0 takes subList(0, 2), i = 1 sees 4 > 3 and takes the tail subList(2,
        // 3).
        if (mList.size() % num != 0) {
            //不可以整除
            for (int i = 0; i < (mList.size() / num + 1); i++) {
                if (num * (i + 1) < mList.size()) {
                    list.add(mList.subList((num * i), num * (i + 1)));
                } else if (num * (i + 1) > mList.size()) {
                    list.add(mList.subList((num * i), mList.size()));
                } else if (mList.size() < num) {
                    list.add(mList.subList(0, mList.size()));
                }
            }
        } else {
            //可以整除
            mList.size();
            // Exact multiple: size / num chunks, each satisfying num * (i + 1) <= size, so only
            // the first condition is taken.
            for (int i = 0; i < mList.size() / num; i++) {
                if (num * (i + 1) <= mList.size()) {
                    list.add(mList.subList((num * i), num * (i + 1)));
                } else if (num * (i + 1) > mList.size()) {
                    list.add(mList.subList((num * i), mList.size()));
                } else if (mList.size() < num) {
                    list.add(mList.subList(0, mList.size()));
                }
            }
        }
        return list;
    }

}
