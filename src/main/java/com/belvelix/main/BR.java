/*
 * Defines one binding id, _all = 0, which DataBinderMapperImpl maps back to the name "_all".
 */
package com.belvelix.main;

public class BR {
  public static final int _all = 0;
}
