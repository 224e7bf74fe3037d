/*
 * Adapts any Observable, such as those CDSService returns, to the three-method
 * RetroReactiveCallBack. Callers can then tell a result, a server answer with an error status and
 * a lost connection apart without touching RxJava themselves.
 */
package com.obrerio.melamchikrishi.remote;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * Runs a request off the main thread and reports its outcome on the main thread.
 */
public class RequestHandler {

    /**
     * onComplete runs once per emitted item, which for a Retrofit call is the one parsed body.
     * After an error, exactly one of the two error methods runs.
     */
    public interface RetroReactiveCallBack<T> {
        void onComplete(T response);

        /**
         * responseCode is the HTTP status, or -1 when the failure carried none.
         */
        void onError(Exception e, int responseCode);

        void onConnectionException(Exception e);
    }

    /**
     * An HTTP error status goes to onError with that status, a failure to connect or read to
     * onConnectionException, and any other failure to onError with -1.
     */
    public static <T> void asyncTask(Observable<T> request, final RetroReactiveCallBack<T> callBack) {
        // subscribeOn moves the blocking network call onto the IO pool. observeOn posts both
        // callbacks to the main looper, so they may touch views. Under Robolectric they run only
        // when a test idles that looper.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack::onComplete, throwable -> {
                    // RxJava hands over a Throwable, so an Error is wrapped to give every callback
                    // an Exception.
                    Exception e = throwable instanceof Exception ? (Exception) throwable : new Exception(throwable);
                    // For example, a 500 from the menu endpoint arrives as a HttpException with
                    // code 500 and reaches onError(e, 500). A refused connection is a
                    // ConnectException, which is an IOException, so it takes the second branch.
                    if (e instanceof HttpException)
                        callBack.onError(e, ((HttpException) e).code());
                    else if (e instanceof IOException)
                        callBack.onConnectionException(e);
                    else
                        callBack.onError(e, -1);
                });
    }
}
