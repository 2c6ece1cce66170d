/*
 * Declares an empty public class with no fields or methods.
 */
package com.welvotia.ui.fragment.integral.pay;

public class PayConstants {}
