/*
 * Computes the size a video render view should take from its parent's MeasureSpecs, the video's
 * pixel size, an aspect-ratio mode and a split mode. A split mode with a positive split size
 * returns that size outright. Otherwise mode 0 uses the raw video size, and other modes fit, fill
 * or force a ratio inside exact specs, or follow the video ratio when only one side is exact. The
 * result also carries the video size, which the texture view uses to build its scale matrix.
 */
package com.pili.pldroid.player.common;

import android.view.View;

public class MeasureUtil {

    /**
     * Result holder: the measured size plus the video size it was derived from, passed through
     * unchanged.
     */
    public static class MeasureChild {
        public final int measuredWidth;
        public final int measuredHeight;
        public final int videoWidth;
        public final int videoHeight;
        public MeasureChild(int width,int height,int videoWidth,int videoHeight) {
            measuredWidth = width;
            measuredHeight = height;
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
        }
    }

    public static MeasureChild onMeasure(int aspectratio, int widthMeasureSpec, int heightMeasureSpec,
                                         int videowidth,int videoheight,int splitmode,int splitwidth,int splitheight) {

        // getDefaultSize yields the video size for an UNSPECIFIED spec and the spec size
        // otherwise. These are the fallback whenever no rule below applies, including a nonzero
        // mode while the video size is still 0.
        int defaultWidth = View.getDefaultSize(videowidth, widthMeasureSpec);
        int defaultHeight = View.getDefaultSize(videoheight, heightMeasureSpec);
        int width = defaultWidth;
        int height = defaultHeight;
        // 5678 and 4567 are the texture view's horizontal and vertical split modes. The requested
        // split size overrides every spec, but only when both sides are positive.
        if ((splitmode == 5678 || splitmode == 4567) && splitwidth > 0 && splitheight > 0) {
            width = splitwidth;
            height = splitheight;
            return new MeasureChild(width,height,videowidth,videoheight);
        } else {
            // Mode 0 takes the video size as it is, falling back per side to the default while
            // that side is still 0.
            if (aspectratio == 0) {
                width = videowidth != 0 ? videowidth : width;
                height = videoheight != 0 ? videoheight : height;
            } else if (videowidth > 0 && videoheight > 0) {
                int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
                int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
                int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
                int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);
                if (widthSpecMode == View.MeasureSpec.EXACTLY && heightSpecMode == View.MeasureSpec.EXACTLY) {
                    width = widthSpecSize;
                    height = heightSpecSize;
                    float specAspectRatio = (float)widthSpecSize / (float)heightSpecSize;
                    float displayAspectRatio;
                    // Modes 3 and 4 force 16:9 and 4:3; every other mode uses the video's own
                    // ratio.
                    switch(aspectratio) {
                        case 3:
                            displayAspectRatio = 1.7777778F;
                            break;
                        case 4:
                            displayAspectRatio = 1.3333334F;
                            break;
                        default:
                            displayAspectRatio = (float)videowidth / (float)videoheight;
                    }

                    switch(aspectratio) {
                        // Fit: shrink the side that would overflow. For a spec of 1080x1920 and a
                        // video of 1920x1080, 1.78 > 0.56, so height becomes 1080/1.78 = 607 and
                        // width stays 1080.
                        case 1:
                        case 3:
                        case 4:
                            if (displayAspectRatio > specAspectRatio) {
                                height = (int)((float)widthSpecSize / displayAspectRatio);
                            } else {
                                width = (int)((float)heightSpecSize * displayAspectRatio);
                            }
                            break;
                        // Fill: grow the short side past the spec so the box is covered. The same
                        // case gives width 1920*1.78 = 3413 and height 1920.
                        case 2:
                            if (displayAspectRatio > specAspectRatio) {
                                width = (int)((float)heightSpecSize * displayAspectRatio);
                            } else {
                                height = (int)((float)widthSpecSize / displayAspectRatio);
                            }
                            break;
                        // Any other nonzero mode keeps the default sizes.
                        default:
                            width = defaultWidth;
                            height = defaultHeight;
                    }
                } else if (widthSpecMode == View.MeasureSpec.EXACTLY) {
                    // Only the width is exact, so height follows the video ratio, capped by an
                    // AT_MOST limit. A width of 1080 with a 1280x720 video gives 607.
                    width = widthSpecSize;
                    height = widthSpecSize * videoheight / videowidth;
                    if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                        height = heightSpecSize;
                    }
                } else if (heightSpecMode == View.MeasureSpec.EXACTLY) {
                    // Mirror case: the height is exact, width comes from the video ratio and is
                    // capped by AT_MOST.
                    height = heightSpecSize;
                    width = heightSpecSize * videowidth / videoheight;
                    if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                        width = widthSpecSize;
                    }
                } else {
                    // Neither side is exact: start from the video size, then scale down to fit an
                    // AT_MOST height and then an AT_MOST width, keeping the ratio each time.
                    width = videowidth;
                    height = videoheight;
                    if (heightSpecMode == View.MeasureSpec.AT_MOST && videoheight > heightSpecSize) {
                        height = heightSpecSize;
                        width = heightSpecSize * videowidth / videoheight;
                    }

                    if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                        width = widthSpecSize;
                        height = widthSpecSize * videoheight / videowidth;
                    }
                }
            }

            return new MeasureChild(width,height,videowidth,videoheight);
        }
    }

}
