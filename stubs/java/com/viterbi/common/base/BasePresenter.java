package com.viterbi.common.base;

import com.google.gson.Gson;
import com.viterbi.common.net.ApiService;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Stand-in for the maker's base library (not available): a presenter with the network service.
 * Requests run on the io scheduler, results arrive on the main thread, and the view hides its
 * loading once a call ends.
 */
public class BasePresenter<V extends IBaseView> implements IBasePresenter {
    private static final ApiService API = new Retrofit.Builder().baseUrl("http://localhost/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build().create(ApiService.class);

    protected V view;
    protected ApiService apiService = API;
    protected Gson gson = new Gson();

    public BasePresenter(V view) {
        this.view = view;
    }

    protected <T> void subscribe(Observable<T> observable, Observer<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .subscribe(observer);
    }
}
