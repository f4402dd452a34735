/*
 * Requests a view can make: a wallpaper list, a file download and a keyed JSON lookup.
 */
package com.brineto.material.ui.mime.main;

import com.viterbi.common.base.IBasePresenter;

public interface WallpaperPresenter extends IBasePresenter {

    void loadWallpapers();

    void loadBitmap(String url);

    void queryJson(String key);
}
