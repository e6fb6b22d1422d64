// Replacement for GiraffePlayer2's PlayerListener (not served): what the player tells its screen.
package tcking.github.com.giraffeplayer2;

import tv.danmaku.ijk.media.player.IjkTimedText;

public interface PlayerListener {

    void onPrepared(GiraffePlayer giraffePlayer);

    void onBufferingUpdate(GiraffePlayer giraffePlayer, int percent);

    boolean onInfo(GiraffePlayer giraffePlayer, int what, int extra);

    void onCompletion(GiraffePlayer giraffePlayer);

    void onSeekComplete(GiraffePlayer giraffePlayer);

    boolean onError(GiraffePlayer giraffePlayer, int what, int extra);

    void onPause(GiraffePlayer giraffePlayer);

    void onRelease(GiraffePlayer giraffePlayer);

    void onStart(GiraffePlayer giraffePlayer);

    /** State and display changes; a screen that does not watch them need not implement them. */
    default void onTargetStateChange(int oldState, int newState) {
    }

    default void onCurrentStateChange(int oldState, int newState) {
    }

    default void onDisplayModelChange(int oldModel, int newModel) {
    }

    void onPreparing(GiraffePlayer giraffePlayer);

    void onTimedText(GiraffePlayer giraffePlayer, IjkTimedText text);

    void onLazyLoadProgress(GiraffePlayer giraffePlayer, int progress);

    void onLazyLoadError(GiraffePlayer giraffePlayer, String message);
}
