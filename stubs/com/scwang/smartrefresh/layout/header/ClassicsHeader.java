/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), not served: the default
 * header, a state line and a "last updated" line (formatted with setTimeFormat, e.g. the project's
 * DynamicTimeFormat). */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Two plain text lines here; the library's header also shows arrow and progress icons.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    private final TextView titleText;
    private final TextView updateText;
    private DateFormat timeFormat = new SimpleDateFormat("上次更新 M-d HH:mm", Locale.getDefault());
    private Date lastUpdate;

    public ClassicsHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) (60 * context.getResources().getDisplayMetrics().density));
        titleText = new TextView(context);
        titleText.setTextSize(16);
        titleText.setText("下拉可以刷新");
        updateText = new TextView(context);
        updateText.setTextSize(12);
        // The time line stays hidden until a refresh finishes in this view, while the library
        // restores the last time from SharedPreferences.
        updateText.setVisibility(GONE);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(updateText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Format of the "last updated" line; its format(Date) gives the whole line. */
    public ClassicsHeader setTimeFormat(DateFormat format) {
        timeFormat = format;
        showLastUpdate();
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh:
                titleText.setText("下拉可以刷新");
                break;
            case ReleaseToRefresh:
                titleText.setText("释放立即刷新");
                break;
            case Refreshing:
                titleText.setText("正在刷新...");
                break;
            case RefreshFinish:
                titleText.setText("刷新完成");
                lastUpdate = new Date();
                showLastUpdate();
                break;
            default:
                break;
        }
    }

    private void showLastUpdate() {
        if (lastUpdate != null && timeFormat != null) {
            updateText.setText(timeFormat.format(lastUpdate));
            updateText.setVisibility(VISIBLE);
        }
    }
}
