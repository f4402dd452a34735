/*
 * Callbacks the presenter uses to deliver wallpaper lists, downloaded file streams and keyed JSON
 * strings back to the screen.
 */
package com.brineto.material.ui.mime.main;

import com.brineto.material.entitys.WallpaperEntity;
import com.viterbi.common.base.IBaseView;

import java.io.InputStream;
import java.util.List;

public interface WallpaperView extends IBaseView {

    void getWallpaperSuccess(List<WallpaperEntity> res);

    void getBitmapSuccess(InputStream inputStream);

    void queryJsonSuccess(String key, String data);
}
