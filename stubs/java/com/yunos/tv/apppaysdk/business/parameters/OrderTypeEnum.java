// Stand-in: Yunos/Ali TV pay SDK's order kinds.
package com.yunos.tv.apppaysdk.business.parameters;

public enum OrderTypeEnum {
  DEFAULT_ORDER, MONTHLY_ORDER
}
