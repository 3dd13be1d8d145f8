/*
 * Wraps one untyped ArrayList that is read in three ways. The add methods fill it with alternating
 * name/value strings that build turns into a HeaderSet. It can also hold DeviceQuirk objects
 * searched by class, or EncoderEntry records searched for an encoder. Each reader casts elements
 * to its own type, so an instance should hold one kind.
 */
package app.core

import codec.Encoder
import format.Formats
import registry.EncoderEntry
import shared.HeaderSet
import text.TextHelpers
import util.HeaderChecks

class HeaderList {
    @JvmField
    val entries: ArrayList<Any?>

    constructor(entries: List<*>) {
        this.entries = ArrayList<Any?>(entries)
    }

    constructor(variant: Int) {
        entries = when (variant) {
            2 -> ArrayList()
            3 -> ArrayList()
            else -> ArrayList(20)
        }
    }

    fun addValidated(key: String, value: String) {
        HeaderChecks.checkName(key)
        HeaderChecks.checkValue(value, key)
        addUnchecked(key, value)
    }

    /**
     * Keeps names at even indices and values, passed through TextHelpers.trimWhitespace, at odd
     * ones; nothing is checked here.
     */
    fun addUnchecked(key: String, value: String) {
        val arrayList = this.entries
        arrayList.add(key)
        val str = TextHelpers.trimWhitespace(value).toString()
        arrayList.add(str)
    }

    fun addStrict(key: String, value: String) {
        if (key.length <= 0) {
            throw IllegalArgumentException("name is empty")
        }
        val length = key.length
        // Only characters from '!' (0x21) to '~' (0x7e) pass, so "X Y" fails at index 1 on the
        // space, code 0x20.
        for (i in 0 until length) {
            val charAt = key[i]
            // header names allow only visible ASCII characters
            if ('!' > charAt || charAt >= '\u007f') {
                val message = Formats.format("Unexpected char %#04x at %d in header name: %s", charAt.code, i, key)
                throw IllegalArgumentException(message.toString())
            }
        }
        addUnchecked(key, value)
    }

    fun hasInstanceOf(type: Class<*>): Boolean {
        val quirks = this.entries as ArrayList<DeviceQuirk>
        for (entry in quirks) {
            if (type.isAssignableFrom(entry.javaClass)) {
                return true
            }
        }
        return false
    }

    fun findByClass(quirkClass: Class<*>): DeviceQuirk? {
        val quirks = this.entries as ArrayList<DeviceQuirk>
        for (entry in quirks) {
            // Matches the exact class only, unlike hasInstanceOf; the first match wins, and null
            // means none.
            if (entry.javaClass == quirkClass) {
                return entry
            }
        }
        return null
    }

    fun findProvider(targetClass: Class<*>): Encoder? {
        synchronized(this) {
            val size = entries.size
            for (i in 0 until size) {
                val entry = entries[i] as EncoderEntry
                // Returns the first entry whose resourceClass is targetClass or one of its
                // supertypes, so entry order decides between overlapping registrations.
                if (entry.resourceClass.isAssignableFrom(targetClass)) {
                    return entry.encoder
                }
            }
            return null
        }
    }

    /**
     * Walks even indices comparing names case-insensitively. After a match the pair is removed and
     * i stays put, so the pair that shifted down is checked too: removing "a" from [a,1,A,2,b,3]
     * leaves [b,3].
     */
    fun removeByName(name: String) {
        var i = 0
        while (true) {
            val list = this.entries
            if (i >= list.size) {
                break
            }
            if (name.equals(list[i] as String?, ignoreCase = true)) {
                // drops the name and its value
                list.removeAt(i)
                list.removeAt(i)
                i -= 2
            }
            i += 2
        }
    }

    fun build(): HeaderSet {
        // Every element must be a String or null, since toArray into a String array rejects other
        // types with ArrayStoreException.
        val array = arrayOfNulls<String>(0)
        return HeaderSet(this.entries.toArray(array))
    }

    companion object {
        @JvmStatic
        fun describeQuirks(quirks: HeaderList): String {
            val names = ArrayList<String>()
            for (entry in quirks.entries as ArrayList<DeviceQuirk>) {
                names.add(entry.javaClass.simpleName)
            }
            return names.joinToString(" | ")
        }
    }
}
