/*
 * Declares one boolean query, isPayed, for implementers to answer.
 */
package com.welvotia.ui.fragment.home.listener;

public interface ICheckPayed {
    boolean isPayed();
}
