package com.belvelix.base.contract;

/**
 * RxBus event: the user asks to open VIP; the home screen shows the pay page.
 */
public class _OpenVIP {
}
