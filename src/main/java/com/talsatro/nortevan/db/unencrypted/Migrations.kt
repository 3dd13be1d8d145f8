package com.talsatro.nortevan.db.unencrypted

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.talsatro.nortevan.db.DbSchema

/**
 * One step of the legacy database's schema, from [startVersion] to the next. The sources keep no record of
 * what each version changed, so each step creates the tables of the current schema that the database still
 * lacks; the tables it has, and their rows, stay as they are.
 */
class LegacySchemaMigration(startVersion: Int) : Migration(startVersion, startVersion + 1) {

    override fun migrate(connection: SQLiteConnection) {
        DbSchema.tables.forEach { connection.execSQL(it.createSql) }
    }
}

val MIGRATION_39_40: Migration = LegacySchemaMigration(39)
val MIGRATION_40_41: Migration = LegacySchemaMigration(40)
val MIGRATION_41_42: Migration = LegacySchemaMigration(41)
val MIGRATION_42_43: Migration = LegacySchemaMigration(42)
val MIGRATION_43_44: Migration = LegacySchemaMigration(43)
val MIGRATION_44_45: Migration = LegacySchemaMigration(44)
val MIGRATION_45_46: Migration = LegacySchemaMigration(45)
val MIGRATION_46_47: Migration = LegacySchemaMigration(46)
val MIGRATION_47_48: Migration = LegacySchemaMigration(47)
val MIGRATION_48_49: Migration = LegacySchemaMigration(48)
val MIGRATION_49_50: Migration = LegacySchemaMigration(49)
val MIGRATION_50_51: Migration = LegacySchemaMigration(50)
val MIGRATION_51_52: Migration = LegacySchemaMigration(51)
val MIGRATION_52_53: Migration = LegacySchemaMigration(52)
val MIGRATION_53_54: Migration = LegacySchemaMigration(53)
val MIGRATION_54_55: Migration = LegacySchemaMigration(54)
