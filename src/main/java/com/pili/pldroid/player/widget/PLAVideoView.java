/*
 * Hosts video in a SurfaceView child whose measured size comes from MeasureUtil, using the video
 * size and the base view's aspect-ratio mode but never a split mode. The video size arrives
 * through unknow, which also fixes the surface buffer size and requests a new layout.
 * SurfaceHolder events are forwarded to the render callback with the holder's Surface.
 */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.pili.pldroid.player.common.MeasureUtil;

public class PLAVideoView extends PLABaseVideoView {
    private PLSurfaceView plSurfaceView;

    public PLAVideoView(Context context) {
        super(context);
    }

    public PLAVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PLAVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PLAVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public SurfaceView getSurfaceView(){
        return plSurfaceView;
    }

    @Override
    protected void init(Context context) {
        plSurfaceView = new PLSurfaceView(context);
        super.init(context);
    }

    @Override
    protected RenderView getRenderView() {
        return plSurfaceView;
    }

    /**
     * SurfaceView applies z-order settings only before its window is attached, so these must be
     * called before the view is shown.
     */
    public void setZOrderOnTop(boolean onTop) {
        plSurfaceView.setZOrderOnTop(onTop);
    }

    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        plSurfaceView.setZOrderMediaOverlay(isMediaOverlay);
    }

    /**
     * Render view that measures from the stored video size and turns SurfaceHolder events into
     * render callback calls.
     */
    private class PLSurfaceView extends SurfaceView implements RenderView {
        private RenderCallback renderCallback;
        private int width = 0;
        private int height = 0;

        public PLSurfaceView(Context context) {
            super(context);
            this.getHolder().addCallback(callback);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The value 6789 with -1 sizes is the no-split mode, so only the aspect-ratio rules
            // apply.
            MeasureUtil.MeasureChild child = MeasureUtil.onMeasure(getDisplayAspectRatio(), widthMeasureSpec, heightMeasureSpec, width, height, 6789, -1, -1);
            setMeasuredDimension(child.measuredWidth, child.measuredHeight);
        }

        @Override
        public void unknow(int videoWidth, int videoHeight) {
            width = videoWidth;
            height = videoHeight;
            // The surface buffer takes the video's pixel size while onMeasure sets the on-screen
            // size, so the system scales between the two.
            getHolder().setFixedSize(width, height);
            requestLayout();
        }

        @Override
        public void setRenderCallback(RenderCallback callback) {
            renderCallback = callback;
        }

        @Override
        public View getView() {
            return this;
        }

        private SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (renderCallback != null) {
                    // The size is passed as 0 here; the real size arrives later in surfaceChanged.
                    renderCallback.surfaceCreated(holder.getSurface(), 0, 0);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (renderCallback != null) {
                    renderCallback.surfaceChanged(holder.getSurface(), width, height);
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (renderCallback != null) {
                    renderCallback.surfaceDestroyed(holder.getSurface());
                    // The outer view's surface field is cleared only when a callback is set.
                    PLAVideoView.this.surface = null;
                }

            }
        };
    }
}
