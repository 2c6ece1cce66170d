/*
 * Builds a date picker dialog that opens on the current date in the default time zone and reports
 * the chosen date to the given listener.
 */
package com.dy.common.util;

import android.app.DatePickerDialog;
import android.content.Context;

import com.dy.common.R;

import java.util.Calendar;

public class DatePickerDialogUtils {


    /**
     * 创建以今天为初始日期的日期选择对话框
     *
     * @param  context  上下文
     * @param listener  监听
     * */
    public static DatePickerDialog createDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener listener) {

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, which is the month index DatePickerDialog expects, so no
        // adjustment is needed.
        return new DatePickerDialog(context, R.style.b, listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
    }

}
