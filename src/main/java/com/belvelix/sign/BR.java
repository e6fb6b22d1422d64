/*
 * Data binding property ids; id 0, _all, stands for every property.
 */
package com.belvelix.sign;

public class BR {
  public static final int _all = 0;
}
