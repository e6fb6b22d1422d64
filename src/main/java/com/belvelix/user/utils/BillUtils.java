/*
 * Builds the payment request for one VIP plan on one payment channel. getBillPayParams composes an
 * order number, and for some channels a second bill number, from the time, user, device and plan
 * fields in a layout chosen by channel. It then converts prices to cents, picks the total fee and
 * order type from the plan's type and first-purchase status, and attaches extra fields. The
 * returned object and its optional map are static, so each call overwrites them and returns the
 * same instance.
 */
package com.belvelix.user.utils;

import com.belvelix.base.network.entity.VipBean;
import com.belvelix.pay.BCPay;
import com.belvelix.pay.entity.BCReqParams;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BillUtils {

    static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);
    /**
     * This is one shared instance, so results a caller already holds change when this method is
     * called again.
     */
    static final BCPay.PayParams payParams = new BCPay.PayParams();
    /**
     * Each call puts the same eight keys again, replacing the previous call's values.
     */
    static final Map<String, String> optional = new HashMap<>();

    public static String APP_NAME = "萌宠TV";

    public static BCPay.PayParams getBillPayParams(String deviceId, String deviceType, String user_uid, BCReqParams.BCChannelTypes payType, VipBean.ContentListBean contentListBean) {

        // billNum is filled only for the DANGBEI group and KUAIZHI, so dangbeiBillNum is an empty
        // string for other channels; a channel reaching default leaves both empty.
        StringBuilder orderNum = new StringBuilder();
        StringBuilder billNum = new StringBuilder();
        //生成
        switch (payType) {
            case XIAOMI://小米
                // With time T, uid u1, device d9, type tv, vipId 3, name Gold and day 30 this
                // gives "T_u1_d9_tv_3_Gold_30".
                orderNum.append(System.currentTimeMillis());
                orderNum.append("_");
                orderNum.append(user_uid);
                orderNum.append("_");
                orderNum.append(deviceId);
                orderNum.append("_");
                orderNum.append(deviceType);
                orderNum.append("_");
                orderNum.append(contentListBean.getVipId());
                orderNum.append("_");
                orderNum.append(contentListBean.getVipName());
                orderNum.append("_");
                orderNum.append(contentListBean.getVipDay());
                break;
            case KUKAI://酷开
                // Prefix, time and uid are joined without separators, e.g. "CoocaaOTT" + T + "u1";
                // TCL, HISENSE and ALPAY use the same layout with their own prefixes.
                orderNum.append("CoocaaOTT");
                orderNum.append(System.currentTimeMillis());
                orderNum.append(user_uid);
                break;
            // These four channels share one layout: the order number has no time and ends in "DB",
            // while the separate bill number begins with the time.
            case YUNOS:
            case SONY:
            case PHILIPS:
            case DANGBEI://当贝
                orderNum.append(user_uid);
                orderNum.append("_");
                orderNum.append(deviceId);
                orderNum.append("_");
                orderNum.append(deviceType);
                orderNum.append("_");
                orderNum.append(contentListBean.getVipId());
                orderNum.append("_");
                orderNum.append(contentListBean.getVipType());
                orderNum.append("_");
                orderNum.append("DB");

                // There is no separator between time and vipId, so T, vipId 7 and uid u1 give
                // "T7_u1".
                billNum.append(System.currentTimeMillis());
                billNum.append(contentListBean.getVipId());
                billNum.append("_");
                billNum.append(user_uid);
                break;
            case TCL:
                orderNum.append("TclOTT");
                orderNum.append(System.currentTimeMillis());
                orderNum.append(user_uid);
                break;
            case HISENSE:
                orderNum.append("HisenseOTT");
                orderNum.append(System.currentTimeMillis());
                orderNum.append(user_uid);
                break;
            case KUAIZHI:
                orderNum.append(System.currentTimeMillis());
                orderNum.append("_");
                orderNum.append(user_uid);
                orderNum.append("_");
                orderNum.append(deviceId);
                orderNum.append("_");
                orderNum.append(deviceType);
                orderNum.append("_");
                orderNum.append(contentListBean.getVipId());
                orderNum.append("_");
                orderNum.append(contentListBean.getVipName());
                orderNum.append("_");
                orderNum.append(contentListBean.getVipDay());

                // The order number matches XIAOMI's layout, and the added bill number has no
                // separators at all.
                billNum.append(System.currentTimeMillis());
                billNum.append(contentListBean.getVipId());
                billNum.append(user_uid);
                break;
            case ALPAY:
                orderNum.append("ALIOTT");
                orderNum.append(System.currentTimeMillis());
                orderNum.append(user_uid);
                break;
            default:
                break;
        }
        payParams.billNum = orderNum.toString();
        payParams.dangbeiBillNum = billNum.toString();
        //商品ID
        payParams.productId = contentListBean.getVipId();
        payParams.billTitle = APP_NAME + contentListBean.getVipName();
        payParams.billDesc = APP_NAME + contentListBean.getVipName();
        // Prices are decimal strings rounded to the nearest cent, e.g. "12.5" gives 1250 and
        // "19.90" 1990. A null or non-numeric price throws.
        double vipfee = Math.round(Double.parseDouble(contentListBean.getVipMoney()) * 100);

        // realfee is the first-purchase price in cents, rounded the same way.
        double realfee = Math.round(Double.parseDouble(contentListBean.getFirstMoney()) * 100);
        // A non-zero vipType with firstStatus 0 charges the first-purchase price in total, e.g.
        // firstMoney "9.9" gives 990; otherwise the regular price is charged. billRealFee below is
        // always the regular price.
        if (contentListBean.getVipType() != 0) {
            if (contentListBean.getFirstStatus() == 0) {
                payParams.billTotalFee = (int) realfee;
            } else {
                payParams.billTotalFee = (int) vipfee;
            }
        } else {
            payParams.billTotalFee = (int) vipfee;

        }
        payParams.billRealFee = (int) vipfee;
        //支付类型
        payParams.order_type = contentListBean.getVipType() == 0 ? BCPay.PayParams.OrderType.NORMAL_ORDER : BCPay.PayParams.OrderType.MONTH_ORDER;
        //支付方式
        payParams.channelType = payType;

        // 自定义参数
        optional.put("deviceId", "System_device_id_000");
        // The caller's deviceId goes under specialId and deviceType under contentType, while the
        // deviceId key holds a fixed value.
        optional.put("userId", user_uid);
        optional.put("specialId", deviceId);
        optional.put("contentType", deviceType);
        optional.put("vipId", contentListBean.getVipId());
        optional.put("vipName", contentListBean.getVipName());
        optional.put("vipDay", contentListBean.getVipDay());
        optional.put("buyType", "0");
        // The shared map itself is attached, not a copy.
        payParams.optional = optional;

        return payParams;
    }

}
