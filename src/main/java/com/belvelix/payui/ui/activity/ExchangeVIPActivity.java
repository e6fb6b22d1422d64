/*
 * Lets the user type a VIP exchange code and submit it for validation. A TextWatcher inserts
 * dashes into the input as it is typed. The keyboard's Done action strips those dashes and passes
 * the code, with the stored user id, to ExchangeVIPViewModel.validateVipCode. initViewObservable
 * then turns the baseStrLiveData response into a toast.
 */
package com.belvelix.payui.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvelix.base.router.RouterActivityPath;
import com.belvelix.payui.BR;
import com.belvelix.payui.R;
import com.belvelix.payui.databinding.ActivityExchangeVipBindingImpl;
import com.belvelix.payui.ui.viewmodel.ExchangeVIPViewModel;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.utils.SPUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * @description ：兑换VIP页面
 */
@Route(path = RouterActivityPath.PayUI.PAGER_PAY_EXCHANGE_VIP)
public class ExchangeVIPActivity extends BaseActivity<ActivityExchangeVipBindingImpl, ExchangeVIPViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_exchange_vip;
    }

    @Override
    public int initVariableId() {
        return BR._all;
    }

    @Override
    public void initData() {
        super.initData();
        binding.inputTv.addTextChangedListener(new TextWatcher() {
            // Set on every onTextChanged so afterTextChanged can skip adding a dash while
            // characters are being removed; without it, deleting "abc-" back to "abc" would
            // re-insert the dash at once.
            private boolean deleting;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                deleting = count < before;

            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入第三位、第七位字符后自动加上横线
                int length = s.length();
                if (length < 11) {
                    // Fires only at lengths 3 and 7, because 3+1 and 7+1 are multiples of 4:
                    // typing "abc" becomes "abc-". The setText re-enters this watcher at length 4,
                    // where 5 % 4 is not 0, so no second dash follows; lengths of 11 or more are
                    // never changed.
                    if (!deleting && (length + 1) % 4 == 0) {
                        binding.inputTv.setText(binding.inputTv.getText() + "-");
                        // After setText, the cursor is moved back to the end so typing continues
                        // after the new dash.
                        binding.inputTv.setSelection(binding.inputTv.length());
                    }
                }
            }
        });

        binding.inputTv.setOnEditorActionListener((v, i, event) -> {
            if (i == EditorInfo.IME_ACTION_DONE) {
                if (!TextUtils.isEmpty(binding.inputTv.getText())) {
                    // Dashes are only formatting, so they are removed before the code is shown and
                    // sent.
                    String exchangeCode = binding.inputTv.getText().toString().replace("-", "");
                    ToastUtils.showShort("激活码" + exchangeCode);
                    verifyCode(exchangeCode);
                } else {
                    ToastUtils.showShort("请输入兑换码");
                }
            }
            // Returning false leaves the action unconsumed, so the editor's default Done handling
            // still runs.
            return false;
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.baseStrLiveData.observe(this, response -> {
            // A null response and a non-OK one both show a failure toast; only the non-OK case
            // appends the server message.
            if (response != null) {
                if (response.isOk()) {
                    ToastUtils.showShort("兑换成功");
                } else {
                    ToastUtils.showShort("兑换失败" + response.getMessage());
                }
            } else {
                ToastUtils.showShort("兑换失败");
            }
        });
    }

    /**
     * 验证兑换码
     */
    private void verifyCode(String exchangeCode) {
        // The user id comes from the user_info preferences under USER_UID, the same key the other
        // pay pages read.
        String uid = SPUtils.getInstance("user_info").getString("USER_UID");
        viewModel.validateVipCode(uid, exchangeCode);
    }
}
