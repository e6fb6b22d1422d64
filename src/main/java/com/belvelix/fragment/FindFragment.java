/*
 * Builds a four-column grid from the fifth category of a HomeBean posted on RxBus and sends each
 * tile click through isNeedPay. Free tiles, or any tile for a logged-in VIP, go to getServerData,
 * which fetches the special and opens the screen ContentTypeUtil picks from work_conf, or the
 * empty screen on error. A logged-in non-VIP is sent to OrderActivity with the VIP plans and a
 * guest to LoginActivity; both come back through onActivityResult, which runs the gate again with
 * the id and work_conf carried in the intents.
 */
package com.belvelix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.R;
import com.belvelix.activity.ContentEmtyActivity;
import com.belvelix.activity.LoginActivity;
import com.belvelix.activity.OrderActivity;
import com.belvelix.adapter.FindViewAdapter;
import com.belvelix.base.App;
import com.belvelix.bean.HomeBean;
import com.belvelix.http.DataRequest;
import com.belvelix.utils.ContentTypeUtil;
import com.belvelix.utils.RxBus;
import com.belvelix.utils.UserInfoUtil;
import com.belvelix.view.MetroFragment;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Tab "find" (category 4): a grid of its specials; a tile goes through the same VIP gate as the
 * other tabs and opens the screen for its content type.
 */
public class FindFragment extends MetroFragment {
    /**
     * Column count; onKeyDown also uses it, because adapter positions below SPAN form the first
     * row.
     */
    private static final int SPAN = 4;
    private RecyclerView mRecyclerView;
    private FindViewAdapter mAdapter;
    private Subscription mSubscription;
    /**
     * Last accepted HomeBean; isNeedPay reads category 0 from it, and it is set in the same step
     * that builds the adapter, so it exists before any tile can be clicked.
     */
    private HomeBean homeBeanData;

    @Override
    public View initLayout(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        View v = inflater.inflate(R.layout.fragment_pet_find, container, attachToRoot);
        mRecyclerView = (RecyclerView) v.findViewById(R.id.find_recycler_view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), SPAN));
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSubscription = RxBus.getDefault().toObservable(HomeBean.class).subscribe(new Action1<HomeBean>() {
            @Override
            public void call(HomeBean homeBean) {
                // Index 4 is read below, so at least five categories are needed; a non-zero code
                // or a shorter list leaves the previous grid in place.
                if (homeBean.getCode() == 0 && homeBean.getData().getCategoryList().size() > 4) {
                    homeBeanData = homeBean;
                    mAdapter = new FindViewAdapter(getContext(), homeBean.getData().getCategoryList().get(4).getSpeciallist());
                    mAdapter.setOnItemClickListener(new FindViewAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, HomeBean.DataBean.CategoryListBean.SpeciallistBean._$1Bean data) {
                            isNeedPay(data.getSpecialId(), data.getSpecialPrice(), data.getWork_conf());
                        }
                    });
                    mRecyclerView.setAdapter(mAdapter);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    /** Free content opens; paid content needs a login, then VIP (else the "open VIP" special's plans). */
    private void isNeedPay(final String specialId, String specialPrice, final String work_off) {
        // && binds tighter than ||, so this reads price <= 0 || (logged in && VIP). Example: price
        // "0" opens at once even for a guest, while "9.9" needs both. A non-numeric price throws
        // NumberFormatException.
        if (Double.parseDouble(specialPrice) <= 0 || UserInfoUtil.isLogin(App.context) && UserInfoUtil.isVIP(App.context)) {
            getServerData(specialId, work_off);
        } else if (UserInfoUtil.isLogin(App.context)) {
            // Fetches the special at index 1 of category 0's _$1 list; its JSON becomes
            // OrderActivity's data, and the clicked tile's id and work_conf go along so the result
            // can resume.
            DataRequest.getServerData(getContext(), UserInfoUtil.getUserId(getContext()),
                    homeBeanData.getData().getCategoryList().get(0).getSpeciallist().get_$1().get(1).getSpecialId(),
                    new DataRequest.OnSuccessLister() {
                        @Override
                        public void onSuccess(String jsonData) {
                            Intent intent = new Intent(getActivity(), OrderActivity.class);
                            intent.putExtra("data", jsonData);
                            intent.putExtra("specialId", specialId);
                            intent.putExtra("work_off", work_off);
                            // With the precedence in onActivityResult, a result code of 6000
                            // re-runs the gate whatever the request code.
                            startActivityForResult(intent, 6000);
                        }
                    }, new DataRequest.OnErrorLister() {
                        @Override
                        public void onError(String errorMsg) {
                            Toast.makeText(App.context, "对不起无法为您提供服务", Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("specialId", specialId);
            intent.putExtra("work_off", work_off);
            startActivityForResult(intent, 5000);
        }
    }

    private void getServerData(final String specialId, final String work_off) {
        DataRequest.getServerData(getContext(), UserInfoUtil.getUserId(getContext()), specialId, new DataRequest.OnSuccessLister() {
            @Override
            public void onSuccess(String jsonData) {
                jumpActivity(ContentTypeUtil.getContentType(work_off), jsonData, specialId);
            }
        }, new DataRequest.OnErrorLister() {
            @Override
            public void onError(String errorMsg) {
                // A failed fetch still navigates, to the empty-content screen with an empty data
                // string.
                jumpActivity(ContentEmtyActivity.class, "", specialId);
            }
        });
    }

    private void jumpActivity(Class<?> cls, String data, String specialId) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtra("data", data);
        // Static field read at jump time; on the success path getContentType(work_off) has just
        // run for the same tile.
        intent.putExtra("type", ContentTypeUtil.dataType);
        intent.putExtra("specialId", specialId);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5000 && resultCode == 5000 || resultCode == 6000) {
            // Price "1" forces the paid branch, so login and VIP are checked again against the
            // current user: a VIP now opens the content, a non-VIP goes on to the plans.
            isNeedPay(data.getStringExtra("specialId"), "1", data.getStringExtra("work_off"));
        }
    }

    /** Entering the tab focuses its first tile. */
    @Override
    public void comFromRequestFocus(int flag) {
        if (mRecyclerView != null && mRecyclerView.getChildCount() > 0) {
            mRecyclerView.getChildAt(0).requestFocus();
        }
    }

    /** True for UP on a tile of the first row: focus then goes back to the tab. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && mRecyclerView != null) {
            View focused = mRecyclerView.getFocusedChild();
            // With SPAN 4, positions 0 to 3 are the top row; position 5 is in row two and gives
            // false.
            return focused != null && mRecyclerView.getChildAdapterPosition(focused) < SPAN;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the bus subscription so a later HomeBean no longer reaches this fragment's views.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
