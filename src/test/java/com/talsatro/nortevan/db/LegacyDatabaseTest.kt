/*
 * Writes a version-39 SQLite file by hand with one banner row, opens it through Room with the full
 * chain of migrations up to 55 and checks that the row survived and that tables added later exist.
 * It then opens the encrypted database with the key from the keystore provider, copies the legacy
 * data into it through DbMigrator and checks the banner arrived.
 */
package com.talsatro.nortevan.db

import android.app.Application
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import com.talsatro.nortevan.db.encrypted.KeystoreDbKeyProvider
import com.talsatro.nortevan.db.encrypted.NewDB
import com.talsatro.nortevan.db.encrypted.NewNorteVanDb
import com.talsatro.nortevan.db.unencrypted.DB
import com.talsatro.nortevan.db.unencrypted.MIGRATION_39_40
import com.talsatro.nortevan.db.unencrypted.MIGRATION_40_41
import com.talsatro.nortevan.db.unencrypted.MIGRATION_41_42
import com.talsatro.nortevan.db.unencrypted.MIGRATION_42_43
import com.talsatro.nortevan.db.unencrypted.MIGRATION_43_44
import com.talsatro.nortevan.db.unencrypted.MIGRATION_44_45
import com.talsatro.nortevan.db.unencrypted.MIGRATION_45_46
import com.talsatro.nortevan.db.unencrypted.MIGRATION_46_47
import com.talsatro.nortevan.db.unencrypted.MIGRATION_47_48
import com.talsatro.nortevan.db.unencrypted.MIGRATION_48_49
import com.talsatro.nortevan.db.unencrypted.MIGRATION_49_50
import com.talsatro.nortevan.db.unencrypted.MIGRATION_50_51
import com.talsatro.nortevan.db.unencrypted.MIGRATION_51_52
import com.talsatro.nortevan.db.unencrypted.MIGRATION_52_53
import com.talsatro.nortevan.db.unencrypted.MIGRATION_53_54
import com.talsatro.nortevan.db.unencrypted.MIGRATION_54_55
import com.talsatro.nortevan.db.unencrypted.RoomNorteVanDb
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LegacyDatabaseTest {

    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun aVersion39DatabaseIsMigratedAndCopiedIntoTheEncryptedOne() {
        // A database as an old app version left it: fewer tables, with rows.
        val file = context.getDatabasePath("legacy-db").apply { parentFile!!.mkdirs() }
        // Closing the raw database before Room opens the same file keeps two connections off it.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            old.execSQL(DbSchema.tables.first { it.name == "DbBanner" }.createSql)
            // Company 3 is the id that both banner queries below filter on, so this row is the one
            // expected back.
            old.insert("DbBanner", null, ContentValues().apply {
                put("id", 7L); put("companyId", 3L); put("photoUrl", "https://img/7.png")
                put("targetUrl", "https://club/7"); put("timestamp", 100L); put("isEnabled", 1)
            })
            // Room reads this version to choose its migrations: from 39 it runs the sixteen steps
            // 39 to 40 through 54 to 55 in order, and without a path from the file's version the
            // open fails.
            old.version = 39
        }

        // Room opens the file only on first access, so the migrations run at the banner query
        // below.
        val db = Room.databaseBuilder(context, DB::class.java, "legacy-db")
            .addMigrations(
                MIGRATION_39_40, MIGRATION_40_41, MIGRATION_41_42, MIGRATION_42_43,
                MIGRATION_43_44, MIGRATION_44_45, MIGRATION_45_46, MIGRATION_46_47,
                MIGRATION_47_48, MIGRATION_48_49, MIGRATION_49_50, MIGRATION_50_51,
                MIGRATION_51_52, MIGRATION_52_53, MIGRATION_53_54, MIGRATION_54_55
            )
            .allowMainThreadQueries()
            .build()

        val banners = db.dbBannerDao().loadBanner(3L).blockingFirst()
        assertEquals(listOf(7L), banners.map { it.id })
        // Version 55 shows the whole chain ran to the end.
        assertEquals(55, db.openHelper.readableDatabase.version)
        // Every table of the current schema now exists, empty where the old version had none.
        assertEquals(0, db.dbTrainerDao().trainersInCompanyS(3L).blockingFirst().size)

        // The first start then copies it into the encrypted database, opened as the app opens it.
        val encrypted = Room.databaseBuilder(context, NewDB::class.java, "encrypted-db")
            .openHelperFactory(SupportOpenHelperFactory(KeystoreDbKeyProvider(context).getOrCreateKey()))
            .fallbackToDestructiveMigration(true)
            .build()
        val destination = NewNorteVanDb(encrypted)
        // The copy is a Completable; blockingAwait holds the check below until the copy has
        // finished or failed.
        DbMigrator.migrateData(RoomNorteVanDb(db), destination).blockingAwait()
        assertEquals(listOf(7L), destination.bannersS(3L).blockingFirst().map { it.id })
        // Both databases are closed so their files are released after the test.
        db.close()
        encrypted.close()
    }
}
