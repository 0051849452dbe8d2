/*
 * Receives RxJava results whose payload is a BaseResult of String and routes each one to one of
 * three abstract callbacks. A result from onNext is logged and split on its status: zero goes to
 * onSuccess, and any other status goes to dispatchError. dispatchError sends -1 to onAbort and
 * every other code to onFailure. A stream error sets errorCode and errorMessage from the exception
 * type, logs the stack trace, then goes through dispatchError with a null result, so onFailure
 * must accept null.
 */
package com.lordatix.lib_net.base;

import android.util.Log;

import io.reactivex.Observer;

import com.lordatix.lib_base.entity.BaseResult;
import com.lordatix.lib_base.log.LogUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public abstract class BaseStringObserver implements Observer<BaseResult<String>> {

    private String errorMessage = "";
    private int errorCode;

    public abstract void onSuccess(BaseResult<String> result);

    public abstract void onFailure(BaseResult<String> result);

    public abstract void onAbort();

    public void dispatchError(int errorCode, BaseResult<String> result) {
        // Example: a result with status -1 calls onAbort, while status 5 calls onFailure with that
        // same result.
        if (errorCode == -1) {
            onAbort();
        } else {
            onFailure(result);
        }
    }

    private void dispatchResult(BaseResult<String> result) {
        LogUtil.log(BaseStringObserver.class.getSimpleName(), result.toString());
        if (result.getStatus() == 0) {
            onSuccess(result);
        } else {
            dispatchError(result.getStatus(), result);
        }
    }

    public final void handleResult(BaseResult<String> result) {
        dispatchResult(result);
    }

    @Override
    public final void onSubscribe(io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onNext(BaseResult<String> stringBaseResult) {
        handleResult(stringBaseResult);
    }

    @Override
    public final void onError(Throwable e) {
        if (e instanceof HttpException) {
            HttpException ex = ((HttpException) e);
            errorCode = ex.code();
            errorMessage = ex.getMessage();
        } else if (e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof UnknownHostException) {
            // Timeouts, refused connections and unknown hosts share code -999 with other
            // exceptions; only errorMessage tells them apart. A Throwable that is not an Exception
            // keeps the earlier values, which start as 0 and empty.
            errorCode = -999;
            errorMessage = "网络异常，请检查后重试";
        } else if (e instanceof Exception) {
            errorCode = -999;
            errorMessage = "未知错误";
        }

        LogUtil.log(BaseStringObserver.class.getSimpleName(), Log.getStackTraceString(e));

        dispatchError(errorCode, null);
    }

    @Override
    public void onComplete() {

    }
}
