// Stand-in: Hisense pay server's answer to an auto-renew contract query.
package com.zalmevik.hitvganme.sdk.net.entrustbean;

import java.util.ArrayList;
import java.util.List;

public class EntrustResponse {
  public Response response = new Response();

  public static class Response {
    public UserEntrusts userEntrusts = new UserEntrusts();
  }

  public static class UserEntrusts {
    public List<UsrEntrust> usrEntrust = new ArrayList<>();
  }

  @Override
  public String toString() {
    return "EntrustResponse" + response.userEntrusts.usrEntrust;
  }
}
