/*
 * Declares the chained setters a tab view offers, plus four value classes that can only be made
 * through their nested Builders. Each builder gathers settings with chained setters, and build()
 * wraps it. Every value object keeps a reference to its builder instead of copying the fields. Its
 * getters therefore read the builder's current values, and changing a builder after build()
 * changes every value already built from it.
 */
package com.belvelix.widgets.verticaltablayout.widget;

import android.view.Gravity;
import android.view.View;

import q.rorbin.badgeview.Badge;

/**
 * One tab of the VerticalTabLayout: its icon, title, badge and focus background, each described
 * by a value made with its Builder.
 */
public interface ITabView {

    /**
     * Each setter returns the tab itself so calls can be chained.
     */
    ITabView setIcon(TabIcon icon);

    ITabView setTitle(TabTitle title);

    ITabView setBadge(TabBadge badge);

    ITabView setTabFocusBackground(TabFocusBackground background);

    View getTabView();

    /**
     * The selected and normal icon drawables, the icon's size in pixels, its side of the title
     * (Gravity.TOP, BOTTOM, START or END) and the pixels between icon and title.
     */
    class TabIcon {
        /**
         * The builder itself, not a copy of its fields; getters read it on every call, so later
         * builder calls show through.
         */
        private final Builder mBuilder;

        /**
         * Private, so a TabIcon is made only by Builder.build().
         */
        private TabIcon(Builder builder) {
            mBuilder = builder;
        }

        public int getSelectedIcon() {
            return mBuilder.mSelectedIcon;
        }

        public int getNormalIcon() {
            return mBuilder.mNormalIcon;
        }

        /**
         * One of Gravity.TOP, BOTTOM, START or END per the class comment; the builder stores any
         * int without checking.
         */
        public int getIconGravity() {
            return mBuilder.mIconGravity;
        }

        public int getIconWidth() {
            return mBuilder.mIconWidth;
        }

        public int getIconHeight() {
            return mBuilder.mIconHeight;
        }

        public int getMargin() {
            return mBuilder.mMargin;
        }

        public static class Builder {
            private int mSelectedIcon;
            private int mNormalIcon;
            /**
             * Defaults: the icon sits at the start of the title, width and height are -1 until
             * setIconSize, there is no margin, and both drawables are 0 until setIcon.
             */
            private int mIconGravity = Gravity.START;
            private int mIconWidth = -1;
            private int mIconHeight = -1;
            private int mMargin;

            /**
             * Takes the selected drawable first and the normal one second.
             */
            public Builder setIcon(int selectIconResId, int normalIconResId) {
                mSelectedIcon = selectIconResId;
                mNormalIcon = normalIconResId;
                return this;
            }

            public Builder setIconGravity(int gravity) {
                mIconGravity = gravity;
                return this;
            }

            public Builder setIconMargin(int margin) {
                mMargin = margin;
                return this;
            }

            /**
             * Width and height are set together; passing -1 for both restores the unset value.
             */
            public Builder setIconSize(int width, int height) {
                mIconWidth = width;
                mIconHeight = height;
                return this;
            }

            /**
             * Returns a new TabIcon on each call, all backed by this same builder.
             */
            public TabIcon build() {
                return new TabIcon(this);
            }
        }
    }

    /** The title text, its selected and normal colours and its size in pixels. */
    class TabTitle {
        private final Builder mBuilder;

        private TabTitle(Builder builder) {
            mBuilder = builder;
        }

        public String getContent() {
            return mBuilder.mContent;
        }

        public int getColorSelected() {
            return mBuilder.mColorSelected;
        }

        public int getColorNormal() {
            return mBuilder.mColorNormal;
        }

        public int getTitleTextSize() {
            return mBuilder.mTitleTextSize;
        }

        /**
         * Another build() on the same builder returns a second TabTitle sharing these same
         * settings.
         */
        public static class Builder {
            private String mContent = "";
            /**
             * Defaults: empty text, one opaque colour when selected and another when not, and size
             * 16.
             */
            private int mColorSelected = 0xFFFF4081;
            private int mColorNormal = 0xFF757575;
            private int mTitleTextSize = 16;

            public Builder setContent(String content) {
                mContent = content;
                return this;
            }

            /**
             * The selected colour comes first, then the normal one, both as ARGB ints.
             */
            public Builder setTextColor(int colorSelected, int colorNormal) {
                mColorSelected = colorSelected;
                mColorNormal = colorNormal;
                return this;
            }

            public Builder setTextSize(int sizePx) {
                mTitleTextSize = sizePx;
                return this;
            }

            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }

    /** The badge number (0 shows none), its background colour and its drag listener. */
    class TabBadge {
        private final Builder mBuilder;

        private TabBadge(Builder builder) {
            mBuilder = builder;
        }

        public int getBadgeNumber() {
            return mBuilder.mBadgeNumber;
        }

        public int getBackgroundColor() {
            return mBuilder.mBackgroundColor;
        }

        public Badge.OnDragStateChangedListener getOnDragStateChangedListener() {
            return mBuilder.mDragStateChangedListener;
        }

        public static class Builder {
            /**
             * Defaults: number 0, an opaque background colour and no drag listener.
             */
            private int mBadgeNumber;
            private int mBackgroundColor = 0xFFE84E40;
            private Badge.OnDragStateChangedListener mDragStateChangedListener;

            public Builder setBadgeNumber(int number) {
                mBadgeNumber = number;
                return this;
            }

            public Builder setBackgroundColor(int color) {
                mBackgroundColor = color;
                return this;
            }

            /**
             * Null leaves the badge without a drag listener.
             */
            public Builder setOnDragStateChangedListener(Badge.OnDragStateChangedListener l) {
                mDragStateChangedListener = l;
                return this;
            }

            public TabBadge build() {
                return new TabBadge(this);
            }
        }
    }

    /** The tab's background drawables while it has the focus and while it has not. */
    class TabFocusBackground {
        private final Builder mBuilder;

        private TabFocusBackground(Builder builder) {
            mBuilder = builder;
        }

        /**
         * A drawable resource id, 0 when none was set.
         */
        public int getFocusBackground() {
            return mBuilder.mFocusBackground;
        }

        public int getNormalBackground() {
            return mBuilder.mNormalBackground;
        }

        public static class Builder {
            /**
             * Both drawable ids are 0 until setBackground is called.
             */
            private int mFocusBackground;
            private int mNormalBackground;

            /**
             * The focused drawable comes first, then the one for when the tab lacks focus.
             */
            public Builder setBackground(int focusBackground, int normalBackground) {
                mFocusBackground = focusBackground;
                mNormalBackground = normalBackground;
                return this;
            }

            public TabFocusBackground build() {
                return new TabFocusBackground(this);
            }
        }
    }
}
