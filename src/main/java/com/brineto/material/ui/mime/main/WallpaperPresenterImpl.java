/*
 * Runs network requests through the inherited apiService and subscribe, then passes the results to
 * the WallpaperView callbacks. loadWallpapers rebuilds the response as a typed list. loadBitmap
 * shows the loading dialog and then hands over the raw body stream. queryJson takes two steps: the
 * first response's data field gives a URL, and fetchJsonData fetches that URL and returns its JSON
 * under the original key. Every failure goes to the base observer's own onFailure handling.
 */
package com.brineto.material.ui.mime.main;

import com.blankj.utilcode.util.StringUtils;
import com.brineto.material.entitys.VtbBaseResult;
import com.brineto.material.entitys.WallpaperEntity;
import com.google.gson.reflect.TypeToken;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.exception.ResponseThrowable;
import com.viterbi.common.net.BaseObserver;
import com.viterbi.common.utils.MessageUtil;

import java.util.List;

import okhttp3.ResponseBody;

public class WallpaperPresenterImpl extends BasePresenter<WallpaperView> implements WallpaperPresenter {

    public WallpaperPresenterImpl(WallpaperView baseView) {
        super(baseView);
    }


    @Override
    public void loadWallpapers() {

        subscribe(apiService.getData("http://s1.wallpaper-data.example/moban/new_wallpaper_data.json"),new BaseObserver(){
            @Override
            public void onSuccess(Object data) {
                // The untyped response object is serialized back to JSON and parsed again with a
                // TypeToken, which turns generic maps and lists into WallpaperEntity objects.
                List<WallpaperEntity> wallpaperEntities = gson.fromJson(gson.toJson(data),new TypeToken<List<WallpaperEntity>>(){}.getType());
                view.getWallpaperSuccess(wallpaperEntities);
            }

            @Override
            public void onFailure(ResponseThrowable responseThrowable) {
                super.onFailure(responseThrowable);
            }
        });


    }

    @Override
    public void loadBitmap(String url) {
        view.showLoadingDialog();
        subscribe(apiService.downloadFile(url),new BaseObserver<ResponseBody>(){

            @Override
            public void onSuccess(ResponseBody data) {

                // The view receives the undecoded byte stream of the response body, not an image.
                view.getBitmapSuccess(data.byteStream());

            }

            @Override
            public void onFailure(ResponseThrowable responseThrowable) {
                super.onFailure(responseThrowable);
            }
        });
    }

    @Override
    public void queryJson(final String key) {
        subscribe(apiService.getData(key),new BaseObserver(){
            @Override
            public void onSuccess(Object data) {
                final VtbBaseResult vtbBaseResult = gson.fromJson(gson.toJson(data),VtbBaseResult.class);
                // Only code 10000 counts as success. Any other code shows the server's msg, or the
                // built-in fallback text when msg is empty.
                if(vtbBaseResult.getCode() == 10000){
                    // The toString of the data field is used as the URL for the second request.
                    fetchJsonData(key,vtbBaseResult.getData().toString());
                }else {
                    MessageUtil.showMessage(StringUtils.isEmpty(vtbBaseResult.getMsg())?"数据请求失败,请重新打开app":vtbBaseResult.getMsg());
                }
            }

            @Override
            public void onFailure(ResponseThrowable responseThrowable) {
                super.onFailure(responseThrowable);
            }
        });
    }


    /**
     * The key plays no part in the request and is passed back only so the view can tell which
     * query the JSON string answers.
     */
    public void fetchJsonData(final String key, String url){
        subscribe(apiService.getData(url),new BaseObserver(){
            @Override
            public void onSuccess(Object data) {
                view.queryJsonSuccess(key,gson.toJson(data));
            }

            @Override
            public void onFailure(ResponseThrowable responseThrowable) {
                super.onFailure(responseThrowable);
            }
        });


    }
}
