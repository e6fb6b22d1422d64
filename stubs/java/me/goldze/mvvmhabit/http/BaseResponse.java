// Replacement stand-in for the mvvmhabit library member me.goldze.mvvmhabit.http.BaseResponse.
package me.goldze.mvvmhabit.http;

/**
 * Envelope of every API answer, read by Gson from JSON of the form
 * {"code": 200, "message": "...", "result": ...}. code 200 means the request succeeded.
 */
public class BaseResponse<T> {

  private int code;
  private String message;
  private T result;

  public boolean isOk() {
    return code == 200;
  }

  public T getResult() {
    return result;
  }

  public String getMessage() {
    return message;
  }
}
