/*
 * Builds the payment request for one VIP item. It composes a channel-specific bill number,
 * converts prices to cents, chooses the order type and fills extra key-value fields. Every call
 * writes into and returns the same static PayParams and optional map, so the next call overwrites
 * the result of an earlier one. Callers should read or copy the result before calling again.
 */
package com.belvelix.payui.utils;

import com.belvelix.base.network.entity.VipBean;
import com.belvelix.pay.BCPay;
import com.belvelix.pay.entity.BCReqParams;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BillUtils {
    static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS",
            Locale.CHINA);
    static final BCPay.PayParams payParams = new BCPay.PayParams();
    static final Map<String, String> optional = new HashMap<>();
    public static String APP_NAME = "萌宠TV";

    public static BCPay.PayParams getBillPayParams(String specialId, String contentType, String userId,
                                                   BCReqParams.BCChannelTypes channelType,
                                                   VipBean.ContentListBean contentListBean) {
        StringBuilder sb = new StringBuilder();
        StringBuilder dbbillnum = new StringBuilder();
        // Each case writes its own bill number format. dangbeiBillNum is filled only for the
        // DANGBEI group and KUAIZHI, and a channel with no case leaves both numbers empty.
        switch (channelType) {
            case DANGBEI:
            case YUNOS://阿里
            case SONY://索尼
            case PHILIPS: //飞利浦
                // For example, user u1, special s2, content type c, vipId 7 and vipType 1 give
                // u1_s2_c_7_1_DB.
                sb.append(userId);
                sb.append("_");
                sb.append(specialId);
                sb.append("_");
                sb.append(contentType);
                sb.append("_");
                sb.append(contentListBean.getVipId());
                sb.append("_");
                sb.append(contentListBean.getVipType());
                sb.append("_");
                sb.append("DB");
                // The second number joins the current millis directly to the vipId with no
                // separator, then adds _ and the user id.
                dbbillnum.append(System.currentTimeMillis());
                dbbillnum.append(contentListBean.getVipId());
                dbbillnum.append("_");
                dbbillnum.append(userId);

                break;
            case ALPAY:
                // The format is prefix, current millis, then user id, with no separators, for
                // example ALIOTT<millis>u1; KUKAI, HISENSE and TCL follow the same pattern.
                sb.append("ALIOTT");
                sb.append(System.currentTimeMillis());
                sb.append(userId);
                break;
            case XIAOMI:
                // XIAOMI and KUAIZHI share one underscore-joined format that starts with the
                // millis and ends with vipName and vipDay.
                sb.append(System.currentTimeMillis());
                sb.append("_");
                sb.append(userId);
                sb.append("_");
                sb.append(specialId);
                sb.append("_");
                sb.append(contentType);
                sb.append("_");
                sb.append(contentListBean.getVipId());
                sb.append("_");
                sb.append(contentListBean.getVipName());
                sb.append("_");
                sb.append(contentListBean.getVipDay());

                break;
            case KUKAI:
                sb.append("CoocaaOTT");
                sb.append(System.currentTimeMillis());
                sb.append(userId);
                break;
            case KUAIZHI: //快智
                sb.append(System.currentTimeMillis());
                sb.append("_");
                sb.append(userId);
                sb.append("_");
                sb.append(specialId);
                sb.append("_");
                sb.append(contentType);
                sb.append("_");
                sb.append(contentListBean.getVipId());
                sb.append("_");
                sb.append(contentListBean.getVipName());
                sb.append("_");
                sb.append(contentListBean.getVipDay());
                dbbillnum.append(System.currentTimeMillis());
                dbbillnum.append(contentListBean.getVipId());
                dbbillnum.append(userId);
                break;
            case HISENSE://海信
                sb.append("HisenseOTT");
                sb.append(System.currentTimeMillis());
                sb.append(userId);
                break;
            case TCL://TCL
                sb.append("TclOTT");
                sb.append(System.currentTimeMillis());
                sb.append(userId);
                break;
        }

        payParams.billNum = sb.toString();
        payParams.dangbeiBillNum = dbbillnum.toString();
        payParams.productId = contentListBean.getVipId();
        // Title and description both prefix the VIP name with APP_NAME, so changing that public
        // field changes every later bill.
        payParams.billTitle = APP_NAME + contentListBean.getVipName();
        payParams.billDesc = APP_NAME + contentListBean.getVipName();
        // Prices are decimal strings rounded to the nearest cent, for example "12.5" gives 1250.0
        // and "19.90" 1990.0. A null or non-numeric string throws here.
        double billRealfee = Math.round(Double.parseDouble(contentListBean.getVipMoney()) * 100);
        // firstMoney is parsed even when its fee is not used, so it must be numeric for every
        // item.
        double billTotalFee = Math.round(Double.parseDouble(contentListBean.getFirstMoney()) * 100);
        // The first-purchase price applies only to a non-zero vipType with firstStatus 0. For
        // example, vipMoney 30 and firstMoney 1 then give a total fee of 100 and a real fee of
        // 3000, while firstStatus 1 gives 3000 for both.
        payParams.billTotalFee = contentListBean.getVipType() == 0 ||
                contentListBean.getFirstStatus() != 0 ?
                (int) billRealfee : (int) (billTotalFee);
        // The real fee is always vipMoney in cents.
        payParams.billRealFee = (int) billRealfee;
        // vipType 0 is a one-off normal order; any other value is a monthly order.
        payParams.order_type = contentListBean.getVipType() == 0 ?
                BCPay.PayParams.OrderType.NORMAL_ORDER : BCPay.PayParams.OrderType.MONTH_ORDER;
        payParams.channelType = channelType;
        // The map is shared, so every key is rewritten on each call; buyType is always 0.
        optional.put("deviceId", "System_device_id_000");
        optional.put("userId", userId);
        optional.put("specialId", specialId);
        optional.put("contentType", contentType);
        optional.put("vipId", contentListBean.getVipId());
        optional.put("vipName", contentListBean.getVipName());
        optional.put("vipDay", contentListBean.getVipDay());
        optional.put("buyType", "0");
        payParams.optional = optional;
        return payParams;
    }

}
