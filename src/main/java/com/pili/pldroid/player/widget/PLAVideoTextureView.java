/*
 * Hosts video in a TextureView child that can be rotated in 90-degree steps, mirrored, and
 * stretched for split-screen output. The outer view's onMeasure and onLayout swap width and height
 * for 90 and 270 degrees, then rotate the first child about its top-left corner and translate it
 * back into bounds. The inner PLTextureView receives the video size through unknow, measures with
 * MeasureUtil using the outer view's split settings, and sets a scale matrix from the result.
 * Surface texture events reach the render callback as Surface objects, and the outer view keeps
 * the texture and releases it on detach.
 */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.pili.pldroid.player.common.MeasureUtil;

public class PLAVideoTextureView extends PLABaseVideoView {

    /**
     * The split modes are passed straight to MeasureUtil, which checks for 5678 and 4567; any
     * other value measures normally.
     */
    public static final int SPLIT_MODE_NONE = 6789;
    public static final int SPLIT_MODE_HORIZONTAL = 5678;
    public static final int SPLIT_MODE_VERTICAL = 4567;


    private SurfaceTexture surfaceTexture;
    private PLTextureView plTextureView;
    private View childView;
    /**
     * Display rotation in degrees: one of 0, 90, 180 or 270. setDisplayOrientation rejects
     * anything else, so the switches in onMeasure and onLayout cover every value.
     */
    private int orientation = 0;
    private int splitMode = SPLIT_MODE_NONE;
    /**
     * Size forced on the texture view in a split mode. A value of -1 means unset, and MeasureUtil
     * ignores the split unless both sides are positive.
     */
    private int splitWidth = -1;
    private int splitHeight = -1;
    private Matrix matrix = new Matrix();
    /**
     * Matrix scale factors. When both are -1 there is no split scaling, and this maps to an
     * identity matrix.
     */
    private float scaleX = -1.0f;
    private float scaleY = -1.0f;

    public PLAVideoTextureView(Context context) {
        super(context);
    }

    public PLAVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PLAVideoTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PLAVideoTextureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public TextureView getTextureView() {
        return plTextureView;
    }

    /**
     * 镜像渲染
     * @param mirror 是否需要镜像
     */
    public void setMirror(boolean mirror){
        // Flips the whole view horizontally about its pivot; false restores the normal scale of 1.
        setScaleX(mirror?-1.0f:1.0f);
    }

    /**
     * 设置渲染角度
     * @param degree 角度(0,90,180,270)
     * @return true:设置成功  false:参数错误
     */
    public boolean setDisplayOrientation(int degree) {
        if (degree != 0 && degree != 90 && degree != 180 && degree != 270) {
            return false;
        } else {
            degree %= 360;
            // Only a real change triggers invalidate and requestLayout, because onMeasure and
            // onLayout are where the rotation gets applied.
            if (orientation != degree) {
                orientation = degree;
                invalidate();
                requestLayout();
            }

            return true;
        }
    }

    public int getDisplayOrientation() {
        return orientation;
    }

    public void setSplitMode(int splitMode, int splitWidth, int splitHeight) {
        // No layout is requested here; PLTextureView.onMeasure reads the new values on the next
        // measure pass.
        this.splitMode = splitMode;
        this.splitWidth = splitWidth;
        this.splitHeight = splitHeight;
    }

    public void disableSplitMode() {
        splitMode = SPLIT_MODE_NONE;
        splitWidth = -1;
        splitHeight = -1;
    }

    @Override
    protected void onAttachedToWindow() {
        // The first child is the one that gets rotated. A top-left pivot makes the translations in
        // onMeasure line up with the rotated bounds.
        childView = getChildAt(0);
        if (childView != null) {
            childView.setPivotX(0.0F);
            childView.setPivotY(0.0F);
        }

        super.onAttachedToWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // With no child, the base layout applies. At 90 or 270 degrees the child is laid out with
        // width and height swapped, because its rotation turns it back to cover the parent.
        if (childView == null) {
            super.onLayout(changed, left, top, right, bottom);
        } else {
            int width = right - left;
            int height = bottom - top;
            switch(orientation) {
                case 0:
                case 180:
                    childView.layout(0, 0, width, height);
                    break;
                case 90:
                case 270:
                    childView.layout(0, 0, height, width);
            }

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At 90 and 270 degrees the specs go to the child swapped, so it measures in its own
        // unrotated frame. Its measured size is then swapped back for this view.
        if (childView == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int measuredWidth = 0;
            int measuredHeight = 0;
            switch(orientation) {
                case 0:
                    measureChild(childView, widthMeasureSpec, heightMeasureSpec);
                    measuredWidth = childView.getMeasuredWidth();
                    measuredHeight = childView.getMeasuredHeight();
                    break;
                case 90:
                    measureChild(childView, heightMeasureSpec, widthMeasureSpec);
                    measuredWidth = childView.getMeasuredHeight();
                    measuredHeight = childView.getMeasuredWidth();
                    break;
                case 180:
                    measureChild(childView, widthMeasureSpec, heightMeasureSpec);
                    measuredWidth = childView.getMeasuredWidth();
                    measuredHeight = childView.getMeasuredHeight();
                    break;
                case 270:
                    measureChild(childView, heightMeasureSpec, widthMeasureSpec);
                    measuredWidth = childView.getMeasuredHeight();
                    measuredHeight = childView.getMeasuredWidth();
            }

            setMeasuredDimension(measuredWidth, measuredHeight);
            // Rotating about the top-left corner moves the child out of bounds, and these shifts
            // bring it back. At 90 the turned child spans y from minus measuredHeight to 0, so it
            // moves down by measuredHeight; at 180 it lies in both negative ranges.
            switch(orientation) {
                case 0:
                    childView.setTranslationX(0.0F);
                    childView.setTranslationY(0.0F);
                    break;
                case 90:
                    childView.setTranslationX(0.0F);
                    childView.setTranslationY((float)measuredHeight);
                    break;
                case 180:
                    childView.setTranslationX((float)measuredWidth);
                    childView.setTranslationY((float)measuredHeight);
                    break;
                case 270:
                    childView.setTranslationX((float)measuredWidth);
                    childView.setTranslationY(0.0F);
            }

            // Android rotation is clockwise for positive angles, so the child turns
            // counter-clockwise by the orientation.
            childView.setRotation((float)(-orientation));
        }
    }

    @Override
    protected void init(Context context) {
        // Assigned before super.init, so if base initialization calls getRenderView it gets this
        // view rather than null.
        plTextureView = new PLTextureView(context);
        super.init(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releasing here is needed because onSurfaceTextureDestroyed returns false, which leaves
        // releasing the SurfaceTexture to this code. The null reset makes a second call do
        // nothing.
        releaseSurfaceTexture();
    }

    private void releaseSurfaceTexture() {
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }

    }

    @Override
    protected RenderView getRenderView() {
        return plTextureView;
    }

    /**
     * Render view that stores the video size and, in split modes, applies a scale transform so the
     * picture fills the forced split size.
     */
    protected class PLTextureView extends TextureView implements RenderView {

        private RenderCallback renderCallback;
        private int videoWidth = 0;
        private int videoHeight = 0;

        public PLTextureView(Context context) {
            super(context);
            setSurfaceTextureListener(surfaceTextureListener);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The outer view's split settings decide the size. When any measured or video
            // dimension is 0, only the size is set and the previous transform stays in place.
            MeasureUtil.MeasureChild child = MeasureUtil.onMeasure(getDisplayAspectRatio(), widthMeasureSpec, heightMeasureSpec, videoWidth, videoHeight, splitMode, splitWidth, splitHeight);
            if (child.measuredWidth != 0 && child.measuredHeight != 0 && child.videoWidth != 0 && child.videoHeight != 0) {
                switch(splitMode) {
                    case SPLIT_MODE_NONE:
                        // Setting both to -1 selects the identity matrix below.
                        scaleX = scaleY = -1;
                        break;
                    case SPLIT_MODE_HORIZONTAL:
                        scaleX = 1f;
                        // First try full width, scaling Y to restore the video ratio. Example:
                        // view 1080x960 and video 1920x1080 give scaleY 0.633, so the scaled
                        // height is 607. That fits within 960, so the code switches to scaleY 1
                        // and scaleX 1.58.
                        scaleY = ((float)child.videoHeight / (float)child.measuredHeight)*((float)child.measuredWidth / child.videoWidth);
                        int scaleVideoHeight = (int)(child.measuredHeight * scaleY);
                        if(scaleVideoHeight <= child.measuredHeight){
                            scaleY = 1f;
                            scaleX = (((float)child.videoWidth / (float)child.measuredWidth) * ((float)child.measuredHeight / (float)child.videoHeight));
                        }
                        break;
                    case SPLIT_MODE_VERTICAL:
                        // The vertical split mirrors the horizontal case: first stretch X to
                        // restore the video ratio, and if that does not widen the picture, stretch
                        // Y instead. A 1080x960 view with a 1080x1920 video gives scaleX 0.5 and a
                        // width of 540, so it switches to scaleX 1 and scaleY 2.0.
                        scaleX = (((float)child.videoWidth / (float)child.measuredWidth) * ((float)child.measuredHeight / (float)child.videoHeight));
                        scaleY = 1f;
                        int scalevideowidth = (int)(child.measuredWidth * scaleX);
                        if(scalevideowidth <= child.measuredWidth){
                            scaleX = 1f;
                            scaleY = ((float)child.videoHeight / (float)child.measuredHeight)*((float)child.measuredWidth / child.videoWidth);
                        }
                        break;
                }

                if(scaleX == -1 && scaleY == -1){
                    matrix.setScale(1f, 1f);
                }
                else{
                    // Scaling about the centre keeps the stretch even on both sides.
                    matrix.setScale(scaleX, scaleY, (float) child.measuredWidth / 2, (float) child.measuredHeight / 2);
                }
                setTransform(matrix);
                setMeasuredDimension(child.measuredWidth, child.measuredHeight);
            } else {
                setMeasuredDimension(child.measuredWidth, child.measuredHeight);
            }
        }

        @Override
        public void unknow(int width, int height) {
            videoWidth = width;
            videoHeight = height;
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

        private TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                // Kept in the outer view so releaseSurfaceTexture can free it on detach.
                PLAVideoTextureView.this.surfaceTexture = surfaceTexture;
                if (renderCallback != null) {
                    // A new Surface wraps the texture on every event.
                    renderCallback.surfaceCreated(new Surface(surfaceTexture), width, height);
                }

            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                if (renderCallback != null) {
                    renderCallback.surfaceChanged(new Surface(surfaceTexture), width, height);
                }

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                if (renderCallback != null) {
                    renderCallback.surfaceDestroyed(new Surface(surfaceTexture));
                }

                // Returning false tells TextureView not to release the SurfaceTexture; the outer
                // view does that on detach.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }
        };
    }
}
