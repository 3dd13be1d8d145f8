/*
 * Function1 that fixes a path and a parameter array, then passes them, with the Disposable it
 * receives on each invocation, to a logging or request helper chosen by caseIndex.
 */
package com.talsatro.nortevan.api;

import com.talsatro.nortevan.db.DbUtilsKt;

import kfunctions.Function1;
import io.reactivex.disposables.Disposable;

public final class RequestInvoker implements Function1 {
  public final int caseIndex;
  public final String path;
  public final Object[] params;

  public RequestInvoker(String path, Object[] params, int caseIndex) {
    this.caseIndex = caseIndex;
    this.path = path;
    this.params = params;
  }

  @Override
  public final Object invoke(Object value) {
    // Index 0 selects logInvoke, 1 selects invokeRequest, and any other index selects the database
    // logDbCall; value must be a Disposable in every branch.
    switch (caseIndex) {
      case 0: {
        Object[] params = this.params;
        Disposable disposable = (Disposable) value;
        return RetrofitNorteVanApiKt.logInvoke(path, params, disposable);
      }
      case 1: {
        Object[] params = this.params;
        Disposable disposable = (Disposable) value;
        return RetrofitNorteVanApiKt.invokeRequest(path, params, disposable);
      }
      default: {
        Object[] params = this.params;
        Disposable disposable = (Disposable) value;
        return DbUtilsKt.logDbCall(path, params, disposable);
      }
    }
  }
}
