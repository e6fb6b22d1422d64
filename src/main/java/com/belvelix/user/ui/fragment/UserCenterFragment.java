/*
 * Shows the user's profile, VIP state, pet details and a QR image, or a logged-out placeholder in
 * their place. initData reads a login flag from the "user_info" preferences: when it is set,
 * UserViewModel loads the user info with the stored USER_UID, and otherwise clearLoginData resets
 * the view. The userInfoLiveData observer fills the view once a result arrives. A _Login event on
 * the RxBus repeats the same load, logout posts _LoginOut and clears local state, and onDestroy
 * removes the login subscription.
 */
package com.belvelix.user.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.belvelix.base.contract._Login;
import com.belvelix.base.contract._LoginOut;
import com.belvelix.base.contract._OpenVIP;
import com.belvelix.base.network.entity.UserInfoNewBean;
import com.belvelix.base.router.RouterFragmentPath;
import com.belvelix.user.R;
import com.belvelix.user.databinding.FragmentUserCenterBindingImpl;
import com.belvelix.user.ui.viewmodel.UserViewModel;

import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.bus.RxSubscriptions;
import me.goldze.mvvmhabit.utils.SPUtils;

@Route(path = RouterFragmentPath.User.PAGER_USER_CENTER)
public class UserCenterFragment extends BaseFragment<FragmentUserCenterBindingImpl, UserViewModel> {
    private static final String TAG = "UserCenterFragment";
    /**
     * Held so that onDestroy can remove exactly this subscription from RxSubscriptions.
     */
    Disposable loginSubscribe;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG + " pos:", "onCreate: ");
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_user_center;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initData() {
        super.initData();
        // The first load comes from the stored flag, before initListener starts listening for
        // _Login events.
        getUserInfo();
        binding.loginout.requestFocus();
        initListener();
    }

    private void initListener() {
        // Each _Login event reruns getUserInfo, which reads the preference flag again; errors go
        // to an empty handler.
        RxSubscriptions.add(loginSubscribe = RxBus.getDefault().toObservable(_Login.class)
                .subscribe(login -> getUserInfo(), throwable -> {

                }));
        binding.tvOpenVip.setOnClickListener(view -> {
            //开通会员
            RxBus.getDefault().post(new _OpenVIP());
        });
        // The logout event is posted before local data is cleared; clearLoginData writes false to
        // the flag, so later getUserInfo calls take the logged-out branch.
        binding.loginout.setOnClickListener(view -> {
            RxBus.getDefault().post(new _LoginOut());
            clearLoginData();
        });
        // Opens the login screen by its route string rather than by a RouterActivityPath constant.
        binding.tvWxLogin.setOnClickListener(view -> {
            //微信登录提示框
            ARouter.getInstance().build("/sign/Login").navigation();
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //监听用户信息
        viewModel.userInfoLiveData.observe(this, userInfoNewBeanBaseResponse -> {
            // A null response or a null result leaves the view unchanged.
            if (userInfoNewBeanBaseResponse != null && userInfoNewBeanBaseResponse.getResult() != null) {
                UserInfoNewBean userInfoNewBean = userInfoNewBeanBaseResponse.getResult();
                UserInfoNewBean.UrlInfoBean info = userInfoNewBean.getUrl_info();
                Glide.with(this)
                        .load(userInfoNewBean.getUrl_backgroud())
                        .into(binding.ivBg);
                binding.tvOpenVip.setVisibility(View.VISIBLE);
                binding.loginout.setVisibility(View.VISIBLE);

                binding.tvWxLogin.setVisibility(View.GONE);
                // The nickname text is set, but its view stays INVISIBLE, as it does in
                // clearLoginData.
                binding.tvUserNickName.setVisibility(View.INVISIBLE);
                binding.tvUserNickName.setText(info.getNickname());
                binding.tvUserNoLoginTip.setVisibility(View.GONE);
                binding.tvWxLogin.setVisibility(View.GONE);
                binding.ivAvatar.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(info.getPic())
                        .into(binding.ivAvatar);
                int vipStatus;
                // A vip_time equal to this fixed string gives status 1 without parsing; any other
                // value is parsed as a date.
                if (info.getVip_time().equals("0000-00-00 00:00:00")) {
                    vipStatus = 1;
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date d2 = new Date(System.currentTimeMillis());
                    long diff;
                    try {
                        // diff is expiry minus now in milliseconds: an expiry one hour ahead gives
                        // 3600000, which is above 0, so status 0; an expiry now or in the past
                        // gives 2, and text that cannot be parsed gives -1.
                        diff = sdf.parse(info.getVip_time()).getTime() - d2.getTime();
                        vipStatus = diff > 0 ? 0 : 2;
                    } catch (ParseException e) {
                        e.printStackTrace();
                        vipStatus = -1;
                    }
                }
                binding.lnVip.setVisibility(View.VISIBLE);
                //vip status 0－》有效 1－》未开通 2－》过期
                switch (vipStatus) {
                    case 0:
                        binding.tvNoVipTip.setVisibility(View.GONE);
                        binding.tvUserVipTime.setVisibility(View.VISIBLE);
                        binding.tvUserVipTime.setText(info.getVip_time());
                        binding.tvOpenVip.setText("续费会员");
                        break;
                    default:
                        binding.tvNoVipTip.setVisibility(View.VISIBLE);
                        binding.tvUserVipTime.setVisibility(View.GONE);
                        binding.tvOpenVip.setText("开通会员");
                        break;
                }
                binding.tvUserName.setText(info.getNickname());
                binding.tvUserPhone.setText(info.getPhone());
                binding.tvUserAddress.setText(info.getAdress());
                // The integral value is shown in the address-code field.
                binding.tvUserAddressCode.setText(info.getIntegral());
                binding.tvPetName.setText(info.getPet_name());
                binding.tvPetBirthday.setText(info.getPet_birth());
                binding.tvPetSex.setText(info.getPet_sex());
                binding.tvPetType.setText(info.getPet_type());
                Glide.with(this).load(userInfoNewBean.getUrl_qrcode()).into(binding.actDongDetailsIvQrcode);
                // Focus moves to the VIP button once the data is shown, taking over from the
                // logout button focused in initData.
                binding.tvOpenVip.requestFocus();
            }
        });
    }

    /**
     * 清除用户信息
     */
    private void clearLoginData() {
        // Once false is written, getUserInfo will not request data again until the flag is set to
        // true.
        SPUtils.getInstance("user_info").put("USER_IS_LOGON", false);
        binding.lnVip.setVisibility(View.GONE);
        binding.tvUserNoLoginTip.setVisibility(View.VISIBLE);
        binding.tvWxLogin.setVisibility(View.VISIBLE);
        binding.tvOpenVip.setVisibility(View.GONE);
        binding.loginout.setVisibility(View.GONE);
        // Fixed placeholders replace the user's data, so no earlier profile stays visible after
        // logout.
        binding.tvUserNickName.setText("登录用户昵称");
        binding.tvUserNoLoginTip.setVisibility(View.VISIBLE);
        binding.ivAvatar.setVisibility(View.GONE);
        binding.ivAvatar.setImageResource(R.drawable.default_bg);
        binding.tvUserNickName.setVisibility(View.INVISIBLE);

        binding.tvUserName.setText("--");
        binding.tvUserPhone.setText("--");
        binding.tvUserAddress.setText("--");
        binding.tvUserAddressCode.setText("--");
        binding.tvPetName.setText("--");
        binding.tvPetBirthday.setText("--");
        binding.tvPetSex.setText("--");
        binding.tvPetType.setText("--");
        binding.actDongDetailsIvQrcode.setImageResource(R.drawable.default_code);
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        SPUtils instance = SPUtils.getInstance("user_info");
        boolean isLogon = instance.getBoolean("USER_IS_LOGON");
        if (isLogon) {
            // The stored USER_UID is passed to the view model as the token.
            String user_token = instance.getString("USER_UID");
            viewModel.getUserInfo(user_token);
        } else {
            clearLoginData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is null if initData never ran, so the check avoids removing a subscription
        // that was never added.
        if (loginSubscribe != null) {
            RxSubscriptions.remove(loginSubscribe);
        }
    }
}
