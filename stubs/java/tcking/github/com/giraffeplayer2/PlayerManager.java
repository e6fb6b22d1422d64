// Replacement for GiraffePlayer2's PlayerManager (not served): one player for each VideoView, the current one answering the activity's calls.
package tcking.github.com.giraffeplayer2;

import android.content.res.Configuration;

import java.util.WeakHashMap;

public class PlayerManager {

    private static final PlayerManager INSTANCE = new PlayerManager();

    private final WeakHashMap<VideoView, GiraffePlayer> players = new WeakHashMap<>();
    private GiraffePlayer current;

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    /** The view's player, made on first use; null while the view has nothing to play. */
    public GiraffePlayer getPlayer(VideoView videoView) {
        if (videoView.getVideoInfo().getUri() == null) {
            return players.get(videoView);
        }
        GiraffePlayer player = players.get(videoView);
        if (player == null) {
            player = new GiraffePlayer(videoView);
            players.put(videoView, player);
        }
        return player;
    }

    void setCurrentPlayer(GiraffePlayer player) {
        if (current != null && current != player) {
            current.pause();
        }
        current = player;
    }

    public GiraffePlayer getCurrentPlayer() {
        return current;
    }

    void released(GiraffePlayer player) {
        if (current == player) {
            current = null;
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (current != null) {
            current.onConfigurationChanged(newConfig);
        }
    }

    /** True when the current player used the back key (it left full window). */
    public boolean onBackPressed() {
        return current != null && current.onBackPressed();
    }
}
