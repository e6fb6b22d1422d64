/*
 * Routes a video payload passed in the "data" extra to the matching channel screen and forwards
 * the unchanged JSON together with the "specialId" extra. The payload is parsed with Gson. Code 0
 * with content type "1" opens DogChannelActivity, and type "2" opens FunChannelActivity. In both
 * cases this activity finishes, so Back does not return to it. Any other outcome shows the empty
 * layout.
 */
package com.belvelix.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvelix.R;
import com.belvelix.bean.VideoBean;
import com.belvelix.utils.DebugUtil;

import java.lang.reflect.Type;

/**
 * 按视频类型跳转到对应频道，数据为空时显示空提示
 */

public class HandleActivity extends BaseActivity {
    static final String TAG = HandleActivity.class.getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String jsonData = intent.getStringExtra("data");
        String specialId = intent.getStringExtra("specialId");

        parseResponse(jsonData, specialId);
    }

    private void parseResponse(String jsonData, String specialId) {
        //parse response
        DebugUtil.show(TAG, jsonData);
        Gson gson = new Gson();
        Type type = new TypeToken<VideoBean>() {
        }.getType();
        VideoBean videoBean = gson.fromJson(jsonData, type);
        // No layout is set before this point, so the screen stays blank until a route is taken or
        // the empty layout is shown.
        if (videoBean.getCode() == 0 && videoBean.getData() != null) {
            if (videoBean.getData().getContentVideoType().equals("1")) {
                Intent intent = new Intent(this, DogChannelActivity.class);
                intent.putExtra("data", jsonData);
                intent.putExtra("specialId", specialId);
                startActivity(intent);
                finish();
            } else if (videoBean.getData().getContentVideoType().equals("2")) {
                Intent intent = new Intent(this, FunChannelActivity.class);
                intent.putExtra("data", jsonData);
                intent.putExtra("specialId",specialId);
                startActivity(intent);
                finish();
            } else {
                setContentView(R.layout.default_empty_layout);
            }
        } else {
            setContentView(R.layout.default_empty_layout);
        }
    }
}
