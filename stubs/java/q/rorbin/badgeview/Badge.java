// Stub: replacement for the BadgeView library's Badge interface (q.rorbin:badgeview, not served); the members the app calls.
package q.rorbin.badgeview;

import android.view.View;

/**
 * A number badge drawn over a target view; a number of 0 hides it.
 */
public interface Badge {

    Badge setBadgeNumber(int badgeNum);

    Badge setBadgeBackgroundColor(int color);

    Badge setOnDragStateChangedListener(OnDragStateChangedListener l);

    Badge bindTarget(View view);

    interface OnDragStateChangedListener {
        void onDragStateChanged(int dragState, Badge badge, View targetView);
    }
}
