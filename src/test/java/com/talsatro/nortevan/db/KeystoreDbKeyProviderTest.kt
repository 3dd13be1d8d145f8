/*
 * Checks that the database key provider creates a 32-byte key on first use, that a new provider
 * over the same context finds and returns the identical key, and that the shared preferences hold
 * no Base64 copy of the raw key.
 */
package com.talsatro.nortevan.db

import android.app.Application
import com.talsatro.nortevan.db.encrypted.KeystoreDbKeyProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KeystoreDbKeyProviderTest {

    @Test
    fun theFirstStartCreatesTheKeyThatLaterStartsRead() {
        val context = RuntimeEnvironment.getApplication()
        val firstStart = KeystoreDbKeyProvider(context)
        assertFalse(firstStart.hasKey())

        val key = firstStart.getOrCreateKey()
        assertEquals(32, key.size)

        // A second instance stands for a later app start: it can only return the same key by
        // reading what the first one persisted.
        val laterStart = KeystoreDbKeyProvider(context)
        assertTrue(laterStart.hasKey())
        assertArrayEquals(key, laterStart.getOrCreateKey())
        // Only the wrapped key is kept in the preferences, never the key itself.
        val stored = context.getSharedPreferences("encrypted-db", 0).all.values.joinToString()
        assertFalse(stored.contains(android.util.Base64.encodeToString(key, android.util.Base64.NO_WRAP)))
    }
}
