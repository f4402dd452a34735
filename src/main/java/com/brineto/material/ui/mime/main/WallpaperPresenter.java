package com.brineto.material.ui.mime.main;

public interface WallpaperPresenter extends com.viterbi.common.base.IBasePresenter {

    void loadWallpapers();

    void loadBitmap(String url);

    void queryJson(String key);
}
