/*
 * Starts a payment. pay packs the order fields and the preview flag into a Bundle and passes it to
 * the client, which returns the request. That request then runs on a PayTask in the AsyncTask
 * thread pool. setPreview must be called before pay to affect that call. PayTask uses toPayOrder
 * to turn a result Bundle into a PayOrder.
 */
package com.xiaomi.mitv.osspay.sdk.b;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.xiaomi.mitv.osspay.sdk.data.PayOrder;
import com.xiaomi.mitv.osspay.sdk.proxy.PayCallback;

/**
 * 支付主类，为支付入口
 *
 */
public class PayHelper {

    private a client;

    private boolean preview = false;

    public PayHelper(Context context) {
        client = new a(context);
    }

    public void pay(long appId, String corderId, String productName, long payFee, String orderDesc, String data, PayCallback callback) {
        Bundle params = new Bundle();
        params.putBoolean("extra_preview", preview);
        params.putLong("extra_appid", appId);
        params.putLong("extra_price", payFee);
        params.putString("extra_data", data);
        params.putString("extra_corderId", corderId);
        params.putString("extra_orderDesc", orderDesc);
        params.putString("extra_productName", productName);

        d request = client.a(params);
        PayTask task = new PayTask(this, request, callback);
        // The thread pool executor lets several payments run at once instead of queueing on
        // AsyncTask's serial default executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void setPreview(boolean isPreviewAPK) {
        this.preview = isPreviewAPK;
    }

    public boolean isAvailable() {
        return client.a();
    }

    PayOrder toPayOrder(Bundle resultBundle) {
        // A null result Bundle gives null order ids and zero times and fee rather than failing.
        String mi_orderId = resultBundle != null ? resultBundle.getString("mi_orderId") : null;
        String cid_orderId = resultBundle != null ? resultBundle.getString("customer_orderId") : null;
        long paytime = resultBundle != null ? resultBundle.getLong("paytime") : 0;
        long payfee = resultBundle != null ? resultBundle.getLong("payfee") : 0;
        long createtime = resultBundle != null ? resultBundle.getLong("createtime") : 0;

        PayOrder payOrder = new PayOrder(mi_orderId, cid_orderId, paytime, createtime, payfee);
        return payOrder;
    }
}
