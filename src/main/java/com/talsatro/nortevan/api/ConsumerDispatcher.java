/*
 * One class serves as both an Rx Consumer and an Rx Function, and the caseIndex fixed at
 * construction chooses the helper it calls. accept routes indices 0 to 5, 7 and 10 to API, cache
 * and logging helpers and sends every other index to logDbResult. apply routes indices 6, 8, 9 and
 * 12 to 28 to migration, database-load and Room database helpers and sends every other index to
 * accountEventForm. Each branch casts the stored function to the type its helper expects and
 * passes it on with the incoming value, so a function whose runtime type does not match the index
 * throws ClassCastException.
 */
package com.talsatro.nortevan.api;

import com.talsatro.nortevan.db.DbMigrator;
import com.talsatro.nortevan.db.DbUtilsKt;
import com.talsatro.nortevan.db.dao.DaoCallDispatcher;
import com.talsatro.nortevan.db.unencrypted.ClickHandler;
import com.talsatro.nortevan.db.unencrypted.ContractsRouteState;
import com.talsatro.nortevan.db.unencrypted.DbCallback;
import com.talsatro.nortevan.db.unencrypted.GenderCatalog;
import com.talsatro.nortevan.db.unencrypted.GoalDetailsState;
import com.talsatro.nortevan.db.unencrypted.JsonNullMode;
import com.talsatro.nortevan.db.unencrypted.RoomNorteVanDb;

import app.delegate2.RepoInvoker;
import kfunctions.Function1;
import rxfunctions.Consumer;
import rxfunctions.Function;

public final class ConsumerDispatcher implements Consumer, Function {
  /**
   * Both accept and apply read this index, and an index listed in one switch falls to the other
   * switch's default branch, e.g. index 6 passed to accept goes to logDbResult.
   */
  public final int caseIndex;
  /**
   * Held as the generic Function1 and narrowed by a cast in each branch, e.g. index 3 treats it as
   * a BooleanStringInvoker.
   */
  public final Function1 function;

  public ConsumerDispatcher(Function1 function, int caseIndex) {
    this.caseIndex = caseIndex;
    this.function = function;
  }

  @Override
  public void accept(Object value) {
    // Each branch returns right after its call, so only one helper runs for a given value.
    switch (caseIndex) {
      case 0:
        RetrofitNorteVanApi.mapToWrappedApi((ListApiFunction) function, value);
        return;
      case 1:
        RetrofitNorteVanApiKt.putPrevStandardApiValue((ResultCallback) function, value);
        return;
      case 2:
        RetrofitNorteVanApiKt.saveToCache((RequestInvoker) function, value);
        return;
      case 3:
        RetrofitNorteVanApiKt.saveEnvelopeCache((BooleanStringInvoker) function, value);
        return;
      case 4:
        RetrofitNorteVanApiKt.saveRequestErrorIfNeeded((ResultCallback) function, value);
        return;
      case 5:
        RetrofitNorteVanApiKt.putInCache((RequestInvoker) function, value);
        return;
      case 7:
        DbMigrator.log((ResultCallback) function, value);
        return;
      case 10:
        DbUtilsKt.logDbLog((RequestInvoker) function, value);
        return;
      // Catches 6, 8, 9 and every index from 11 upward, casting the function to ResultCallback.
      default:
        DbUtilsKt.logDbResult((ResultCallback) function, value);
        return;
    }
  }

  @Override
  public Object apply(Object value) {
    // The helper's return value becomes the mapped result of this Function.
    switch (caseIndex) {
      case 6:
        return DbMigrator.applyMigrationStep((RepoInvoker) function, value);
      case 8:
        return DbUtilsKt.loadFromDbAsync((RepoInvoker) function, value);
      case 9:
        return DbUtilsKt.loadFromDbSingleAsync((RepoInvoker) function, value);
      case 12:
        return RoomNorteVanDb.deleteDb((DbCallback) function, value);
      case 13:
        return RoomNorteVanDb.dbCall((DaoCallDispatcher) function, value);
      case 14:
        return RoomNorteVanDb.applyClassFormMapper((ContractsRouteState) function, value);
      case 15:
        return RoomNorteVanDb.applyAccountMapper((ContractsRouteState) function, value);
      case 16:
        return RoomNorteVanDb.applyContracts((ContractsRouteState) function, value);
      case 17:
        return RoomNorteVanDb.applyToDb((ContractsRouteState) function, value);
      case 18:
        return RoomNorteVanDb.applyJsonNullModeToDb((JsonNullMode) function, value);
      case 19:
        return RoomNorteVanDb.observeNotifications((ClickHandler) function, value);
      case 20:
        return RoomNorteVanDb.observeEvents((ClickHandler) function, value);
      case 21:
        return RoomNorteVanDb.observeTriggerEvents((ClickHandler) function, value);
      case 22:
        return RoomNorteVanDb.observeGenders((GenderCatalog) function, value);
      case 23:
        return RoomNorteVanDb.getGenders((GenderCatalog) function, value);
      case 24:
        return RoomNorteVanDb.observeGendersInternal((GenderCatalog) function, value);
      case 25:
        return RoomNorteVanDb.observeGoalDetails((GoalDetailsState) function, value);
      case 26:
        return RoomNorteVanDb.applyGoalDetailsToDb((GoalDetailsState) function, value);
      case 27:
        return RoomNorteVanDb.syncDb((DbCallback) function, value);
      case 28:
        return RoomNorteVanDb.bookingsForm((DbCallback) function, value);
      // Reached for indices 0 to 5, 7, 10, 11 and any index above 28, and the function must then
      // be a DbCallback.
      default:
        return RoomNorteVanDb.accountEventForm((DbCallback) function, value);
    }
  }
}
