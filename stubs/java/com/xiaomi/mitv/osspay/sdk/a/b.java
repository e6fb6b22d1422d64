// Stand-in: Xiaomi TV pay SDK's (obfuscated) service error.
package com.xiaomi.mitv.osspay.sdk.a;

public class b extends Exception {
  private final int code;

  public b(int code, String message) {
    super(message);
    this.code = code;
  }

  public int a() {
    return code;
  }
}
