// Replacement for GiraffePlayer2's MediaController (not served): the remote's seek and play/pause for a VideoView's player.
package tcking.github.com.giraffeplayer2;

import android.view.KeyEvent;

public class MediaController {

    /** One left/right press moves this many ms. */
    private static final int SEEK_STEP = 10000;

    private final VideoView videoView;

    MediaController(VideoView videoView) {
        this.videoView = videoView;
    }

    /** Left and right seek back and on; other keys are not the controller's. */
    public boolean dispatchKeyEvent(KeyEvent event) {
        int code = event.getKeyCode();
        if (code != KeyEvent.KEYCODE_DPAD_LEFT && code != KeyEvent.KEYCODE_DPAD_RIGHT) {
            return false;
        }
        GiraffePlayer player = videoView.getPlayer();
        if (player != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            int target = player.getCurrentPosition() + (code == KeyEvent.KEYCODE_DPAD_RIGHT ? SEEK_STEP : -SEEK_STEP);
            int duration = player.getDuration();
            player.seekTo(Math.max(0, duration > 0 ? Math.min(target, duration) : target));
        }
        return true;
    }

    public void playOrPause() {
        GiraffePlayer player = videoView.getPlayer();
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
    }
}
