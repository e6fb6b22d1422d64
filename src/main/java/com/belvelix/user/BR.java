/*
 * Holds data-binding variable IDs; the only entry is the catch-all _all at zero.
 */
package com.belvelix.user;

public class BR {
  public static final int _all = 0;
}
