/*
 * Plays videos in a leanback TV fragment in one of two modes chosen by the newInstance arguments:
 * a shuffled list of content items played one after another, or a single video-on-demand url.
 * onCreate reads the mode and data, and onActivityCreated starts the first playback through
 * handleVideo. Each videoPlay builds a new ExoPlayerAdapter and VideoMediaPlayerGlue on the shared
 * host, and a completion callback calls handleVideo again, so list mode advances by itself. Two
 * RxBus subscriptions, open from construction until onDestroy, let other components switch the url
 * or forward remote keys that drive seeking and pause.
 */
package com.belvelix.main.ui.media;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.leanback.app.VideoSupportFragment;
import androidx.leanback.app.VideoSupportFragmentGlueHost;
import androidx.leanback.media.PlaybackGlue;
import androidx.leanback.widget.PlaybackControlsRow;

import com.belvelix.base.contract._FragmentKeyEvent;
import com.belvelix.base.contract._PlayChange;
import com.belvelix.base.contract._VideoFragmentKeyEvent;
import com.belvelix.base.network.entity.ContentBean;
import com.belvelix.main.ui.viewmodel.VideoViewModel;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.bus.RxSubscriptions;
import me.goldze.mvvmhabit.utils.SPUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class VideoExoPlayerFragmentCopy extends VideoSupportFragment {
    public static final String TAG = VideoExoPlayerFragmentCopy.class.getSimpleName();
    private VideoMediaPlayerGlue mMediaPlayerGlue;
    /**
     * Created once per fragment and given to every glue that videoPlay builds.
     */
    final VideoSupportFragmentGlueHost mHost = new VideoSupportFragmentGlueHost(VideoExoPlayerFragmentCopy.this);
    public static final int TYPE_LIST = 1;
    public static final int TYPE_VOD = 2;
    private int type;
    private List<ContentBean.ContentChildBean> itemList = new ArrayList<>();
    /**
     * Shuffled order of indexes into itemList, walked by playPosition.
     */
    private List<Integer> integers = new ArrayList<>();
    /**
     * Index into integers in list mode, or into urls as a fallback; handleVideo increments it
     * before use, so the first call reads slot 1, or slot 0 after a wrap.
     */
    private int playPosition = 0;
    private String videoId;
    private String playUrl;
    /**
     * Milliseconds saved by onPause and restored once by onResume; 0 means there is nothing to
     * restore.
     */
    private long pausePosition = 0;
    private VideoViewModel videoViewModel;
    /**
     * Fallback sources, used in list mode when itemList is null or empty.
     */
    private static final String[] urls = new String[]{
            "http://video.cdn.example/daoshi01.mp4",
    };
    /**
     * Field initializers subscribe when the object is constructed, before any lifecycle call; a
     * posted change always plays with the controller shown.
     */
    Disposable playChangeSubscribe = RxBus.getDefault().toObservable(_PlayChange.class).subscribe(change -> {
                Log.d(TAG, "playChangeSubscribe: subscribe ");
                videoPlay(change.getPlayUrl(), true);
            }, throwable -> {
                Log.d(TAG, "playChangeSubscribe: error " + throwable.getLocalizedMessage());
                throwable.printStackTrace();
            }
    );
    /**
     * Remote keys arrive through the bus rather than the view, and are handled by the private
     * onKeyDown below.
     */
    Disposable onKeySubscribe = RxBus.getDefault().toObservable(_FragmentKeyEvent.class).subscribe(fragmentKeyEvent -> {
                Log.d(TAG, "onKeySubscribe: subscribe ");
                onKeyDown(fragmentKeyEvent.getKeyCode(), fragmentKeyEvent.getEvent());
            }, throwable -> {
                Log.d(TAG, "onKeySubscribe: error " + throwable.getLocalizedMessage());
                throwable.printStackTrace();
            }
    );
    AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = focusChange -> {

    };

    /**
     * Each new glue gets its own callback: playback starts only once the adapter reports prepared,
     * and completion moves on through handleVideo.
     */
    void playWhenReady(PlaybackGlue glue) {
        glue.addPlayerCallback(new PlaybackGlue.PlayerCallback() {
            @Override
            public void onPreparedStateChanged(PlaybackGlue glue) {
                if (glue.isPrepared()) {
                    glue.play();
                }
            }

            @Override
            public void onPlayStateChanged(PlaybackGlue glue) {
                super.onPlayStateChanged(glue);
                boolean isPlaying = glue.isPlaying();
                Log.d(TAG, "onPlayStateChanged: isPlaying :" + isPlaying);
            }

            @Override
            public void onPlayCompleted(PlaybackGlue glue) {
                super.onPlayCompleted(glue);
                Log.d(TAG, "onPlayCompleted: ");
                // In list mode this plays the next shuffled item; in VOD mode it replays the same
                // url.
                handleVideo();
            }
        });
    }

    public static Fragment newInstance(ArrayList<ContentBean.ContentChildBean> list) {
        VideoExoPlayerFragmentCopy fragment = new VideoExoPlayerFragmentCopy();
        Bundle bundle = new Bundle();
        // List mode: the items travel as a parcelable list under "datas".
        bundle.putInt("type", TYPE_LIST);
        bundle.putParcelableArrayList("datas", list);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Fragment newInstance(String videoId, String path) {
        VideoExoPlayerFragmentCopy fragment = new VideoExoPlayerFragmentCopy();
        Bundle bundle = new Bundle();
        // VOD mode: one id and url, read back into videoId and playUrl in onCreate.
        bundle.putInt("type", TYPE_VOD);
        bundle.putString("videoId", videoId);
        bundle.putString("playUrl", path);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");

        if (getArguments() != null) {
            // Default 0 matches neither mode, so handleVideo would then play nothing.
            type = getArguments().getInt("type", 0);

            if (type == TYPE_LIST) {
                itemList = getArguments().getParcelableArrayList("datas");

                // With no list, integers stays empty and handleVideo falls back to urls.
                if (itemList == null) return;
                integers = getRandom(itemList.size());
            }else if (type == TYPE_VOD){
                videoId = getArguments().getString("videoId");
                playUrl = getArguments().getString("playUrl");
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated: ");
        // The view model must exist before fetchData, because videoPlay uploads a watch record
        // through it.
        videoViewModel = new VideoViewModel(getActivity().getApplication());
        fetchData();
        RxSubscriptions.add(playChangeSubscribe);
        RxSubscriptions.add(onKeySubscribe);
    }

    public void fetchData() {
        Log.d(TAG, "fetchData: ");
        handleVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        MobclickAgent.onPageStart("video");
        // Focus is requested again only when a glue exists, that is, after at least one videoPlay.
        if (mMediaPlayerGlue != null) {
            ((AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE)).requestAudioFocus(
                    mOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        // Seeks back to where onPause stopped, then clears the value so the restore happens only
        // once.
        if (pausePosition > 0L) {
            if (mMediaPlayerGlue == null) return;
            if (mMediaPlayerGlue.getPlayerAdapter() == null) return;
            mMediaPlayerGlue.getPlayerAdapter().seekTo(pausePosition);
            pausePosition = 0L;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
        MobclickAgent.onPageEnd("video");
        ((AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(mOnAudioFocusChangeListener);
        if (mMediaPlayerGlue == null) return;
        if (mMediaPlayerGlue.getPlayerAdapter() == null) return;
        // The position is saved before pausing so that onResume can seek back to it.
        pausePosition = mMediaPlayerGlue.getPlayerAdapter().getCurrentPosition();
        mMediaPlayerGlue.getPlayerAdapter().pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each subscription is unregistered from RxSubscriptions and then disposed, which ends
        // both bus listeners.
        RxSubscriptions.remove(playChangeSubscribe);
        RxSubscriptions.remove(onKeySubscribe);
        playChangeSubscribe.dispose();
        onKeySubscribe.dispose();
    }

    /**
     * Example with 3 items and integers [2,0,1]: playPosition goes 0→1 and plays item 0, then 2
     * plays item 1, then 3 is at least 3, so it wraps to 0, reshuffles and plays the new
     * integers[0].
     */
    public void handleVideo() {
        if (type == TYPE_LIST){
            playPosition++;
            if (itemList != null && itemList.size() > 0) {
                if (playPosition >= integers.size()) {
                    playPosition = 0;
                    integers = getRandom(itemList.size());
                }
                int v = integers.get(playPosition);
                // Guard for a permutation built for a longer list; such an index falls back to
                // item 0.
                if (v >= itemList.size()) v = 0;
                videoId = itemList.get(v).getName();
                videoPlay("http://video.cdn.example/" + itemList.get(v).getName(), false);
            } else {
                if (playPosition >= urls.length) playPosition = 0;
                videoPlay(urls[playPosition], false);
            }
        }else if (type == TYPE_VOD){
            // In VOD mode the controller is shown unless videoId equals one specific id.
            videoPlay(playUrl, !videoId.equals("20200910"));
        }
    }

    private void videoPlay(String url, boolean isShowController) {
        Log.d(TAG, "videoPlay: " + url);
        // Each call builds a new adapter and glue, and mMediaPlayerGlue then points only at the
        // newest one.
        ExoPlayerAdapter exoPlayerAdapter = new ExoPlayerAdapter(getActivity());
        mMediaPlayerGlue = new VideoMediaPlayerGlue<>(getActivity(), exoPlayerAdapter, isShowController);
        mMediaPlayerGlue.setHost(mHost);
        final AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        int result = audioManager.requestAudioFocus(mOnAudioFocusChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        // A refused request is only logged; playback still goes ahead.
        if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Log.w(TAG, "video player cannot obtain audio focus!");
        }
        mMediaPlayerGlue.setMode(PlaybackControlsRow.RepeatAction.INDEX_NONE);
        mMediaPlayerGlue.setTitle(" ");
        mMediaPlayerGlue.setSubtitle(" ");
        // The source is set before playWhenReady, and playback then starts from the prepared
        // callback, not here.
        exoPlayerAdapter.setDataSource(Uri.parse(url));
        playWhenReady(mMediaPlayerGlue);
        setBackgroundType(BG_LIGHT);

        // A watch record is uploaded for any non-null id except one excluded value, using the uid
        // stored in the "user_info" preferences.
        if (videoId != null && !videoId.equals("2561")) {
            Log.d(TAG, "videoPlay: 上传观看记录");
            String userId = SPUtils.getInstance("user_info").getString("USER_UID");
            videoViewModel.uploadVideoRecord(userId, videoId, String.valueOf(0));
        }
    }

    // Builds a random permutation of the indices 0..len-1.
    private ArrayList<Integer> getRandom(int len) {
        ArrayList<Integer> integers = new ArrayList<>();
        Random random = new Random();
        // Rejection sampling: a duplicate draw undoes the step with i--, so the loop ends only
        // after len distinct values; len 0 gives an empty list.
        for (int i = 0; i < len; i++) {
            int value = random.nextInt(len);
            if (!integers.contains(value)) {
                integers.add(value);
            }else {
                i--;
            }
        }
        return integers;
    }

    /**
     * Acts only on ACTION_DOWN; the controller flag is read through the glue, DPAD_UP is posted
     * back to the bus as a _VideoFragmentKeyEvent, and with controls hidden every key only shows a
     * hint toast.
     */
    private void onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mMediaPlayerGlue.isShowController()) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    backward();
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
                    fastForward();
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                    pauseOrPlay();
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    _VideoFragmentKeyEvent videoFragmentKeyEvent = new _VideoFragmentKeyEvent();
                    videoFragmentKeyEvent.setEvent(event);
                    videoFragmentKeyEvent.setKeyCode(keyCode);
                    RxBus.getDefault().post(videoFragmentKeyEvent);
                }
            }else {
                ToastUtils.showShort("点击菜单键唤出菜单栏");
            }
        }
    }

    private void pauseOrPlay() {
        Log.d(TAG, "pauseOrStart: ");
        if (mMediaPlayerGlue == null) return;
        // Toggles on the glue's playing state, so the same key both pauses and resumes.
        if (mMediaPlayerGlue.isPlaying()){
            mMediaPlayerGlue.pause();
        }else {
            mMediaPlayerGlue.play();
        }
    }

    // Seek step: 5 seconds per full minute of duration.
    private void fastForward() {
        Log.d(TAG, "fastForward: ");
        if (mMediaPlayerGlue == null) return;
        // Seeking happens only while playing and before the end of the video.
        if (mMediaPlayerGlue.isPlaying() && mMediaPlayerGlue.getCurrentPosition() < mMediaPlayerGlue.getDuration()){
            // Example: a duration of 125000 ms gives 125000/60000 = 2 by integer division, then
            // 2*1000*5 = a 10000 ms step; videos shorter than a minute get a step of 0.
            long nextPosition = mMediaPlayerGlue.getCurrentPosition() + mMediaPlayerGlue.getDuration()/60000 * 1000 * 5;
            if (nextPosition > mMediaPlayerGlue.getDuration()) nextPosition = mMediaPlayerGlue.getDuration();
            mMediaPlayerGlue.seekTo(nextPosition);
        }
    }

    private void backward() {
        Log.d(TAG, "backward: ");
        if (mMediaPlayerGlue == null) return;
        if (mMediaPlayerGlue.isPlaying() && mMediaPlayerGlue.getCurrentPosition() < mMediaPlayerGlue.getDuration()){
            // Uses the same duration-based step as fastForward, clamped at 0 instead of at the
            // duration.
            long nextPosition = mMediaPlayerGlue.getCurrentPosition() - mMediaPlayerGlue.getDuration()/60000 * 1000 * 5;
            if (nextPosition < 0) nextPosition = 0;
            mMediaPlayerGlue.seekTo(nextPosition);
        }
    }
}
