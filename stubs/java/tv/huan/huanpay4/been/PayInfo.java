// Stand-in: Huan pay SDK's order description.
package tv.huan.huanpay4.been;

public class PayInfo {
  public String appSerialNo;
  public String appPayKey;
  public String productName;
  public String productCount;
  public String productPrice; // in cents
  public String noticeUrl;
  public String signType;
  public String validateType;
  public String termUnitParam;
  public String accountID;
  public String validateParam;
}
