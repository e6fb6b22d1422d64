// Replacement for GiraffePlayer2's VideoInfo (not served): what a VideoView is set to play.
package tcking.github.com.giraffeplayer2;

import android.net.Uri;

public class VideoInfo {

    private Uri uri;
    private boolean looping;

    public Uri getUri() {
        return uri;
    }

    public VideoInfo setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public boolean isLooping() {
        return looping;
    }

    public VideoInfo setLooping(boolean looping) {
        this.looping = looping;
        return this;
    }
}
