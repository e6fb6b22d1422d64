package com.belvelix.base.contract;

/**
 * RxBus event: the user has logged out.
 */
public class _LoginOut {
}
