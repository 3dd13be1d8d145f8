// Stand-in for SQLCipher's SupportOpenHelperFactory (net.zetetic:sqlcipher-android). Its native library
// cannot load on the JVM that Robolectric runs, so this factory opens the database through the platform's
// own SQLite (androidx.sqlite's framework helper): the project's Room code above it runs unchanged, but the
// file is not encrypted. The passphrase is required as SQLCipher requires it.
package net.zetetic.database.sqlcipher

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

class SupportOpenHelperFactory(password: ByteArray) : SupportSQLiteOpenHelper.Factory {

    init {
        require(password.isNotEmpty()) { "an empty passphrase opens no SQLCipher database" }
    }

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        FrameworkSQLiteOpenHelperFactory().create(configuration)
}
