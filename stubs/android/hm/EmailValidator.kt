// Stand-in for the parts of Apache Commons Validator's e-mail check that the app's restored code reads
// directly (its patterns and checks under their short names): the served library keeps the patterns
// private, so they stand here; host names, top-level domains and IPv4 addresses are checked by the
// served library (commons-validator).
package hm

import java.util.regex.Pattern

/**
 * The e-mail address check of Apache Commons Validator, which the build does not include: an
 * address is a local part, "@" and a domain, the domain a host name or a bracketed IP address.
 * [String.isValidHostname][app.navigation.isValidHostname] reads its patterns and parts.
 */
class EmailValidator(
    /** Whether a bare top-level domain ("user@com") is accepted too. */
    @JvmField val X: Boolean,
    /** Checks the host name part. */
    @JvmField val Y: DomainValidator,
) {
    companion object {
        private const val SPECIAL_CHARS = "\\p{Cntrl}\\(\\)<>@,;:'\\\\\\\"\\.\\[\\]"
        private const val VALID_CHARS = "(\\\\.)|[^\\s$SPECIAL_CHARS]"
        private const val QUOTED_USER = "(\"(\\\\\"|[^\"])*\")"
        private const val WORD = "(($VALID_CHARS|')+|$QUOTED_USER)"

        /** The whole address: group 1 the local part, group 2 the domain. */
        @JvmField
        val Z: Pattern = Pattern.compile("^(.+)@(\\S+)$")

        /** A bracketed IP address as the domain: group 1 the address. */
        @JvmField
        val a0: Pattern = Pattern.compile("^\\[(.*)\\]$")

        /** The local part: dot-separated words, each plain or quoted. */
        @JvmField
        val b0: Pattern = Pattern.compile("^$WORD(\\.$WORD)*$")

        /** The shared validator, which accepts no bare top-level domain. */
        @JvmField
        val c0 = EmailValidator(false, DomainValidator())
    }
}

/** Host names and top-level domains, checked by the served library's DomainValidator. */
class DomainValidator {

    private val validator = org.apache.commons.validator.routines.DomainValidator.getInstance(false)

    /** Whether [domain] is a host name under a known top-level domain. */
    fun c(domain: String?): Boolean = validator.isValid(domain)

    /** Whether [domain] is a known top-level domain alone, with or without a leading dot. */
    fun d(domain: String?): Boolean = validator.isValidTld(domain)
}

/** The shapes of IP addresses, as Apache Commons Validator checks them. */
class InetAddressValidator {
    companion object {
        /** An IPv6 prefix length: one to three digits. */
        @JvmField
        val X: Pattern = Pattern.compile("\\d{1,3}")

        /** An IPv6 scope id: no whitespace, "/" or "%". */
        @JvmField
        val Y: Pattern = Pattern.compile("[^\\s/%]+")

        /** Whether [address] is a dotted IPv4 address. */
        @JvmStatic
        fun a(address: String?): Boolean =
            org.apache.commons.validator.routines.InetAddressValidator.getInstance().isValidInet4Address(address)
    }
}

typealias f_2 = EmailValidator
typealias g_2 = InetAddressValidator
