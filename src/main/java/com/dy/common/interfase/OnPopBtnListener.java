/*
 * Generic two-method callback: onConfirm receives a value of type T, and cancel receives nothing.
 */
package com.dy.common.interfase;

public interface OnPopBtnListener<T> {
    void onConfirm(T mData);
    void cancel();
}
