/*
 * Picks the Activity class that should open for a content type code. getContentTypeFromJson first
 * parses a server reply into BaseBean, and getContentType takes the code directly; both then apply
 * the same eleven-entry table. Codes 4, 9 and 11 all open VideoActivity. Codes 7 and 8 open their
 * order screens only when UserInfoUtil reports a login, and LoginActivity otherwise. The chosen
 * code is left in the static dataType so other code can read it after the call.
 */
package com.belvelix.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvelix.activity.ContentEmtyActivity;
import com.belvelix.activity.HandleActivity;
import com.belvelix.activity.HuodongActivity;
import com.belvelix.activity.LoginActivity;
import com.belvelix.activity.MyRecondActivity;
import com.belvelix.activity.NewsActivity;
import com.belvelix.activity.NewsProductActivity;
import com.belvelix.activity.OrderActivity;
import com.belvelix.activity.OrderRecondActivity;
import com.belvelix.activity.ProductDetailActivity;
import com.belvelix.activity.VideoActivity;
import com.belvelix.base.App;
import com.belvelix.bean.BaseBean;

import java.lang.reflect.Type;

public class ContentTypeUtil {
    /**
     * Last content type code seen by either method; getContentTypeFromJson leaves it unchanged
     * when the reply's code isn't 0.
     */
    public static String dataType = "";

    public static Class getContentTypeFromJson(String response) {
        Class iClass = null;
        Gson gson = new Gson();
        Type type = new TypeToken<BaseBean>() {
        }.getType();
        BaseBean baseBean = gson.fromJson(response, type);
        // Only a reply code of 0 is mapped; any other code skips the table and falls through to
        // ContentEmtyActivity.
        if (baseBean.getCode() == 0) {
            dataType = baseBean.getData().getContentType();
            DebugUtil.show("myTag", "我选择的类型为" + dataType);
            if (dataType.equals("1")) {
                iClass = HuodongActivity.class;
                return iClass;
            } else if (dataType.equals("2")) {
                iClass = NewsActivity.class;
                return iClass;
            } else if (dataType.equals("3")) {
                iClass = ProductDetailActivity.class;
                return iClass;
            } else if (dataType.equals("4")) {
                iClass = VideoActivity.class;
                return iClass;
            } else if (dataType.equals("5")) {
                iClass = HandleActivity.class;
                return iClass;
            } else if (dataType.equals("6")) {
                iClass = MyRecondActivity.class;
                return iClass;
            } else if (dataType.equals("7")) {
                iClass = UserInfoUtil.isLogin(App.context) ? OrderActivity.class : LoginActivity.class;
                return iClass;
            } else if (dataType.equals("8")) {
                iClass = UserInfoUtil.isLogin(App.context) ? OrderRecondActivity.class : LoginActivity.class;
                return iClass;
            } else if (dataType.equals("9")) {
                iClass = VideoActivity.class;
                return iClass;
            } else if (dataType.equals("10")) {
                iClass = NewsProductActivity.class;
                return iClass;
            } else if (dataType.equals("11")) {
                iClass = VideoActivity.class;
                return iClass;
            }
        }
        // Reached for a non-zero reply code or an unlisted type, e.g. "12" or "".
        iClass = ContentEmtyActivity.class;
        return iClass;
    }

    /**
     * work_conf must not be null, since equals is called on it; dataType is overwritten on every
     * call, even when the code is unlisted.
     */
    public static Class getContentType(String work_conf) {
        Class iClass = null;
        dataType = work_conf;
        DebugUtil.show("myTag", "我选择的类型为" + dataType);
        if (dataType.equals("1")) {
            iClass = HuodongActivity.class;
            return iClass;
        } else if (dataType.equals("2")) {
            iClass = NewsActivity.class;
            return iClass;
        } else if (dataType.equals("3")) {
            iClass = ProductDetailActivity.class;
            return iClass;
        } else if (dataType.equals("4")) {
            iClass = VideoActivity.class;
            return iClass;
        } else if (dataType.equals("5")) {
            iClass = HandleActivity.class;
            return iClass;
        } else if (dataType.equals("6")) {
            iClass = MyRecondActivity.class;
            return iClass;
        } else if (dataType.equals("7")) {
            iClass = UserInfoUtil.isLogin(App.context) ? OrderActivity.class : LoginActivity.class;
            return iClass;
        } else if (dataType.equals("8")) {
            iClass = UserInfoUtil.isLogin(App.context) ? OrderRecondActivity.class : LoginActivity.class;
            return iClass;
        } else if (dataType.equals("9")) {
            iClass = VideoActivity.class;
            return iClass;
        } else if (dataType.equals("10")) {
            iClass = NewsProductActivity.class;
            return iClass;
        } else if (dataType.equals("11")) {
            iClass = VideoActivity.class;
            return iClass;
        } else {
            iClass = ContentEmtyActivity.class;
            return iClass;

        }
    }
}
