/*
 * Shows the signed-in user's order records in a Leanback grid. initData wires the presenter, an
 * ArrayObjectAdapter and an ItemBridgeAdapter into the grid. It then reads the stored user id and
 * the PAY_CHANNEL manifest meta value and asks the view model for the order list. The observer
 * registered in initViewObservable receives the response, loads the background image and then
 * either shows the empty layout or fills the shared adapter. The adapter therefore has to exist
 * before a non-empty result arrives.
 */
package com.belvelix.payui.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.belvelix.base.router.RouterFragmentPath;
import com.belvelix.base.network.entity.OrderRecondBean;
import com.belvelix.payui.BR;
import com.belvelix.payui.R;
import com.belvelix.payui.databinding.FragmentOrderRecordBinding;
import com.belvelix.payui.ui.presenter.OrderRecordPresenter;
import com.belvelix.payui.ui.viewmodel.OrderViewModel;
import com.belvelix.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.SPUtils;

@Route(path = RouterFragmentPath.PayUI.PAGER_PAY_ORDER)
public class OrderRecordFragment extends BaseFragment<FragmentOrderRecordBinding, OrderViewModel> {

    private String TAG = OrderRecordFragment.class.getSimpleName();

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_order_record;
    }

    @Override
    public int initVariableId() {
        return BR._all;
    }

    /**
     * Created in initData and filled by the response observer; the two methods share it.
     */
    private ArrayObjectAdapter mArrayObjectAdapter;

    @Override
    public void initData() {
        super.initData();
        // The user id comes from the "user_info" preferences and is passed unchanged to the order
        // request.
        String UID = SPUtils.getInstance("user_info").getString("USER_UID");

        OrderRecordPresenter orderRecordPresenter = new OrderRecordPresenter();
        mArrayObjectAdapter = new ArrayObjectAdapter(orderRecordPresenter);
        ItemBridgeAdapter bridgeAdapter = new ItemBridgeAdapter(mArrayObjectAdapter);
        binding.myRecondGv.setAdapter(bridgeAdapter);

        String PAY_CHANNEL = Utils.getMetaValue(getContext(), "PAY_CHANNEL");
        // Maps the channel name to the numeric code the request expects. ALOTT gives 1, DANGBEI
        // gives 2, HISENSE gives 3, and any other value gives 0.
        int channel = PAY_CHANNEL.equals("ALOTT") ? 1
                : PAY_CHANNEL.equals("DANGBEI") ? 2
                : PAY_CHANNEL.equals("HISENSE") ? 3 : 0;
        viewModel.getOrderList(channel, UID);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.orderRecondBeanLiveData.observe(this, new Observer<BaseResponse<OrderRecondBean>>() {
            @Override
            public void onChanged(BaseResponse<OrderRecondBean> orderRecondBeanBaseResponse) {
                // A null or failed response changes nothing, so neither the empty layout nor the
                // grid is toggled.
                if (orderRecondBeanBaseResponse == null || !orderRecondBeanBaseResponse.isOk())
                    return;

                Log.d(TAG, "initViewObservable: ");
                // The background is loaded only when a result exists; a null result keeps whatever
                // image is already there.
                if (orderRecondBeanBaseResponse.getResult() != null) {
                    Glide.with(OrderRecordFragment.this).load(orderRecondBeanBaseResponse.getResult().getOrderBackground()).into(binding.ivBg);
                }

                // A missing result counts as "no orders": the empty layout is shown and the grid
                // is hidden.
                if (orderRecondBeanBaseResponse.getResult() == null) {
                    binding.lnEmpty.setVisibility(View.VISIBLE);
                    binding.myRecondGv.setVisibility(View.GONE);
                } else {
                    binding.lnEmpty.setVisibility(View.GONE);
                    binding.myRecondGv.setVisibility(View.VISIBLE);

                    // The content list object itself is wrapped as one adapter entry, not its
                    // elements.
                    List<Object> strings = new ArrayList<>();
                    strings.add(orderRecondBeanBaseResponse.getResult().getContentList());
                    // addAll inserts at index 0 without clearing, so entries from an earlier
                    // response stay after the new ones.
                    mArrayObjectAdapter.addAll(0, strings);
                    // Focus moves into the grid so the remote's D-pad can navigate the records
                    // right away.
                    binding.myRecondGv.requestFocus();
                }
            }
        });
    }
}
