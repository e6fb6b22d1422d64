/*
 * Runs a home page that shows request totals, an auto-scrolling doctor list and an auto-advancing
 * pager of hot discussions. initData builds both adapters with null lists, loads a stored code
 * image and then fires three view-model requests. The observers in initViewObservable fill the
 * views. Each successful list response also starts a timer: the doctor list smooth-scrolls one row
 * every 2 s, and the pager advances every 5 s. onPause disposes both timers, and they start again
 * only when new list data arrives.
 */
package com.belvelix.third.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.belvelix.base.network.entity.MzysDoctorBean;
import com.belvelix.base.network.entity.MzysTotalValueBean;
import com.belvelix.base.network.entity.mzys.MzysHotDiscussV2Bean;
import com.belvelix.base.router.RouterFragmentPath;
import com.belvelix.third.R;
import com.belvelix.third.databinding.FragmentMengZhuaHomeBinding;
import com.belvelix.third.ui.adapter.MyPagerAdapter;
import com.belvelix.third.ui.adapter.RecycleAdapterDoctor;
import com.belvelix.third.ui.viewmodel.MengZhuaHomeViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.SPUtils;

@Route(path = RouterFragmentPath.Third.PAGER_MENGZHUAG_DOCTOR)
public class MengZhuaHomeFragment extends BaseFragment<FragmentMengZhuaHomeBinding, MengZhuaHomeViewModel> {

    private List<View> mItems;
    private int mRecyclerCurrentPosition;
    private int mViewPagerCurrentPosition;
    private Disposable mAutoRecyclerScrollTask;
    private Disposable mAutoViewPagerScrollTask;
    private LinearSmoothScroller mSmoothScroller;

    private RecycleAdapterDoctor mAdapter;

    private MyPagerAdapter myPagerAdapter;

    private static final String TAG = MengZhuaHomeFragment.class.getSimpleName();

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_meng_zhua_home;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initData() {
        super.initData();
        // The adapters are built before the requests go out, because the observers call setNewData
        // on them.
        initRecyclerView();
        initViewPager();
        initCode();
        viewModel.getTotalQuery();
        viewModel.getProfile("1");
        viewModel.listHot();
    }

    private void initCode() {
        // Reads a cached image URL stored under MZYS_CODE. If it is empty, ivCode is left
        // untouched.
        String code = SPUtils.getInstance().getString("MZYS_CODE", "");
        if (TextUtils.isEmpty(code)) {
            return;
        }
        Glide.with(getContext()).load(code).into(binding.ivCode);
    }

    private void initRecyclerView() {
        mAdapter = new RecycleAdapterDoctor(getContext(), null);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(layoutManager.VERTICAL);
        // One scroller is reused on every tick and lands its target row at the top. The speed is
        // 3/density milliseconds per pixel, so at density 2 a 300 px scroll takes about 450 ms.
        mSmoothScroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return 3f / displayMetrics.density;
            }
        };


        binding.recyclerview.setLayoutManager(layoutManager);
        binding.recyclerview.setAdapter(mAdapter);

    }

    private void initViewPager() {
        // With a null list the pager shows no pages until setNewData is called.
        myPagerAdapter = new MyPagerAdapter(getContext(), null);
        binding.viewpager2.setAdapter(myPagerAdapter);
    }


    private void startAutoRecyclerScroll() {
        Log.d(TAG, "startAutoRecyclerScroll: ");
        // Any running timer is disposed first, so a second data response does not leave two timers
        // scrolling.
        if (mAutoRecyclerScrollTask != null && !mAutoRecyclerScrollTask.isDisposed()) {
            mAutoRecyclerScrollTask.dispose();
        }
        // The first tick comes after 1 s and the next ones every 2 s, with values 0, 1, 2 and so
        // on. Ticks are handled on the main thread because they touch views.
        mAutoRecyclerScrollTask = Observable.interval(1, 2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Log.e("autoscroll", "accept: " + aLong.intValue());
                        // While the position is 0, it takes the tick value: tick 0 gives 0, tick 1
                        // gives 1, and after that it counts up by one. After a restart, a non-zero
                        // position keeps counting on from where it stopped.
                        if (mRecyclerCurrentPosition == 0) {
                            mRecyclerCurrentPosition = aLong.intValue();
                        } else {
                            mRecyclerCurrentPosition++;
                        }
                        // The target has to be set again before each startSmoothScroll because the
                        // same scroller object is reused.
                        mSmoothScroller.setTargetPosition(mRecyclerCurrentPosition);
                        RecyclerView.LayoutManager layoutManager = binding.recyclerview.getLayoutManager();
                        if (layoutManager != null) {
                            layoutManager.startSmoothScroll(mSmoothScroller);//这里使用自定义的滚动速度
                        }
                    }
                });

    }

    private void stopAutoRecyclerScroll() {
        Log.d(TAG, "stopAutoRecyclerScroll: ");
        // The field is cleared so that a later start begins with no timer to dispose.
        if (mAutoRecyclerScrollTask != null && !mAutoRecyclerScrollTask.isDisposed()) {
            mAutoRecyclerScrollTask.dispose();
            mAutoRecyclerScrollTask = null;
        }
    }


    private void startAutoViewPagerScroll() {
        Log.d(TAG, "startAutoViewPagerScroll: ");
        if (mAutoViewPagerScrollTask != null && !mAutoViewPagerScrollTask.isDisposed()) {
            mAutoViewPagerScrollTask.dispose();
        }
        // The first advance comes after 1 s and the next ones every 5 s.
        mAutoViewPagerScrollTask = Observable.interval(1, 5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Log.e("autoscroll", "accept: " + aLong.intValue());
                        // Reading the pager's current item means a manual swipe is counted in. For
                        // example, if page 3 is showing, the pager moves to 4. It goes back to 0
                        // only at the adapter's item count.
                        mViewPagerCurrentPosition = binding.viewpager2.getCurrentItem();
                        mViewPagerCurrentPosition++;
                        if (mViewPagerCurrentPosition >= myPagerAdapter.getItemCount()) {
                            mViewPagerCurrentPosition = 0;
                        }
                        binding.viewpager2.setCurrentItem(mViewPagerCurrentPosition);
                    }
                });

    }

    private void stopAutoViewPagerScroll() {
        Log.d(TAG, "stopAutoViewPagerScroll: ");
        if (mAutoViewPagerScrollTask != null && !mAutoViewPagerScrollTask.isDisposed()) {
            mAutoViewPagerScrollTask.dispose();
            mAutoViewPagerScrollTask = null;
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mzysTotalValueLiveData.observe(this, response -> {
            if (response == null) {
                return;
            }
            if (response.isOk()) {
                if (response.getResult() == null) {
                    return;
                }
                MzysTotalValueBean bean = response.getResult();
                if (bean == null) {
                    return;
                }
                // The value must hold at least two comma-separated parts, so "120,45" fills the
                // two number texts with "120" and "45".
                String[] values = bean.getValue().split(",");
                binding.numberText1.setText(values[0]);
                binding.numberText2.setText(values[1]);
            }
        });
        viewModel.listDoctorLiveData.observe(this, response -> {
            if (response == null) {
                return;
            }
            if (response.isOk()) {
                if (response.getResult() == null) {
                    return;
                }
                List<MzysDoctorBean> mList = new ArrayList<>();
                for (MzysDoctorBean bean : response.getResult()) {
                    // The skilled text is split on "、" first and on "，" otherwise. For example,
                    // "内科、外科" becomes two labels. Text with neither separator gets the single
                    // fixed label "其他科" instead.
                    String skilled = bean.getSkilled();
                    String[] skills = new String[]{"其他科"};
                    if (skilled.contains("、")) {
                        skills = skilled.split("、");
                    } else if (skilled.contains("，")) {
                        skills = skilled.split("，");
                    }
                    bean.setSkilleds(Arrays.asList(skills));
                    mList.add(bean);
                }
                mAdapter.setNewData(mList);

                // Each successful doctor response restarts the row timer.
                startAutoRecyclerScroll();
            }
        });


        viewModel.listHotDiscussLiveData.observe(this, response -> {
            if (response == null) {
                return;
            }
            if (response.isOk()) {
                if (response.getResult() == null) {
                    return;
                }
                List<MzysHotDiscussV2Bean> list = response.getResult();
                // Empty lists are skipped because the pager adapter's modulo needs at least one
                // item.
                if (list != null && list.size() > 0) {
                    myPagerAdapter.setNewData(list);

                    startAutoViewPagerScroll();
                }
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Both timers stop when the page pauses. onResume does not restart them, so scrolling
        // comes back only with new data.
        stopAutoRecyclerScroll();
        stopAutoViewPagerScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
