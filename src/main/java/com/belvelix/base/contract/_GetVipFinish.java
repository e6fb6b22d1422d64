package com.belvelix.base.contract;

/**
 * RxBus event: the get-VIP QR code screen has closed; screens re-read the user info.
 */
public class _GetVipFinish {
}
