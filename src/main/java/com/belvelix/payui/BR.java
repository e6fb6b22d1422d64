/*
 * Declares the sole binding-variable id, _all, with value 0.
 */
package com.belvelix.payui;

public class BR {
  public static final int _all = 0;
}
