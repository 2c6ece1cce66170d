/*
 * Declares an empty interface with no methods; ApiPresenter implements it.
 */
package com.dy.common.interfase;

public interface IBaseAPI {
}
