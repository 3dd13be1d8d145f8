/*
 * A single Function1 fixes a receiver and an argument at construction and passes them, with the
 * invoked value, to one static helper picked by caseIndex. Index 0 passes the value as an
 * ApiEnvelope to RetrofitNorteVanApi.unwrapEnvelope. Every other index passes the value as a
 * database connection to a DAO helper, and most DAOs appear twice, once as a _DB_Impl and once as
 * a _NewDB_Impl variant. Most helpers receive a List as their argument, while a few take an
 * Instant, an installation identifier or dialog settings.
 */
package com.talsatro.nortevan.api;

import com.talsatro.nortevan.data.DbAppInstallationIdentifier;
import com.talsatro.nortevan.data.DbTorraVioDialogSettings;
import com.talsatro.nortevan.db.dao.DbAccountDao_DB_Impl;
import com.talsatro.nortevan.db.dao.DbAccountDao_NewDB_Impl;
import com.talsatro.nortevan.db.dao.DbAccountNotificationsSettingsDao_DB_Impl;
import com.talsatro.nortevan.db.dao.DbAccountNotificationsSettingsDao_NewDB_Impl;
import com.talsatro.nortevan.db.dao.DbAccountPrivacySettingsDao_DB_Impl;
import com.talsatro.nortevan.db.dao.DbAccountPrivacySettingsDao_NewDB_Impl;
import com.talsatro.nortevan.db.dao.DbAccountProductDao_DB_Impl;
import com.talsatro.nortevan.db.dao.DbAccountProductDao_NewDB_Impl;
import com.talsatro.nortevan.db.dao.DbActivityConfigurationDao_DB_Impl;
import com.talsatro.nortevan.db.dao.DbActivityConfigurationDao_NewDB_Impl;
import com.talsatro.nortevan.db.dao.DbAppInstallationIdentifierDao_DB_Impl;
import com.talsatro.nortevan.db.dao.DbAppInstallationIdentifierDao_NewDB_Impl;
import com.talsatro.nortevan.db.dao.DbBannerDao_DB_Impl;
import com.talsatro.nortevan.db.dao.DbBannerDao_NewDB_Impl;
import com.talsatro.nortevan.db.dao.DbClassBookingDao_DB_Impl;
import com.talsatro.nortevan.db.dao.DbClassBookingDao_NewDB_Impl;
import com.talsatro.nortevan.db.dao.DbTorraVioDao_DB_Impl;
import com.talsatro.nortevan.db.dao.DbTorraVioDao_NewDB_Impl;
import com.talsatro.nortevan.db.dao.DbTorraVioSettingsDao_DB_Impl;
import com.talsatro.nortevan.db.dao.DbTorraVioSettingsDao_NewDB_Impl;
import com.talsatro.nortevan.db.dao.DbClassesDao_DB_Impl;
import com.talsatro.nortevan.db.dao.DbClassesDao_NewDB_Impl;
import com.talsatro.nortevan.db.dao.DbClassesParticipantsDao_DB_Impl;
import com.talsatro.nortevan.db.dao.DbClassesParticipantsDao_NewDB_Impl;
import com.talsatro.nortevan.db.dao.DbClassesRatingDao_DB_Impl;
import com.talsatro.nortevan.db.dao.DbClassesRatingDao_NewDB_Impl;
import com.talsatro.nortevan.db.dao.DbClassesTagDao_DB_Impl;

import java.time.Instant;
import java.util.List;

import kfunctions.Function1;
import androidx.sqlite.SQLiteConnection;

/**
 * Database is erased to its bound, so each (Database) cast checks at run time only that value is a
 * SQLiteConnection.
 */
public final class DaoDispatcher<Database extends SQLiteConnection> implements Function1 {
  /**
   * Chooses the helper: values 0 to 28 have their own case, and any other value, negative
   * included, reaches the default branch.
   */
  public final int caseIndex;
  /**
   * The object the helper acts on: a Function1 for index 0, otherwise the DAO instance whose class
   * matches the chosen case.
   */
  public final Object receiver;
  /**
   * Per-case payload: the RetrofitNorteVanApi for index 0, an Instant for 8 and 10, a
   * DbAppInstallationIdentifier for 13 and 14, DbTorraVioDialogSettings for 21 and 22, and a List
   * for every other case.
   */
  public final Object argument;

  /**
   * Nothing is checked here, so a receiver or argument of the wrong type shows up only later as a
   * ClassCastException inside invoke.
   */
  public DaoDispatcher(int caseIndex, Object receiver, Object argument) {
    this.caseIndex = caseIndex;
    this.receiver = receiver;
    this.argument = argument;
  }

  // Dispatches to the DAO operation selected by caseIndex
  @Override
  public final Object invoke(Object value) {
    // Each case casts receiver, argument and value to the types its helper declares and returns
    // the helper's result unchanged, e.g. index 8 casts receiver to DbAccountProductDao_DB_Impl,
    // argument to Instant and value to the connection before calling deleteBefore.
    switch (caseIndex) {
      // The one case whose value is an ApiEnvelope rather than a database connection.
      case 0: return RetrofitNorteVanApi.unwrapEnvelope((Function1) receiver, (RetrofitNorteVanApi) argument, (ApiEnvelope) value);
      case 1: return DbAccountDao_DB_Impl.saveAll((DbAccountDao_DB_Impl) receiver, (List) argument, (Database) value);
      case 2: return DbAccountDao_NewDB_Impl.saveAll((DbAccountDao_NewDB_Impl) receiver, (List) argument, (Database) value);
      case 3: return DbAccountNotificationsSettingsDao_DB_Impl.saveAll((DbAccountNotificationsSettingsDao_DB_Impl) receiver, (List) argument, (Database) value);
      case 4: return DbAccountNotificationsSettingsDao_NewDB_Impl.saveAll((DbAccountNotificationsSettingsDao_NewDB_Impl) receiver, (List) argument, (Database) value);
      case 5: return DbAccountPrivacySettingsDao_DB_Impl.saveAll((DbAccountPrivacySettingsDao_DB_Impl) receiver, (List) argument, (Database) value);
      case 6: return DbAccountPrivacySettingsDao_NewDB_Impl.saveAll((DbAccountPrivacySettingsDao_NewDB_Impl) receiver, (List) argument, (Database) value);
      case 7: return DbAccountProductDao_DB_Impl.saveAll((DbAccountProductDao_DB_Impl) receiver, (List) argument, (Database) value);
      // Of the DAOs here, only the account-product ones have a second operation, deleteBefore,
      // which follows that variant's saveAll: DB at 7 and 8, NewDB at 9 and 10.
      case 8: return DbAccountProductDao_DB_Impl.deleteBefore((DbAccountProductDao_DB_Impl) receiver, (Instant) argument, (Database) value);
      case 9: return DbAccountProductDao_NewDB_Impl.saveAll((DbAccountProductDao_NewDB_Impl) receiver, (List) argument, (Database) value);
      case 10: return DbAccountProductDao_NewDB_Impl.deleteBefore((DbAccountProductDao_NewDB_Impl) receiver, (Instant) argument, (Database) value);
      case 11: return DbActivityConfigurationDao_DB_Impl.saveAll((DbActivityConfigurationDao_DB_Impl) receiver, (List) argument, (Database) value);
      case 12: return DbActivityConfigurationDao_NewDB_Impl.saveAll((DbActivityConfigurationDao_NewDB_Impl) receiver, (List) argument, (Database) value);
      // The identifier and dialog-settings DAOs take a single object rather than a List, through
      // saveIdentifier and saveSettings.
      case 13: return DbAppInstallationIdentifierDao_DB_Impl.saveIdentifier((DbAppInstallationIdentifierDao_DB_Impl) receiver, (DbAppInstallationIdentifier) argument, (Database) value);
      case 14: return DbAppInstallationIdentifierDao_NewDB_Impl.saveIdentifier((DbAppInstallationIdentifierDao_NewDB_Impl) receiver, (DbAppInstallationIdentifier) argument, (Database) value);
      case 15: return DbBannerDao_DB_Impl.saveAll((DbBannerDao_DB_Impl) receiver, (List) argument, (Database) value);
      case 16: return DbBannerDao_NewDB_Impl.saveAll((DbBannerDao_NewDB_Impl) receiver, (List) argument, (Database) value);
      case 17: return DbClassBookingDao_DB_Impl.saveAll((DbClassBookingDao_DB_Impl) receiver, (List) argument, (Database) value);
      case 18: return DbClassBookingDao_NewDB_Impl.saveAll((DbClassBookingDao_NewDB_Impl) receiver, (List) argument, (Database) value);
      case 19: return DbTorraVioDao_DB_Impl.saveAll((DbTorraVioDao_DB_Impl) receiver, (List) argument, (Database) value);
      case 20: return DbTorraVioDao_NewDB_Impl.saveAll((DbTorraVioDao_NewDB_Impl) receiver, (List) argument, (Database) value);
      case 21: return DbTorraVioSettingsDao_DB_Impl.saveSettings((DbTorraVioSettingsDao_DB_Impl) receiver, (DbTorraVioDialogSettings) argument, (Database) value);
      case 22: return DbTorraVioSettingsDao_NewDB_Impl.saveSettings((DbTorraVioSettingsDao_NewDB_Impl) receiver, (DbTorraVioDialogSettings) argument, (Database) value);
      case 23: return DbClassesDao_DB_Impl.saveAll((DbClassesDao_DB_Impl) receiver, (List) argument, (Database) value);
      case 24: return DbClassesDao_NewDB_Impl.saveAll((DbClassesDao_NewDB_Impl) receiver, (List) argument, (Database) value);
      case 25: return DbClassesParticipantsDao_DB_Impl.saveAll((DbClassesParticipantsDao_DB_Impl) receiver, (List) argument, (Database) value);
      case 26: return DbClassesParticipantsDao_NewDB_Impl.saveAll((DbClassesParticipantsDao_NewDB_Impl) receiver, (List) argument, (Database) value);
      case 27: return DbClassesRatingDao_DB_Impl.saveAll((DbClassesRatingDao_DB_Impl) receiver, (List) argument, (Database) value);
      case 28: return DbClassesRatingDao_NewDB_Impl.saveAll((DbClassesRatingDao_NewDB_Impl) receiver, (List) argument, (Database) value);
      // Catches 29 and any other unlisted index, casting receiver to DbClassesTagDao_DB_Impl.
      default: return DbClassesTagDao_DB_Impl.saveAll((DbClassesTagDao_DB_Impl) receiver, (List) argument, (Database) value);
    }
  }
}
