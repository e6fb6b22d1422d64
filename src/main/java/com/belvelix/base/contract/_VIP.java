package com.belvelix.base.contract;

/**
 * RxBus event: a VIP purchase has succeeded; screens re-read the VIP status.
 */
public class _VIP {
}
