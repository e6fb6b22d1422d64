/*
 * Contract for a progress display, with set-up, start and stop calls that each take flags for the
 * title and, at set-up, the cancel control.
 */
package com.belvelix.utils;

public interface ProgressNotifiable {
    void init(boolean showTitle, boolean showCancelProgress);

    void startLoading(boolean showTitle);

    void stopLoading(boolean success, boolean showTitle);

}
