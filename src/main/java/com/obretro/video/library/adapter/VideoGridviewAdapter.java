/*
 * Feeds a grid of at most four video tiles, each built from a map with "image", "title" and "url"
 * entries. getView inflates or reuses a tile, loads its image with Glide and sets its title. It
 * attaches a click listener that opens the tile's url through a VIEW intent, but only when
 * hasBrowser finds a browsable activity for an http URI. It also attaches a focus listener that
 * enlarges the tile and shows its second child while it holds focus. Binding position 0 requests
 * focus, so the grid starts on the first tile.
 */
package com.obretro.video.library.adapter;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obretro.video.library.R;
import com.obretro.video.library.bean.VideoDetails;
import com.obretro.video.library.model.template.ProductInfoView03;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoGridviewAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Each map is read by key: "image" goes to Glide as an Object, "title" is cast to
     * CharSequence, and "url" is turned into a string with +"" before use.
     */
    private List<HashMap<String,Object>> maps;
    private ProductInfoView03 productInfoView03;
    private ArrayList<VideoDetails> objects = new ArrayList<>();
    private final Activity activity;

    public VideoGridviewAdapter(Activity activity, Context context,List<HashMap<String,Object>> maps){
        this.context = context;
        this.maps = maps;
        this.activity = activity;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Caps the grid at four tiles: six maps report 4 and three maps report 3, so maps past
        // index 3 are never bound.
        return maps.size()<=4?maps.size():4;
    }

    @Override
    public Object getItem(int position) {
        // Returns the raw map for the position; it is not checked against the four-tile cap.
        return maps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows whatever map sits at that index.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The three child views are cached in the view's tag, so a recycled tile skips the
        // findViewById lookups.
        if (convertView==null){
            viewHolder = new ViewHolder();
            // Inflated without a parent, so the layout_ attributes on the item layout's root are
            // not applied by the inflater.
            convertView = layoutInflater.inflate(R.layout.item_video_gridview,null);
            viewHolder.focusView = (FrameLayout) convertView.findViewById(R.id.focus_view);
            viewHolder.icon = (ImageView)convertView.findViewById(R.id.video_icon);
            viewHolder.title = (TextView)convertView.findViewById(R.id.video_title);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Whatever object the map holds under "image" is what Glide tries to load.
        Glide.with(context).load(maps.get(position).get("image")).into(viewHolder.icon);
        viewHolder.title.setText((CharSequence)maps.get(position).get("title"));
        // Both listeners are set again on every bind, replacing those from the view's earlier
        // position, so each captures the current position.
        viewHolder.focusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no browser installed a click does nothing.
                if (hasBrowser(VideoGridviewAdapter.this.context)) {
                    // Because of +"", a missing or null url becomes the text "null" and passes
                    // this test; only an actual empty string skips the launch.
                    if (!(VideoGridviewAdapter.this.maps.get(position).get("url")+"").equals("")){
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(VideoGridviewAdapter.this.maps.get(position).get("url")+"");
                        intent.setData(content_url);
                        // Catching ActivityNotFoundException stops a click from crashing when a
                        // browser exists but nothing handles this particular URI.
                        try {
                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        viewHolder.focusView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The frame's second child is shown and raised above its siblings while the tile
                // is focused, and hidden again on focus loss.
                if (hasFocus) {
                    ((FrameLayout) v).getChildAt(1).setVisibility(View.VISIBLE);
                    ((FrameLayout) v).getChildAt(1).bringToFront();
                    // Scales to 113.33% width and 110% height over 300 ms, with both animators
                    // started back to back so they run together; a 150 px wide tile grows to 170
                    // px.
                    ObjectAnimator animator1 = ObjectAnimator.ofFloat(v,"scaleX",1.0f,1.1333333f);
                    animator1.setDuration(300);
                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(v,"scaleY",1.0f,1.1f);
                    animator2.setDuration(300);
                    animator1.start();
                    animator2.start();
                    Log.i("--lenon-","----------setOnFocusChangeListener1");
                } else {
                    // Shrinks from the full enlarged values back to 1.0, whatever point the grow
                    // animation had reached.
                    ObjectAnimator animator1 = ObjectAnimator.ofFloat(v,"scaleX",1.1333333f,1.0f);
                    animator1.setDuration(300);
                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(v,"scaleY",1.1f,1.0f);
                    animator2.setDuration(300);
                    animator1.start();
                    animator2.start();
                    ((FrameLayout) v).getChildAt(1).setVisibility(View.GONE);
                    ((FrameLayout) v).getChildAt(1).bringToFront();
                    Log.i("--lenon-","----------setOnFocusChangeListener2");
                }
            }
        });
        //默认让第一个获焦
        if (position==0){
            viewHolder.focusView.requestFocus();
        }else{
            // Other tiles drop focus when bound, so rebinding the grid moves focus back to the
            // first tile even if another tile held it.
            viewHolder.focusView.clearFocus();
        }
        return convertView;
    }
    /**
     * Builds a VIEW intent with the BROWSABLE category and a bare http URI, then counts the
     * activities the package manager resolves for it. A null list counts as zero, so the result is
     * true only when at least one match exists.
     */
    private boolean hasBrowser(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse("http://"));
        List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS);
        return (list == null?0:list.size()) > 0;
    }
    public void initTimer(ProductInfoView03 productInfoView03){
        this.productInfoView03 = productInfoView03;
    }

    private class ViewHolder{
        FrameLayout focusView;
        ImageView icon;
        TextView title;
    }
}
