/*
 * Shows the current user's order records in a leanback grid. initData wires an ArrayObjectAdapter
 * with OrderRecordPresenter into myRecondGv, maps the PAY_CHANNEL metadata to a channel number and
 * asks OrderViewModel for the order list. initViewObservable pushes the answer into the same
 * adapter, so initData must have created it first. The back key closes the page.
 */
package com.belvelix.payui.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlightHelper;
import androidx.leanback.widget.ItemBridgeAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvelix.base.router.RouterActivityPath;
import com.belvelix.payui.BR;
import com.belvelix.payui.R;
import com.belvelix.payui.databinding.ActivityOrderRecordBindingImpl;
import com.belvelix.payui.ui.presenter.OrderRecordPresenter;
import com.belvelix.payui.ui.viewmodel.OrderViewModel;
import com.belvelix.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.utils.SPUtils;

/**
 * @description ：我的消费记录(我的订单)
 */
@Route(path = RouterActivityPath.PayUI.PAGER_PAY_ORDER)
public class OrderRecordActivity extends BaseActivity<ActivityOrderRecordBindingImpl, OrderViewModel> {
    private String TAG = OrderRecordActivity.class.getSimpleName();
    /**
     * Created in initData and filled by the orderRecondBeanLiveData observer; it backs the grid's
     * items.
     */
    private ArrayObjectAdapter mArrayObjectAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_order_record;
    }

    @Override
    public int initVariableId() {
        return BR._all;
    }

    @Override
    public void initData() {
        super.initData();
        String uid = SPUtils.getInstance("user_info").getString("USER_UID");

        OrderRecordPresenter orderRecordPresenter = new OrderRecordPresenter();

        mArrayObjectAdapter = new ArrayObjectAdapter(orderRecordPresenter);
        ItemBridgeAdapter itemBridgeAdapter = new ItemBridgeAdapter(mArrayObjectAdapter);
        // Adds a zoom-on-focus effect to each grid item, using zoom setting 2 with the dimmer
        // turned off.
        FocusHighlightHelper.setupBrowseItemFocusHighlight(
                itemBridgeAdapter, 2,
                false);
        binding.myRecondGv.setAdapter(itemBridgeAdapter);
        /**
         * 渠道号   1:阿里  2：当贝 3:海信
         */
        int channelType = 0;
        // Any value other than the three names checked below leaves channelType at 0, so an
        // unrecognised channel string still requests orders, with channel 0.
        String payChannel = Utils.getMetaValue(this, "PAY_CHANNEL");
        if (payChannel.equals("ALOTT")) {
            channelType = 1;
        } else if (payChannel.equals("DANGBEI")) {
            channelType = 2;
        } else if (payChannel.equals("HISENSE")) {
            channelType = 3;
        }
        viewModel.getOrderList(channelType,uid);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.orderRecondBeanLiveData.observe(this, orderRecondBeanBaseResponse -> {
            // Nothing is added unless the response exists, reports OK and carries a result.
            if (orderRecondBeanBaseResponse != null && orderRecondBeanBaseResponse.isOk() && orderRecondBeanBaseResponse.getResult() != null) {
                Log.d(TAG, "initViewObservable: ");
                List<Object> lists = new ArrayList<>();
                // The whole content list becomes a single element, so OrderRecordPresenter
                // receives the list object rather than individual orders.
                lists.add(orderRecondBeanBaseResponse.getResult().getContentList());
                // Inserting at position 0 means a later emission places its item before earlier
                // ones instead of replacing them.
                mArrayObjectAdapter.addAll(0, lists);
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.d(TAG, "dispatchKeyEvent: " + event.toString());
        // Key code 4 is KeyEvent.KEYCODE_BACK; finishing on ACTION_DOWN closes the page on the
        // press, and the event is still passed to super below.
        if (event.getKeyCode() == 4 && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
        }
        return super.dispatchKeyEvent(event);
    }
}
