package l6

import com.talsatro.nortevan.NorteVanApplication
import com.talsatro.nortevan.db.encrypted.KeystoreDbKeyProvider
import com.talsatro.nortevan.db.encrypted.NewNorteVanDb

/**
 * Opens a database when its lazy value is first read. Case 3, the one the app starts with once a key
 * exists: the encrypted database, opened with the key that the keystore keeps.
 */
class DatabaseFactory(
    private val kind: Int,
    private val application: NorteVanApplication,
    private val keyProvider: KeystoreDbKeyProvider,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        3 -> NewNorteVanDb(application.openEncryptedDatabase(keyProvider.getOrCreateKey()))
        else -> throw IllegalArgumentException("no database for case $kind")
    }
}
