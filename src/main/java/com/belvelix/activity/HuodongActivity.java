/*
 * Shows a paged gallery of activity pictures decoded from the "data" extra as ActivitysBean JSON.
 * Each content item becomes an ImageView that Picasso fills from its picture URL, and the list of
 * views is handed to the HuodongViewPager adapter on the bound pager. When there is more than one
 * item, the arrows and a "current / total" indicator are shown, and the page listener keeps the
 * current number in step with the selected page. Without data the screen switches to the empty
 * layout.
 */
package com.belvelix.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvelix.R;
import com.belvelix.adapter.HuodongViewPager;
import com.belvelix.bean.ActivitysBean;
import com.belvelix.utils.DebugUtil;
import com.open.androidtvwidget.view.ViewPagerTV;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HuodongActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.act_huodong_iv_left)
    ImageView mActDogChannelIvLeft;
    @BindView(R.id.act_huodong_iv_right)
    ImageView mActDogChannelIvRight;
    @BindView(R.id.act_huodong_vp)
    ViewPagerTV mActHuodongVp;
    @BindView(R.id.act_huodong_tv_current)
    TextView mActHuodongTvCurrent;
    @BindView(R.id.act_huodong_tv_sum)
    TextView mActHuodongTvSum;
    @BindView(R.id.act_huodong_ln)
    LinearLayout mActHuodongLn;


    HuodongViewPager huodongViewPagerAdapter;
    List<View> views;
    /**
     * One-based starting value for the indicator, used only for the first label; onPageSelected
     * receives the pager index as its own parameter of the same name.
     */
    int position = 1;
    /**
     * Replaced with the item count only when there is more than one item.
     */
    int sum = 5;
    private String TAG = HuodongActivity.class.getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huodong);
        ButterKnife.bind(this);

        views = new ArrayList<>();

        String jsondata = getIntent().getStringExtra("data");
        Gson gson = new Gson();
        Type type = new TypeToken<ActivitysBean>() {
        }.getType();
        ActivitysBean bean = gson.fromJson(jsondata, type);
        if (bean.getData() != null) {
            DebugUtil.show("myTag", "huoddong activity on create");
            for (int i = 0; i < bean.getData().getContentList().size(); i++) {
                // fit defers the load until the ImageView is measured, and centerCrop then scales
                // the picture to fill it; views are added in list order, so page i shows item i.
                ImageView imageView = new ImageView(this);
                //图片布局
                Picasso.with(this).load(bean.getData().getContentList().get(i).getActivityPicUrl()).fit().centerCrop().into
                        (imageView);
                views.add(imageView);
            }
            // With a single item, the arrows and indicator keep the visibility set in the layout.
            // Example: three items show " / 3" and "1".
            if (bean.getData().getContentList().size() > 1) {
                mActHuodongLn.setVisibility(View.VISIBLE);
                mActDogChannelIvLeft.setVisibility(View.VISIBLE);
                mActDogChannelIvRight.setVisibility(View.VISIBLE);
                sum = bean.getData().getContentList().size();
                mActHuodongTvSum.setText(" / " + sum);
                mActHuodongTvCurrent.setText("" + position);
            }
            huodongViewPagerAdapter = new HuodongViewPager(views);
            mActHuodongVp.setAdapter(huodongViewPagerAdapter);
            mActHuodongVp.addOnPageChangeListener(this);
        } else {
            DebugUtil.show("myTag", "没有内容");
            // After the layout is replaced, the bound fields still point at views of the previous
            // layout.
            setContentView(R.layout.default_empty_layout);
        }


    }


    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pager indices start at 0, so selecting index 2 of three pages shows 3.
        mActHuodongTvCurrent.setText("" + (position + 1));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
