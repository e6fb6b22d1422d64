/*
 * Lets an asynchronous task hand its finished result to the caller.
 */
package com.belvelix.pay.async;

/**
 * Function: 异步任务的回调的抽象接口
 */
@SuppressWarnings({"unused"})
public interface BCCallback {

	void done(BCResult result);

}
