/*
 * Reports only whether ad content loaded or failed, with no data.
 */
package com.belvelix.ad.view;

public interface IAdContentLoad {
    void loadSuccess();
    void loadFailed();
}
