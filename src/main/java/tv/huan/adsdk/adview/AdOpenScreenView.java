/*
 * Presents an ad requested with requestDistributionDisttype4, using this view to receive the
 * result. On a response, onResult keeps it for click, loads it and calls onADReceive; on none, it
 * calls onNoAD with the error. A click reports click data, closes the view, which stops any video
 * and releases, and then jumps to the response's app-open target. errorAd notifies onADError and
 * releases.
 */
package tv.huan.adsdk.adview;

import android.content.Context;

import tv.huan.adsdk.entity.AdError;
import tv.huan.adsdk.entity.DistributionResponse;
import tv.huan.adsdk.inf.AdListener;
import tv.huan.adsdk.inf.DistributionLoadBack;
import tv.huan.adsdk.net.Distribution;
import tv.huan.adsdk.widget.ContentView;

public class AdOpenScreenView extends ContentView implements DistributionLoadBack {

    private AdListener listener;

    private DistributionResponse adResponse;

    public AdOpenScreenView(Context context) {
        super(context);
    }

    public AdListener getListener() {
        return listener;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        super.loadAd();
        Distribution
                .getInstance(context)
                .requestDistributionDisttype4(this);
    }

    @Override
    public void errorAd() {
        super.errorAd();
        if (listener != null){
            listener.onADError();
        }
        release();
    }

    @Override
    public void close() {
        super.close();
        if (contentVideoView != null){
            contentVideoView.stopPlay();
        }
        // The video is stopped before release, and only when a video view exists.
        release();
    }

    @Override
    public void click() {
        super.click();
        Distribution.getInstance(context).reportClickData(adResponse);
        close();
        Distribution
                .getInstance(context)
                .jumpAd(adResponse.getAppOpen(), null);
    }

    /**
     * 分发回调
     */
    @Override
    public void onResult(AdError error, DistributionResponse response) {
        if (response != null) {
            this.adResponse = response;
            // Unlike the insert, exit, pause and sign views, this one passes its listener into
            // loadData, and then also calls onADReceive.
            loadData(response, listener);
            if (listener != null){
                listener.onADReceive();
            }
        }else {
            if (listener != null){
                listener.onNoAD(error);
            }
        }
    }
}
