/*
 * Holds the data binding id constant, where _all is id 0.
 */
package com.belvelix.pay;

public class BR {
  public static final int _all = 0;
}
