// Stub: replacement for the BadgeView library's QBadgeView (q.rorbin:badgeview, not served); the members the app calls.
package q.rorbin.badgeview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * Draws the badge number in a filled circle at the top right corner of its own bounds, which
 * cover the target view; nothing is drawn for 0. Dragging (a touch gesture) is not offered on a
 * TV, so the drag listener is kept but never told.
 */
public class QBadgeView extends View implements Badge {
    protected View mTargetView;
    protected ViewGroup mActivityRoot;
    protected OnDragStateChangedListener mDragStateChangedListener;
    private int mBadgeNumber;
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QBadgeView(Context context) {
        super(context);
        mBackgroundPaint.setColor(0xFFE84E40);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
        if (context instanceof Activity) {
            mActivityRoot = ((Activity) context).findViewById(android.R.id.content);
        }
    }

    /**
     * Adds the badge beside the target: into the target itself when it is a ViewGroup, otherwise
     * into the target's parent.
     */
    @Override
    public Badge bindTarget(View targetView) {
        mTargetView = targetView;
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewParent parent = targetView.getParent();
        ViewGroup host = targetView instanceof ViewGroup ? (ViewGroup) targetView
                : parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (host != null) {
            host.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    /** Moves the badge into the window's root (true) or back to its target (false). */
    protected void screenFromWindow(boolean fromWindow) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (fromWindow && mActivityRoot != null) {
            mActivityRoot.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        } else if (mTargetView != null) {
            bindTarget(mTargetView);
        }
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        mBadgeNumber = badgeNum;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        mBackgroundPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setOnDragStateChangedListener(OnDragStateChangedListener l) {
        mDragStateChangedListener = l;
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBadgeNumber == 0) {
            return;
        }
        String text = mBadgeNumber > 99 ? "99+" : String.valueOf(mBadgeNumber);
        float radius = mTextPaint.getTextSize();
        float cx = getWidth() - radius;
        float cy = radius;
        canvas.drawCircle(cx, cy, radius, mBackgroundPaint);
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        canvas.drawText(text, cx, cy - (metrics.ascent + metrics.descent) / 2, mTextPaint);
    }
}
