/*
 * An HttpObserver that forwards each message reaching showErrorMessage to callback, when one is
 * set. The base handling runs first, and an exception from callback is printed rather than
 * rethrown.
 */
package com.dy.common.presenter;

import com.dy.common.base.http.HttpObserver;

import io.reactivex.functions.Consumer;

import org.jetbrains.annotations.NotNull;

public class LoginPresenter$13 extends HttpObserver<String> {
  public Consumer callback;

  @Override
  public void showErrorMessage(@NotNull String errorMessage) {
      super.showErrorMessage(errorMessage);
      try {
          if (callback!=null) callback.accept(errorMessage);
      } catch (Exception e) {
          e.printStackTrace();
      }
  }

  /**
   * The superclass constructor receives null here.
   */
  protected LoginPresenter$13(){
        super(null);
    }
}
