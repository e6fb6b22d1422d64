/*
 * Shows the privacy notice that has to be accepted before the main screen opens. Agreeing is only
 * possible with the checkbox ticked, and it stores the IS_CONFIRMPRIVACY flag that SplashActivity
 * reads on later launches, then routes to /main/Main. Focus on the notice text only recolours the
 * underlined agreement titles. A click on the notice opens PrivacyStatementDetailsActivity, and
 * the exit button ends the whole app.
 */
package com.belvelix.ad.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belvelix.ad.R;
import com.belvelix.ad.databinding.ActivityPrivacyStatementBindingImpl;
import com.belvelix.base.base.BaseAutoSizeActivity;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class PrivacyStatementActivity
    extends BaseAutoSizeActivity<ActivityPrivacyStatementBindingImpl, BaseViewModel> {
  @Override
  public int initContentView(Bundle savedInstanceState) {
    return R.layout.activity_privacy_statement;
  }

  @Override
  public void initData() {
    super.initData();
  }

  @Override
  public int initVariableId() {
    return 0;
  }

  @Override
  public void initViewObservable() {
    super.initViewObservable();
    // Both branches set the same notice and differ only in the font colour of the underlined
    // titles, so the highlight follows remote-control focus; keep the two HTML texts in step when
    // editing either one.
    binding.tv1.setOnFocusChangeListener((v, hasFocus) -> {
      if (hasFocus) {
        binding.tv1.setText(Html.fromHtml(""
            + "<p>\n"
            + "    请充分阅读并理解<u><font color='#EF8201'>《萌宠TV用户协议》和《萌宠TV隐私政策》</font></u>，您可借此了解我们收集、使用、存储和共享您个人信息的情况，以及您所享有的相关权利。\n"
            + "</p>\n"
            + "<p>\n"
            + "    1、我们会收集设备信息、日志信息、联系方式等，用于信息推送、权益领取以及提供特定的功能和服务。\n"
            + "</p>\n"
            + "<p>\n"
            + "    2、我们会按照《萌宠TV隐私政策》各项约定收集、使用、存储、保护、共享您的个人信息。\n"
            + "</p>\n"
            + "<p>\n"
            + "    <br/>\n"
            + "</p>"));
      } else {
        binding.tv1.setText(Html.fromHtml(""
            + "<p>\n"
            + "    请充分阅读并理解<u><font color='#333333'>《萌宠TV用户协议》和《萌宠TV隐私政策》</font></u>，您可借此了解我们收集、使用、存储和共享您个人信息的情况，以及您所享有的相关权利。\n"
            + "</p>\n"
            + "<p>\n"
            + "    1、我们会收集设备信息、日志信息、联系方式等，用于信息推送、权益领取以及提供特定的功能和服务。\n"
            + "</p>\n"
            + "<p>\n"
            + "    2、我们会按照《萌宠TV隐私政策》各项约定收集、使用、存储、保护、共享您的个人信息。\n"
            + "</p>\n"
            + "<p>\n"
            + "    <br/>\n"
            + "</p>"));
      }
    });
    //点击跳转到协议详情
    binding.tv1.setOnClickListener(v -> {
      Intent intent = new Intent(this, PrivacyStatementDetailsActivity.class);
      startActivity(intent);
    });

    //点击同意并使用
    binding.agreeAndGo.setOnClickListener(v -> {
      // Pressing agree with the checkbox unticked only shows a toast; the flag is not written and
      // this screen stays open.
      if (binding.checkbox.isChecked()) {
        gotoMain();
      } else {
        ToastUtils.showShort("请您先勾选同意协议按钮");
      }
    });
    //点击退出应用
    binding.exitApp.setOnClickListener(v -> exitApp());
  }

  private void gotoMain() {
    // Written before navigating so the next SplashActivity launch skips this screen; finish() then
    // removes it from the back stack so Back cannot return here.
    SPUtils.getInstance().put("IS_CONFIRMPRIVACY", true);
    ARouter.getInstance().build("/main/Main").navigation();
    finish();
  }

  private void exitApp() {
    AppUtils.exitApp();
  }
}
