/*
 * Shows a HuanPayView payment page built from the Intent extras. The integer "huan" extra decides
 * how the account and validation fields are filled. While the view is visible, the Back key is
 * passed to the page's own handler instead of closing the activity.
 */
package cn.velsalin;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import tv.huan.huanpay4.HuanPayView;
import tv.huan.huanpay4.been.PayInfo;
import tv.huan.huanpay4.util.BigpadUtil;

/**
 * h5网页pay
 */
public class BCHuanPaymentActivity extends FragmentActivity {

	HuanPayView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bchuan_payment);

		webView = (HuanPayView) this.findViewById(R.id.webview);
		PayInfo payInfo = new PayInfo();
		Intent intent = getIntent();
		payInfo.appSerialNo = intent.getStringExtra("appSerialNo");
		payInfo.appPayKey = intent.getStringExtra("appPayKey");
		payInfo.productName = intent.getStringExtra("productName");
		payInfo.productCount = intent.getStringExtra("productCount");
		payInfo.productPrice = intent.getStringExtra("productPrice");
		payInfo.noticeUrl = intent.getStringExtra("noticeUrl");

		// md5 signing is used for every type.
		payInfo.signType = "md5";

		// Type 1 uses fixed values and type 2 reads each field through BigpadUtil; any other
		// value, including the default 0, leaves these four fields unset.
		int type = intent.getIntExtra("huan",0);
		if (type == 1){
			payInfo.validateType = "HUAN372";

			payInfo.termUnitParam = "Hisense+Vision-TV";

			payInfo.accountID = "DOGTV000000"; //User-Key

			payInfo.validateParam = "DOGTV000000";
		}else if (type == 2){
			BigpadUtil utils = new BigpadUtil();

			payInfo.validateType = "BIGPAD";

			payInfo.termUnitParam = utils.getBigpadInfo(this, utils.URI_DM);

			payInfo.accountID = utils.getBigpadInfo(this, utils.URI_UNAME); //User-Key

			// 大屏唯一号+"|"+TK+"|"+渠道号+"|"+渠道key
			payInfo.validateParam = utils.getBigpadInfo(this, utils.URI_UNAME) +"|"+ utils.getBigpadInfo(this, utils.URI_UTK) + "|" + utils.getBigpadInfo(this,  utils.URI_APPID) + "|" + utils.getBigpadInfo(this,  utils.URI_APPKEY);

		}
		webView.load(this, payInfo);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		try {
			if (keyCode == KeyEvent.KEYCODE_BACK) { // 捕捉返回按键
				if (webView.getVisibility() == View.VISIBLE) {
					// Back is handed to the page's onKeyBack script and consumed, so it does not
					// close the activity.
					webView.loadUrl("javascript:onKeyBack()");
					return true;
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception while forwarding returns false instead of falling through to the
			// default handling.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
