/*
 * Adapts an RxJava stream of OkGo responses to the app's view and presenter. onSubscribe tells the
 * presenter that a request started and hands it the Disposable. onNext starts a background network
 * check, reads the server status code through handleResult, and then ends the loading and refresh
 * state. onError maps exception types to toasts or to the view's network-error screen. The public
 * flags and useDefaultHandling are read on every callback, so they can be changed after
 * construction as long as that happens before responses arrive.
 */
package com.dy.common.base.http;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.dy.common.R;
import com.dy.common.base.AbstractContract;
import com.dy.common.base.presenter.AbstractBuyerPresenter;
import com.dy.common.base.presenter.AbstractPresenter;
import com.dy.common.base.presenter.RxPresenter;
import com.dy.common.model.BaseBodyModel;
import com.dy.common.util.Config;
import com.dy.common.util.ToastUtils;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.UnknownHostException;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpObserver<T> implements Observer<Response<T>> {

    private AbstractContract.View view;

    public RxPresenter presenter;

    public SmartRefreshLayout refreshLayout;

    /**
     * When true, connection and unknown-host failures in onError go to view.showNetworkError
     * instead of a toast; when view is null the toast is shown anyway.
     */
    public boolean showNetworkError = false;

    /**
     * Passed from onNext to handleResult, where it gates the server-message toast and the
     * parse-error toast for String bodies but not the BaseBodyModel toast.
     */
    public boolean showToast = true;

    /**
     * Read only for String bodies in onNext: when false, showErrorMessage runs only if
     * response.g() is false, and otherwise just hideLoading runs.
     */
    public boolean useDefaultHandling = true;

    public HttpObserver(AbstractContract.View view) {
        this.view = view;
    }

    public HttpObserver(AbstractContract.View view, RxPresenter presenter) {
        this.view = view;
        this.presenter = presenter;
    }

    public HttpObserver(AbstractContract.View view, RxPresenter presenter, boolean showNetworkError) {
        this.view = view;
        this.presenter = presenter;
        this.showNetworkError = showNetworkError;
    }

    public HttpObserver(AbstractContract.View view, RxPresenter presenter, boolean showNetworkError, boolean showToast) {
        this.view = view;
        this.presenter = presenter;
        this.showNetworkError = showNetworkError;
        this.showToast = showToast;
    }

    public HttpObserver(AbstractContract.View view, RxPresenter presenter, SmartRefreshLayout refreshLayout) {
        this.view = view;
        this.presenter = presenter;
        this.refreshLayout = refreshLayout;
    }

    public HttpObserver(AbstractContract.View view, RxPresenter presenter, SmartRefreshLayout refreshLayout, boolean showNetworkError) {
        this.view = view;
        this.presenter = presenter;
        this.refreshLayout = refreshLayout;
        this.showNetworkError = showNetworkError;
    }

    public final void hideLoading() {
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * Shows nothing for a null body, or for a String body while the app is not in the foreground.
     * A String is parsed as JSON and its code field is compared with Config.SUCCESS_CODE. A
     * BaseBodyModel has its code compared as text, so an int code and a string code with the same
     * digits count as equal.
     */
    public void handleResult(@NotNull T t, boolean showToast) {
        if (t == null) {
            return;
        }
        if (t instanceof String) {
            try {
                if (!AppUtils.isAppForeground())
                    return;
                JSONObject jsonObject = new JSONObject((String) t);
                if (jsonObject.optInt(Config.CODE_KEY) != Config.SUCCESS_CODE) {
                    // Codes 4001, 4002 and 4003 call onComplete before view.onErrorCode;
                    // onComplete is empty here, so a subclass override runs first. Codes 4001 and
                    // 4002 then go on through the checks below.
                    if (jsonObject.optInt(Config.CODE_KEY) == 4001 || jsonObject.optInt(Config.CODE_KEY) == 4002) {
                        if (view != null) {
                            onComplete();
                            view.onErrorCode(jsonObject.optInt(Config.CODE_KEY));
                        }
                    }
                    if (jsonObject.optInt(Config.CODE_KEY) == 4003) {
                        if (view != null) {
                            onComplete();
                            view.onErrorCode(jsonObject.optInt(Config.CODE_KEY));
                        }
                    } else if (jsonObject.optInt(Config.CODE_KEY) == Config.NOTICE_CODE) {
                        // For the notice code, the title and content of the data object open a
                        // dialog, and literal backslash-n sequences in the content become real
                        // line breaks. Nothing is shown if data is missing or the view is null.
                        JSONObject data = jsonObject.optJSONObject("data");
                        if (view != null && data != null)
                            view.showNoticeDialog(data.optString("title"), data.optString("content").replace("\\n", "\n"));
                    } else {
                        // Any other failure code shows the server's message, except codes 4005 and
                        // 4006, which stay silent.
                        if (showToast && jsonObject.optInt(Config.CODE_KEY) != 4006 && jsonObject.optInt(Config.CODE_KEY) != 4005) {
                            ToastUtils.showText(jsonObject.optString(Config.MSG_KEY));
                        }
                    }
                }
            } catch (JSONException e) {
                // A body that is not valid JSON still hides the loading view, even when showToast
                // is false.
                e.printStackTrace();
                if (showToast) ToastUtils.showTextRes((R.string.data_parse_error));
                if (view != null)
                    view.hideLoading();
            }
        } else if (t instanceof BaseBodyModel) {
            BaseBodyModel bodyModel = (BaseBodyModel) t;
            if (!TextUtils.equals(String.valueOf(bodyModel.getCode()), String.valueOf(Config.SUCCESS_CODE))) {
                ToastUtils.showText(bodyModel.getMsg());
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Only the two presenter types that expose onRequestStart are notified; other RxPresenter
        // subclasses, and a null presenter, skip this step.
        if (presenter instanceof AbstractBuyerPresenter) {
            ((AbstractBuyerPresenter) presenter).onRequestStart();
        } else if (presenter instanceof AbstractPresenter) {
            ((AbstractPresenter) presenter).onRequestStart();
        }
        // Registering the Disposable with the presenter lets it cancel this request; without a
        // presenter, nothing here keeps the Disposable.
        if (this.presenter != null)
            presenter.addDisposable(d);
    }

    @Override
    public void onNext(@NonNull Response<T> response) {
        // 子线程检查网络
        checkNetwork(response);

        // handleResult only reports status codes; the steps below end the loading state whatever
        // the code was.
        handleResult(response.body(), showToast);

        // String bodies finish through showErrorMessage, which also ends the view's request state
        // and resets the refresh layout. Other body types only hide loading and leave
        // refreshLayout untouched.
        if (response.body() instanceof String) {
            if (!useDefaultHandling) {
                if (!response.g()) {
                    showErrorMessage((String) response.body());
                } else {
                    hideLoading();
                }
            } else {
                showErrorMessage((String) response.body());
            }
        } else {
            hideLoading();
        }
    }

    public void showErrorMessage(String errorMessage) {
        showErrorAndFinish(errorMessage, true);
    }

    /**
     * Calls onRequestEnd before hiding loading; with shouldFinish false the loading view stays up
     * while the refresh layout is still reset.
     */
    public void showErrorAndFinish(String errorMessage, boolean shouldFinish) {
        if (view != null) {
            view.onRequestEnd();
        }
        if (refreshLayout != null) {//结束掉刷新状态
            refreshLayout.s();
            refreshLayout.v();
        }
        if (view != null && shouldFinish) {
            view.hideLoading();
        }
    }

    public void setUseDefaultHandling(boolean useDefaultHandling) {
        this.useDefaultHandling = useDefaultHandling;
    }

    public final void checkNetwork(@NonNull Response<T> response) {
        // The check runs on a new thread so NetworkUtils.isAvailable does not block the observer's
        // thread; a new thread is started for every response.
        new Thread(() -> {
            if (response.g()) {
                if (!NetworkUtils.isAvailable()) {
                    ToastUtils.showText("请检查网络是否正常");
                }
            }
        }).start();
    }

    @Override
    public void onError(Throwable e) {
        // Loading and refresh state are ended first, so every error path leaves the screen idle
        // before any message appears.
        hideLoading();
        if (refreshLayout != null) {
            refreshLayout.s();
            refreshLayout.v();
        }
        // Branch order matters because the network exceptions are tested first.
        // NullPointerException and any Throwable that is not an Exception get no toast, only the
        // stack trace.
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            if (view != null && showNetworkError) {
                view.showNetworkError();
            } else {
                ToastUtils.showText("请检查网络是否正常");
            }
        } else if (e instanceof HttpException) {
            ToastUtils.showText("服务器繁忙, 稍候再试");
        } else if (e instanceof ClassCastException) {
            // Reported as a data parse error rather than as a server error.
            ToastUtils.showTextRes(R.string.data_parse_error);
        } else if (!(e instanceof NullPointerException) && e instanceof Exception) {
            ToastUtils.showText("服务器异常, 稍候再试");
        }

        e.printStackTrace();
    }

    /**
     * Empty here, so the end of the stream does nothing. handleResult also calls it before
     * onErrorCode, so an override runs in both places.
     */
    @Override
    public void onComplete() {
    }

}
