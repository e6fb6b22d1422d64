package com.belvelix.pay.async;

/**
 * Function: 异步任务结果的抽象关联接口
 */
@SuppressWarnings("unused")
public interface BCResult {

}
