// Stand-in: Yunos/Ali TV pay SDK's auto-renew cancel callback.
package com.yunos.tv.apppaysdk.business.listener;

import com.yunos.tv.apppaysdk.business.bean.BusinessError;

public interface CancelMonthlyOrderCallBack {
  void requestFailure(String message, Exception e);

  void cancelFailed(BusinessError error);

  void cancelSuccess(String orderNo);
}
