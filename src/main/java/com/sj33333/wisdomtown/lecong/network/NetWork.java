/*
 * Spares callers the RxJava subscription code: they pass an Observable and a callback and get back
 * a Disposable that cancels the request.
 */
package com.sj33333.wisdomtown.lecong.network;

import org.json.JSONException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the io thread and hands its result to the callback on the main thread.
 */
public class NetWork {

    public <T> Disposable connect(Observable<T> observable, final OnConnectCallBack<T> callBack) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                    // A parse failure inside onSuccess becomes onFailed here, so callers report
                    // bad JSON the same way as network errors.
                    try {
                        callBack.onSuccess(t);
                    } catch (JSONException e) {
                        callBack.onFailed(e);
                    }
                }, callBack::onFailed);
    }

    public interface OnConnectCallBack<T> {
        /**
         * May throw JSONException while parsing; connect catches it.
         */
        void onSuccess(T t) throws JSONException;

        void onFailed(Throwable throwable);
    }
}
