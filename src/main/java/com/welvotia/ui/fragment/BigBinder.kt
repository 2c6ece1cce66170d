package com.welvotia.ui.fragment

import android.os.Binder

/**
 * 携带字符串数据的 Binder
 */
class BigBinder(val data: String) : Binder() {

}
