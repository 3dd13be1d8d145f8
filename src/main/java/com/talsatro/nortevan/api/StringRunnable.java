/*
 * Rx Action that, when run, reports the stored path as finished: index 0 goes to the request
 * helper, and any other index goes to the database helper.
 */
package com.talsatro.nortevan.api;

import com.talsatro.nortevan.db.DbUtilsKt;

import rxfunctions.Action;

public final class StringRunnable implements Action {
  public final int caseIndex;
  public final String path;

  public StringRunnable(String path, int caseIndex) {
    this.caseIndex = caseIndex;
    this.path = path;
  }

  @Override
  public final void run() {
    int caseIndex = this.caseIndex;
    String path = this.path;
    switch (caseIndex) {
      case 0:
        RetrofitNorteVanApiKt.onRequestFinished(path);
        return;
      default:
        DbUtilsKt.onDbCallFinished(path);
        return;
    }
  }
}
