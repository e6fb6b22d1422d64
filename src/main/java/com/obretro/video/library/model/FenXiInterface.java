/*
 * Reports playback and ad events to a statistics server as form POSTs through OkHttpUtils, each
 * sent to hostUrl plus a path from UrlDetails. fenxiOpen has to run first, because its response
 * supplies the view id kept in View_id. The close, bubble, object-open, object-close and
 * object-click calls are skipped while View_id is still -1. fenxiBubbleScount and fenxiObjectOpen
 * also record the object_id that later calls check or send. Every request's error callback is
 * empty, and all state lives in one shared instance.
 */
package com.obretro.video.library.model;

import android.content.Context;

import com.google.gson.Gson;
import com.obretro.video.library.bean.ResOpenVideo;
import com.obretro.video.library.utils.GetClientIP;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class FenXiInterface {
    private  static FenXiInterface fenXiInterface = null;
    private String hostUrl;
    /**
     * The hostUrl is applied only on the first call; later calls return the same instance with the
     * original host, whatever they pass.
     */
    public static FenXiInterface getInstance(String hostUrl) {
        if (fenXiInterface == null) {
            fenXiInterface = new FenXiInterface();
            fenXiInterface.hostUrl = hostUrl;
        }
        return fenXiInterface;
    }
    /**
     * -1 means no open response has supplied a view id yet; only a later open response with data
     * replaces it.
     */
    private  int View_id = -1;
    /**
     * Starts at 0 as an int field default, so the checks against -1 pass until fenxiBubbleScount
     * or fenxiObjectOpen stores -1.
     */
    private  int object_id ;
    //广告开始:
    public void fenxiOpen(final Context context, String media_id, String platform_id) {
        // Sends media, platform and client IP; the asynchronous response decides View_id.
        OkHttpUtils.post()
                .url(hostUrl + UrlDetails.OpenVideo)
                .addParams("media_id", media_id)
                .addParams("platform_id", platform_id)
                .addParams("user_IP", GetClientIP.getclientIp(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Only the first entry's view_id is kept; an empty or missing data list
                        // leaves View_id as it was, so an earlier id survives.
                        ResOpenVideo res = new Gson().fromJson(response, ResOpenVideo.class);
                        if (res.getData() != null && res.getData().size() > 0) {
                            View_id = res.getData().get(0).getView_id();
                        }
                    }
                });
    }

    //广告结束;
    public void fenxiVideoClose(final Context context,String media_id, String platform_id) {
        // Skipped until an open response has set View_id.
        if (View_id != -1) {
            OkHttpUtils.post()
                    .url(hostUrl + UrlDetails.CloseVideo)
                    .addParams("media_id", media_id)
                    .addParams("platform_id", platform_id)
                    .addParams("user_IP", GetClientIP.getclientIp(context))
                    .addParams("view_id", "" + View_id)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }
                        @Override
                        public void onResponse(String response, int id) {
                        }
                    });
        }
    }
    public void fenxiBubbleScount(int object_id ,final int application_id ,final Context context,String media_id, String platform_id){
        if(View_id != -1) {
            // object_id is stored only when the request is sent, so a skipped call leaves the
            // previous object id in place.
            this.object_id = object_id;
            OkHttpUtils.post()
                    .url(hostUrl + UrlDetails.OpenBubble)
                    .addParams("media_id", media_id)
                    .addParams("platform_id", platform_id)
                    .addParams("user_IP", GetClientIP.getclientIp(context))
                    .addParams("view_id", "" + View_id)
                    .addParams("application_type", "relatedinforapp")
                    .addParams("application_id", "" + application_id)
                    .addParams("object_id", "" + object_id)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }
                        @Override
                        public void onResponse(String response, int id) {
                        }
                    });
        }
    }
    //打开底部, 商品, 红点展开式广告:
    public void fenxiObjectOpen(int object_id ,final int application_id ,final Context context,String media_id, String platform_id){
        if(View_id != -1 ) {
            this.object_id = object_id;
            OkHttpUtils.post()
                    .url(hostUrl + UrlDetails.OpenObj)
                    .addParams("media_id", media_id)
                    .addParams("platform_id", platform_id)
                    .addParams("user_IP", GetClientIP.getclientIp(context))
                    .addParams("view_id", "" + View_id)
                    .addParams("application_type", "relatedinforapp")
                    .addParams("application_id", "" + application_id)
                    .addParams("object_id", "" +object_id)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }
                        @Override
                        public void onResponse(String response, int id) {
                        }
                    });
        }
    }
    //关闭底部, 商品, 红点展开式广告:
    public void fenxiObjectClose(final Context context,String media_id, String platform_id,final int application_id,int object_id){
        // Checks the stored object_id but sends the object_id argument, so the two can differ.
        if(View_id != -1 && this.object_id != -1) {
            OkHttpUtils.post()
                    .url(hostUrl + UrlDetails.CloseObj)
                    .addParams("media_id", media_id)
                    .addParams("platform_id", platform_id)
                    .addParams("user_IP", GetClientIP.getclientIp(context))
                    .addParams("view_id", "" + View_id)
                    .addParams("application_type", "relatedinforapp")
                    .addParams("application_id", "" + application_id)
                    .addParams("object_id", "" + object_id)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }
                        @Override
                        public void onResponse(String response, int id) {
                        }
                    });
        }
    }
    //触发底部, 商品, 红点展开式广告:
    public void fenxiObjectClick(int type ,String key ,String value,String show_type ,String array_id ,final Context context,String media_id, String platform_id) {
        // Sends the object id recorded by the last bubble or object-open call. operation_content
        // joins type, key and value with "&&": type 2, key "sku" and value "15" give "2&&sku&&15".
        if (View_id != -1 && object_id != -1) {
            OkHttpUtils.post()
                    .url(hostUrl + UrlDetails.OpenObjDetail)
                    .addParams("media_id", media_id)
                    .addParams("platform_id",platform_id )
                    .addParams("user_IP", GetClientIP.getclientIp(context))
                    .addParams("view_id", "" + View_id)
                    .addParams("show_type", show_type)
                    .addParams("array_id", array_id)
                    .addParams("object_id", "" + object_id)
                    .addParams("operation_content",type+"&&"+key+"&&"+value)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }
                        @Override
                        public void onResponse(String response, int id) {
                        }
                    });
        }
    }
    //关联信息介绍信息点击
    public void fenxiRelationInfoJump(String media_id, String platform_id, int application_id, int object_id, String jumps_info){
        // Only the stored object_id is checked, and no view id or client IP is sent, so this
        // request does not wait on fenxiOpen.
        if(this.object_id != -1) {
            OkHttpUtils.post()
                    .url(hostUrl + UrlDetails.RelationInfoJump)
                    .addParams("media_id", media_id)
                    .addParams("platform_id", platform_id)
                    .addParams("application_id", "" + application_id)
                    .addParams("object_id", "" + object_id)
                    .addParams("jumps_info",jumps_info)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }
                        @Override
                        public void onResponse(String response, int id) {
                        }
                    });
        }
    }
}
