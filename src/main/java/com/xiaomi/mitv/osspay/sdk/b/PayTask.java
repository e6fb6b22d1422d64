/*
 * Runs one payment request off the main thread and reports the outcome on the main thread through
 * the callback. requestPay turns the request's result, or a thrown b, into an a. When a() is zero
 * it builds a PayOrder with the helper. deliver then calls onSuccess or onError.
 */
package com.xiaomi.mitv.osspay.sdk.b;

import android.os.AsyncTask;
import android.os.Bundle;

import com.xiaomi.mitv.osspay.sdk.a.b;
import com.xiaomi.mitv.osspay.sdk.data.PayOrder;
import com.xiaomi.mitv.osspay.sdk.data.a;
import com.xiaomi.mitv.osspay.sdk.proxy.PayCallback;

class PayTask extends AsyncTask<Void, Void, a> {

    private final d request;

    final PayHelper helper;

    private final PayCallback callback;

    PayTask(PayHelper payHelper, d request, PayCallback callback) {
        this.helper = payHelper;
        this.request = request;
        this.callback = callback;
    }

    @Override
    protected a doInBackground(Void... v) {
        return requestPay();
    }

    @Override
    protected void onPostExecute(a result) {
        deliver(result);
    }

    protected a requestPay(Void... v) {
        try {
            a ret = (a) request.a();
            if (ret.a() == 0) {
                return new a(0, null, helper.toPayOrder((Bundle) ret.c()));
            } else {
                return new a(ret.a(), ret.b());
            }
        } catch (b e) {
            return new a(e.a(), e.getMessage());
        }
    }

    protected void deliver(a result) {
        // With no callback, the result is dropped.
        if (callback == null) {
            return;
        }
        if (result.a() == 0) {
            callback.onSuccess((PayOrder) result.c());
        } else {
            callback.onError(result.a(), result.b());
        }
    }
}
