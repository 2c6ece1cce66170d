/*
 * Exposes one shared ApiPresenter through INSTANCE, implementing the empty IBaseAPI interface.
 */
package com.dy.common.interfase;

public class ApiPresenter implements IBaseAPI{

    public static final ApiPresenter INSTANCE = new ApiPresenter();

}
