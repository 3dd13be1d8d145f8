/*
 * Function1 that binds a background flag and a path, then forwards each invoked value with them to
 * onRequestResult.
 */
package com.talsatro.nortevan.api;

import kfunctions.Function1;

public final class BooleanStringInvoker implements Function1 {
  public final boolean isBackground;
  public final String path;

  public BooleanStringInvoker(boolean isBackground, String path) {
    this.isBackground = isBackground;
    this.path = path;
  }

  @Override
  public final Object invoke(Object value) {
    return RetrofitNorteVanApiKt.onRequestResult(isBackground, path, value);
  }
}
