package com.dy.common.presenter.model;

import android.text.TextUtils;

import com.dy.common.base.activity.BaseActivity;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.ToastUtils;
import com.dy.common.view.popup.TipUpdatePopup;

public class MainModel {

    public MainPresenter presenter;

    public MainModel(MainPresenter presenter) {
        this.presenter = presenter;
    }


    /**
     * A null or empty url shows a toast instead of starting a download.
     */
    private void openUpdateUrl(String downloadUrl) {
        if (!TextUtils.isEmpty(downloadUrl)) {
            presenter.updateApp(downloadUrl);
        } else {
            ToastUtils.showLongToast("下载地址数据出错,请稍候再试");
        }
    }

    public TipUpdatePopup popup;
    /**
     * The popup is created once and then reused. Its listener is set on every call, so it opens
     * the url of the latest call.
     */
    public void showUpdateTip(BaseActivity mActivity, String url, String content, String version, boolean disable) {
        if (popup == null) {
            popup = new TipUpdatePopup(mActivity);
        }
        popup.setListener(() -> {
            openUpdateUrl(url);
        });
        popup.setHintHidden(disable);
        popup.setContentText(content);
        // For example, version "2.1" is shown as "V2.1".
        popup.setVersionText("V" + version);

        if (!popup.o()) {
            popup.A0();
        }
    }
}
