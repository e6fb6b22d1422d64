package com.belvelix.base.contract;

/**
 * RxBus event: the user has logged in.
 */
public class _Login {
}
