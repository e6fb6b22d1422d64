// Replacement for GiraffePlayer2's VideoView (not served): the picture surface, a cover picture and the controller of its player.
package tcking.github.com.giraffeplayer2;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class VideoView extends FrameLayout {

    private final SurfaceView surfaceView;
    private final ImageView coverView;
    private final MediaController mediaController;
    private VideoInfo videoInfo = new VideoInfo();
    private PlayerListener playerListener;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mediaController = new MediaController(this);
    }

    /** Plays path next; the player of an earlier path is released. */
    public VideoView setVideoPath(String path) {
        GiraffePlayer old = PlayerManager.getInstance().getPlayer(this);
        videoInfo = new VideoInfo().setUri(Uri.parse(path)).setLooping(videoInfo.isLooping());
        if (old != null) {
            old.load();
        }
        return this;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public GiraffePlayer getPlayer() {
        return PlayerManager.getInstance().getPlayer(this);
    }

    public ImageView getCoverView() {
        return coverView;
    }

    public MediaController getMediaController() {
        return mediaController;
    }

    SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public VideoView setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
        return this;
    }

    PlayerListener getPlayerListener() {
        return playerListener;
    }
}
