// Stand-in: Xiaomi TV pay SDK's (obfuscated) service answer: code, message, payload.
package com.xiaomi.mitv.osspay.sdk.data;

public class a {
  private final int code;
  private final String message;
  private final Object payload;

  public a(int code, String message) {
    this(code, message, null);
  }

  public a(int code, String message, Object payload) {
    this.code = code;
    this.message = message;
    this.payload = payload;
  }

  /** The code: 0 when paid. */
  public int a() {
    return code;
  }

  public String b() {
    return message;
  }

  public Object c() {
    return payload;
  }
}
