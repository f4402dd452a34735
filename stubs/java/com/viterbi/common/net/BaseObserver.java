package com.viterbi.common.net;

import com.viterbi.common.exception.ResponseThrowable;
import com.viterbi.common.utils.MessageUtil;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/** Stand-in for the maker's base library (not available): hands a call's result or error on. */
public abstract class BaseObserver<T> implements Observer<T> {

    public abstract void onSuccess(T data);

    // Tells the user what went wrong.
    public void onFailure(ResponseThrowable responseThrowable) {
        MessageUtil.showMessage(responseThrowable.getMessage());
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(new ResponseThrowable(e));
    }

    @Override
    public void onComplete() {
    }
}
