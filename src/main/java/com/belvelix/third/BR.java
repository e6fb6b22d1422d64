/*
 * Binding-variable ids for this module; only _all is defined, and its value is 0.
 */
package com.belvelix.third;

public class BR {
  public static final int _all = 0;
}
