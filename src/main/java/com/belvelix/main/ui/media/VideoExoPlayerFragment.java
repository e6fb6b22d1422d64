/*
 * Plays video in a Leanback video screen through ExoPlayer, in one of two modes chosen by the
 * fragment arguments: a list mode that plays the given items in shuffled order and moves to the
 * next one when each finishes, or a single on-demand URL. handleVideo picks the current URL and
 * builds a Video for it. play() then prepares the ExoPlayer source, starts the glue and uploads a
 * viewing record through the view model. The player is built and released in onStart/onStop or
 * onResume/onPause depending on SDK level, and isInit tells handleVideo whether a player exists to
 * play into. Two RxBus subscriptions can switch to a new URL or forward remote key presses; they
 * are registered in onActivityCreated and removed in onDestroy.
 */
package com.belvelix.main.ui.media;

import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.leanback.app.VideoSupportFragment;
import androidx.leanback.app.VideoSupportFragmentGlueHost;
import androidx.leanback.media.PlaybackGlue;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.CursorObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.leanback.LeanbackPlayerAdapter;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.belvelix.base.contract._FragmentKeyEvent;
import com.belvelix.base.contract._PlayChange;
import com.belvelix.base.contract._VideoFragmentKeyEvent;
import com.belvelix.base.network.entity.ContentBean;
import com.belvelix.main.ui.media.data.VideoContract;
import com.belvelix.main.ui.media.model.Playlist;
import com.belvelix.main.ui.media.model.Video;
import com.belvelix.main.ui.media.model.VideoCursorMapper;
import com.belvelix.main.ui.media.player.VideoPlayerGlue;
import com.belvelix.main.ui.media.presenter.CardPresenter;
import com.belvelix.main.ui.viewmodel.VideoViewModel;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.bus.RxSubscriptions;
import me.goldze.mvvmhabit.utils.SPUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.jessyan.autosize.internal.CancelAdapt;

public class VideoExoPlayerFragment extends VideoSupportFragment implements CancelAdapt {

    private static final String TAG = "VideoExoPlayerFragment";
    /**
     * Passed to LeanbackPlayerAdapter as its update period in milliseconds, so the progress shown
     * by the controls refreshes about every 16 ms.
     */
    private static final int UPDATE_DELAY = 16;

    private VideoViewModel videoViewModel;
    private CursorObjectAdapter mVideoCursorAdapter;
    private VideoLoaderCallbacks mVideoLoaderCallbacks;
    private Playlist mPlaylist;
    private Video mVideo;
    private SimpleExoPlayer mPlayer;
    private TrackSelector mTrackSelector;
    private VideoPlayerGlue mPlayerGlue;
    private LeanbackPlayerAdapter mPlayerAdapter;
    private PlaylistActionListener mPlaylistActionListener;
    //1 列表 ,2 点播

    public static final int TYPE_LIST = 1;
    public static final int TYPE_VOD = 2;

    /**
     * Holds TYPE_LIST, TYPE_VOD, or 0 when the arguments carry no type. With 0, handleVideo keeps
     * whatever mCurrentPlayUrl already holds.
     */
    private int type;
    //标记player是否初始化
    private boolean isInit;
    private List<ContentBean.ContentChildBean> itemList = new ArrayList<>();
    /**
     * A shuffled permutation of indices into itemList; playPosition is a position in this list,
     * not in itemList.
     */
    private List<Integer> integers = new ArrayList<>();
    /**
     * Fallback sources used when the list mode received no items.
     */
    private static final String[] urls = {
            "http://video.petmedia.example/daoshi01.mp4",
    };
    private int playPosition = -1;
    private long pausePosition = 0;
    private String mCurrentPlayUrl;
    private String mVodPlayUrl;
    private String mVodVideoId;

    /**
     * The bundle keys "type" and "datas" must match what onCreate reads back.
     */
    public static Fragment newInstance(ArrayList<ContentBean.ContentChildBean> parcelableArrayList) {
        Fragment fragment = new VideoExoPlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", TYPE_LIST);
        bundle.putParcelableArrayList("datas", parcelableArrayList);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The "videoId" and "playUrl" keys are read back in onCreate for TYPE_VOD.
     */
    public static Fragment newInstance(String vodVideoId, String vodPlayUrl) {
        Fragment fragment = new VideoExoPlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", TYPE_VOD);
        bundle.putString("videoId", vodVideoId);
        bundle.putString("playUrl", vodPlayUrl);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resolves the mode and the first video before the loaders are set up, because
        // setupRelatedVideosCursor reads mVideo.category. isInit is still false at this point, so
        // handleVideo only builds mVideo and does not play it.
        if (getArguments() != null) {
            Log.d(TAG, "onCreate: getArguments() != null");
            type = getArguments().getInt("type", 0);
            if (type == 1) {
                itemList = getArguments().getParcelableArrayList("datas");
                // A null list returns at once, before the playlist, the loader callbacks and the
                // related-videos adapter are created.
                if (itemList == null) return;
                integers = getRandom(itemList.size());
            } else if (type == 2) {
                mVodVideoId = getArguments().getString("videoId");
                mVodPlayUrl = getArguments().getString("playUrl");
            }
            handleVideo();
        } else {
            Log.d(TAG, "onCreate: getArguments ==null");
        }

        mPlaylist = new Playlist();
        mVideoLoaderCallbacks = new VideoLoaderCallbacks(mPlaylist);
        if (mVideo != null) {
            Bundle args = new Bundle();
            args.putString("category", mVideo.category);
            // The queue loader fills mPlaylist from the content provider, and
            // PlaylistActionListener walks that playlist for previous and next.
            getLoaderManager().initLoader(VideoLoaderCallbacks.QUEUE_VIDEOS_LOADER, args, mVideoLoaderCallbacks);
        }
        mVideoCursorAdapter = setupRelatedVideosCursor();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated: ");
        // play() uses this view model to upload records. It exists before the first play, because
        // onStart and onResume run after onActivityCreated.
        videoViewModel = new VideoViewModel(getActivity().getApplication());
        RxSubscriptions.add(playChangeSubscribe);
        RxSubscriptions.add(onKeySubscribe);
    }

    @Override
    public void onStart() {
        super.onStart();
        // On API 24 and above the player lives from onStart to onStop, so it keeps playing while
        // visible but paused, for example in multi-window. Older APIs use onResume and onPause
        // instead.
        if (Util.SDK_INT > 23) {
            initializePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check also rebuilds the player on newer APIs if it was released without a
        // matching onStart.
        if (Util.SDK_INT <= 23 || mPlayer == null) {
            initializePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing happens on every API level, even where the player is kept until onStop.
        if (mPlayerGlue != null && mPlayerGlue.isPlaying()) {
            mPlayerGlue.pause();
        }
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    @Override
    public void onDestroy() {
        // Removing the disposables stops later bus events from reaching a destroyed fragment.
        RxSubscriptions.remove(playChangeSubscribe);
        RxSubscriptions.remove(onKeySubscribe);
        super.onDestroy();
    }

    /**
     * The order matters. The glue needs the adapter, and the adapter needs the player. The host
     * must be set before playback. initializeRelatedVideosRow reads the glue's controls row, so
     * setAdapter comes last.
     */
    private void initializePlayer() {
        isInit = true;
        mTrackSelector = new DefaultTrackSelector();
        mPlayer = ExoPlayerFactory.newSimpleInstance(getActivity(), mTrackSelector);
        mPlayerAdapter = new LeanbackPlayerAdapter(getActivity(), mPlayer, UPDATE_DELAY);
        mPlaylistActionListener = new PlaylistActionListener(mPlaylist);
        mPlayerGlue = new VideoPlayerGlue(getActivity(), mPlayerAdapter, mPlaylistActionListener, true);
        mPlayerGlue.setHost(new VideoSupportFragmentGlueHost(this));
        playWhenReady(mPlayerGlue);
        play(mVideo);
        setAdapter(initializeRelatedVideosRow());
    }

    /**
     * Nulling mPlayer lets the onResume check rebuild the player. Clearing isInit stops
     * handleVideo from calling play on a released glue.
     */
    private void releasePlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
            isInit = false;
            mTrackSelector = null;
            mPlayerGlue = null;
            mPlayerAdapter = null;
            mPlaylistActionListener = null;
        }
    }

    private void playWhenReady(PlaybackGlue glue) {
        glue.addPlayerCallback(new PlaybackGlue.PlayerCallback() {
            @Override
            public void onPreparedStateChanged(PlaybackGlue glue) {
                // Starts playback automatically as soon as the glue reports that the media is
                // prepared.
                if (glue.isPrepared()) {
                    glue.play();
                }
            }

            @Override
            public void onPlayStateChanged(PlaybackGlue glue) {
                super.onPlayStateChanged(glue);
                boolean playing = glue.isPlaying();
                Log.d(TAG, "onPlayStateChanged: isPlaying :" + playing);
            }

            @Override
            public void onPlayCompleted(PlaybackGlue glue) {
                super.onPlayCompleted(glue);
                Log.d(TAG, "onPlayCompleted: ");
                // On completion handleVideo picks the next shuffled item. In VOD mode it replays
                // the same URL.
                handleVideo();
            }
        });
    }

    public void handleVideo() {
        Log.d(TAG, "handleVideo: ");
        if (type == TYPE_LIST) {
            // The position starts at -1 and is advanced before use, so the first call plays
            // integers.get(0). For example, with 3 items and shuffle [2,0,1] the order is items 2,
            // 0, 1, then a fresh shuffle from its index 0.
            playPosition++;

            // With no items, the code cycles through the fallback urls instead, wrapping
            // playPosition back to 0 past the end.
            if (itemList == null || itemList.size() <= 0) {
                if (playPosition >= urls.length) {
                    playPosition = 0;
                }
                mVodVideoId = "8808";
                mCurrentPlayUrl = urls[playPosition];
            }

            // Once every shuffled index has been used, a new permutation is drawn. That new order
            // may begin with the item that just played.
            if (playPosition >= integers.size()) {
                playPosition = 0;
                integers = getRandom(itemList.size());
            }
            if (integers.size() > 0) {
                int i = integers.get(playPosition);
                // Guards against an index that is no longer inside itemList by falling back to the
                // first item.
                if (i >= itemList.size()) {
                    i = 0;
                }
                mVodVideoId = itemList.get(i).getId();
                String filePath = itemList.get(i).getName();
                // The item's name is appended to a fixed base path to form the stream URL.
                mCurrentPlayUrl = "http://video.petmedia.example/" + filePath;
            } else {
                mVodVideoId = "8808";
                mCurrentPlayUrl = urls[0];
            }
        } else if (type == TYPE_VOD) {
            // VOD mode keeps mVodVideoId as given in the arguments, or as left by an earlier call.
            mCurrentPlayUrl = mVodPlayUrl;
        }


        Log.d(TAG, "handleVideo: currentPlayUrl:" + mCurrentPlayUrl);

        // Only the URL changes between videos. The id is always 1, and the other metadata is fixed
        // text.
        mVideo = new Video.VideoBuilder()
                .id(1)
                .bgImageUrl("http://image.petmedia.example/")
                .cardImageUrl("http://image.petmedia.example/")
                .category("My Ctegory")
                .description("宠物视频")
                .title("宠物视频")
                .studio("宠物视频")
                .videoUrl(mCurrentPlayUrl)
                .build();

        // If no player exists yet, initializePlayer later plays this mVideo.
        if (mVideo != null && isInit) {
            play(mVideo);
        }
        Log.d(TAG, "handleVideo: mvideo " + (mVideo != null));

    }

    /**
     * Sets the title and subtitle, prepares a fresh media source, and starts the glue. It then
     * records the view for the signed-in user, unless the video id is null or equals the one
     * excluded id. A null video, as when the playlist has no previous or next, does nothing.
     */
    private void play(Video video) {
        if (video == null) return;
        mPlayerGlue.setTitle(video.title);
        mPlayerGlue.setSubtitle(video.description);
        prepareMediaForPlaying(Uri.parse(video.videoUrl));
        mPlayerGlue.play();
        if (mVodVideoId != null && !mVodVideoId.equals("2561")) {
            Log.d(TAG, "videoPlay: 上传观看记录");
            // The user id is read from the "user_info" preferences under the key "USER_UID".
            String userId = SPUtils.getInstance("user_info").getString("USER_UID");
            videoViewModel.uploadVideoRecord(userId, mVodVideoId, String.valueOf(0));
        }
    }

    private void prepareMediaForPlaying(Uri mediaSourceUri) {
        String userAgent = Util.getUserAgent(getActivity(), "VideoPlayerGlue");
        // ExtractorMediaSource reads progressive files such as MP4. With a null handler and
        // listener, no source events are reported.
        ExtractorMediaSource mediaSource = new ExtractorMediaSource(mediaSourceUri,
                new DefaultDataSourceFactory(getActivity(), userAgent),
                new DefaultExtractorsFactory(), null, null);
        mPlayer.prepare(mediaSource);
    }

    /**
     * Builds a permutation of 0..size-1 by rejection. Each draw already in the list is discarded,
     * and i-- retries that slot. For size 3, the draws 1, 1, 2, 0 give [1, 2, 0]. A size of 0
     * returns an empty list. The contains check is linear, so cost grows quickly with large sizes.
     */
    private ArrayList<Integer> getRandom(int size) {
        ArrayList<Integer> arrayList = new ArrayList<>();
        Random random = new Random();
        for (int i = 0; i < size; i++) {
            int index = random.nextInt(size);
            if (!arrayList.contains(index)) {
                arrayList.add(index);
            } else {
                i--;
            }
        }
        return arrayList;
    }


    /**
     * Routes the glue's previous and next actions to the Playlist that the queue loader fills.
     */
    class PlaylistActionListener implements VideoPlayerGlue.OnActionClickedListener {
        private Playlist mPlaylist;

        PlaylistActionListener(Playlist playlist) {
            mPlaylist = playlist;
        }

        @Override
        public void onPrevious() {
            play(mPlaylist.previous());
        }

        @Override
        public void onNext() {
            play(mPlaylist.next());
        }
    }

    /**
     * The two loader ids decide whether a finished cursor refills the playlist or feeds the
     * related-videos row.
     */
    protected class VideoLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

        static final int RELATED_VIDEOS_LOADER = 1;
        static final int QUEUE_VIDEOS_LOADER = 2;
        private final VideoCursorMapper mVideoCursorMapper = new VideoCursorMapper();
        private final Playlist playlist;

        private VideoLoaderCallbacks(Playlist playlist) {
            this.playlist = playlist;
        }

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // Both loaders query the videos content URI, filtered to the category in args.
            String category = args.getString("category");
            return new CursorLoader(getActivity(), VideoContract.VideoEntry.CONTENT_URI, null,
                    "category = ?",
                    new String[]{category},
                    null);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            // An empty cursor fails moveToFirst and is ignored, leaving the playlist and row
            // unchanged.
            if (data != null && data.moveToFirst()) {
                int loaderId = loader.getId();
                if (loaderId == QUEUE_VIDEOS_LOADER) {
                    playlist.clear();
                    do {
                        Video video = (Video) mVideoCursorMapper.convert(data);
                        // size() before add equals the index the video is about to take. For
                        // example, a match on the third row sets the current position to 2.
                        if (video.id == mVideo.id) {
                            playlist.setCurrentPosition(playlist.size());
                        }
                        playlist.add(video);
                    } while (data.moveToNext());
                } else if (loaderId == RELATED_VIDEOS_LOADER) {
                    mVideoCursorAdapter.changeCursor(data);
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            // On reset only the related-videos adapter drops its cursor. The playlist keeps its
            // entries.
            mVideoCursorAdapter.changeCursor(null);
        }
    }

    AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int i) {

        }
    };

    /**
     * Subscribes as soon as the fragment is constructed. Each event switches to VOD mode with the
     * new URL, and handleVideo plays it at once if the player exists.
     */
    Disposable playChangeSubscribe = RxBus.getDefault().toObservable(_PlayChange.class)
            .subscribe(playChange -> {
                Log.d(TAG, "playChangeSubscribe: subscribe ");
                String playUrl = playChange.getPlayUrl();
                type = 2;
                mVodPlayUrl = playUrl;
                handleVideo();

            }, throwable -> {
                Log.d(TAG, "playChangeSubscribe: error " + throwable.getLocalizedMessage());
                throwable.printStackTrace();
            });

    /**
     * Key events come from elsewhere through the bus, since this fragment does not receive them
     * directly.
     */
    Disposable onKeySubscribe = RxBus.getDefault().toObservable(_FragmentKeyEvent.class)
            .subscribe(videoFragmentKeyEvent -> {
                Log.d(TAG, "onKeySubscribe: subscribe ");
                onKeyDown(videoFragmentKeyEvent.getKeyCode(), videoFragmentKeyEvent.getEvent());

            }, throwable -> {
                Log.d(TAG, "onKeySubscribe: error " + throwable.getLocalizedMessage());
                throwable.printStackTrace();
            });

    /**
     * Acts only on ACTION_DOWN. While the controls are hidden, any key shows a hint toast. While
     * they are shown, left and right seek, center and enter toggle playback, and up is re-posted
     * as a _VideoFragmentKeyEvent for another subscriber. Other keys are ignored.
     */
    private void onKeyDown(int keyCode, KeyEvent event) {
        if (mPlayerGlue == null) return;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!mPlayerGlue.isShowController()) {
                ToastUtils.showShort("点击菜单键唤出菜单栏");
            } else {
                //显示controller
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    rewind();
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    fastForward();
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                    pauseOrPlay();
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    //处理tv键 发送给主
                    _VideoFragmentKeyEvent videoFragmentKeyEvent = new _VideoFragmentKeyEvent();
                    videoFragmentKeyEvent.setEvent(event);
                    videoFragmentKeyEvent.setKeyCode(keyCode);
                    RxBus.getDefault().post(videoFragmentKeyEvent);
                }
            }
        }
    }

    private ArrayObjectAdapter initializeRelatedVideosRow() {
        ClassPresenterSelector ps = new ClassPresenterSelector();
        // Maps the glue's controls-row class to its playback presenter and ListRow to a
        // ListRowPresenter. The controls row sits above a related-videos row with a blank header.
        ps.addClassPresenter(mPlayerGlue.getControlsRow().getClass(), mPlayerGlue.getPlaybackRowPresenter());
        ps.addClassPresenter(ListRow.class, new ListRowPresenter());
        ArrayObjectAdapter rowsAdapter = new ArrayObjectAdapter(ps);
        rowsAdapter.add(mPlayerGlue.getControlsRow());
        HeaderItem header = new HeaderItem(" ");
        rowsAdapter.add(new ListRow(header, mVideoCursorAdapter));
        return rowsAdapter;
    }

    /**
     * Returns the adapter before any data arrives. onLoadFinished later swaps the cursor in, and
     * the mapper turns each row into a Video for CardPresenter.
     */
    private CursorObjectAdapter setupRelatedVideosCursor() {
        CardPresenter cardPresenter = new CardPresenter();
        CursorObjectAdapter videoCursorAdapter = new CursorObjectAdapter(cardPresenter);
        videoCursorAdapter.setMapper(new VideoCursorMapper());
        Bundle args = new Bundle();
        args.putString("category", mVideo.category);
        getLoaderManager().initLoader(
                VideoLoaderCallbacks.RELATED_VIDEOS_LOADER, args, mVideoLoaderCallbacks);
        return videoCursorAdapter;
    }

    /**
     * 下一个
     */
    public void skipToNext() {
        // These public controls dereference mPlayerGlue without a check. They are valid only
        // between initializePlayer and releasePlayer.
        mPlayerGlue.next();
    }

    /**
     * 上一个
     */
    public void skipToPrevious() {
        mPlayerGlue.previous();
    }

    /**
     * 快退事件
     */
    public void rewind() {
        mPlayerGlue.rewind();
    }

    /**
     * 快进事件
     */
    public void fastForward() {
        mPlayerGlue.fastForward();
    }

    /**
     * controller开始与停止
     */
    private void pauseOrPlay() {
        Log.d(TAG, "pauseOrStart: ");
        // Key events can arrive after releasePlayer has nulled the glue.
        if (mPlayerGlue == null) return;
        if (mPlayerGlue.isPlaying()) {
            mPlayerGlue.pause();
        } else {
            mPlayerGlue.play();
        }
    }


}
