/*
 * Function1 that holds an API instance, a token and a timestamp, takes a List, and hands all four
 * to one of four RetrofitNorteVanApi lambdas chosen by caseIndex.
 */
package com.talsatro.nortevan.api;

import java.util.List;

import kfunctions.Function1;

public final class ListApiFunction implements Function1 {
  public final int caseIndex;
  public final RetrofitNorteVanApi api;
  public final String token;
  public final long timestamp;

  public ListApiFunction(RetrofitNorteVanApi api, String token, long timestamp, int caseIndex) {
    this.caseIndex = caseIndex;
    this.api = api;
    this.token = token;
    this.timestamp = timestamp;
  }

  @Override
  public final Object invoke(Object value) {
    // Indices 0 to 2 select changeLanguage, flowDataRequest and questionnairesForm in that order.
    // Any other index, e.g. 3 or -1, falls to searchBranches, and every branch expects value to be
    // a List.
    switch (caseIndex) {
      case 0: {
        long timestamp = this.timestamp;
        List list = (List) value;
        return RetrofitNorteVanApi.changeLanguageLambda(api, token, timestamp, list);
      }
      case 1: {
        long timestamp = this.timestamp;
        List list = (List) value;
        return RetrofitNorteVanApi.flowDataRequestLambda(api, token, timestamp, list);
      }
      case 2: {
        long timestamp = this.timestamp;
        List list = (List) value;
        return RetrofitNorteVanApi.questionnairesFormLambda(api, token, timestamp, list);
      }
      default: {
        long timestamp = this.timestamp;
        List list = (List) value;
        return RetrofitNorteVanApi.searchBranchesLambda(api, token, timestamp, list);
      }
    }
  }
}
