/*
 * Formats numbers, currency and digits for the current locale and checks user input strings. The
 * suffix formatters and the locale helpers read the context or locale from AppProviders, and the
 * suffix formatters prefer the current activity's context. isValidHostname splits the string with
 * f_2.Z into a local part and a domain. It then checks a bracketed address group by group, or
 * passes a plain domain to the validator held by f_2.c0. The remaining checks test length,
 * blankness and whether java.net.URL accepts the string.
 */
package app.navigation

import android.content.ContextWrapper
import b6.StringResolver
import com.nortevan.perfectgymgo2.babelgroup.R
import gm.a_2
import hm.f_2
import hm.g_2
import java.net.MalformedURLException
import java.net.URL
import java.text.NumberFormat
import java.util.Currency
import app.wiring.AppProviders
import app.contracts.CurrentActivity as CurrentActivityHolder

/**
 * Matches one digit at a time, so a run like "42" gives two matches, each localized on its own.
 */
val digitPattern = Regex("\\d")

fun formatIntWithSuffix(intValue: Int, suffix: String): String {
    AppProviders.ensureInitialized()
    val args = arrayOf<Any>(intValue, suffix)
    // Falls back to the application when no activity context is set.
    val context: ContextWrapper = CurrentActivityHolder.context ?: AppProviders.provideApplication()
    return StringResolver.getString(args, args.size, context, R.string.android_integer_with_suffix_template)
}

/**
 * Same steps as formatIntWithSuffix, but takes a Long and uses the same integer template resource.
 */
fun formatLongWithSuffix(intValue: Long, suffix: String): String {
    AppProviders.ensureInitialized()
    val args = arrayOf<Any>(intValue, suffix)
    val context: ContextWrapper = CurrentActivityHolder.context ?: AppProviders.provideApplication()
    return StringResolver.getString(args, args.size, context, R.string.android_integer_with_suffix_template)
}

fun formatCurrency(value: Double, currencyCode: String?): String =
        NumberFormat.getCurrencyInstance(AppProviders.locale()).apply {
            // A null code falls back to the locale's own currency; Currency.getInstance throws
            // IllegalArgumentException for a code that is not a known ISO 4217 code.
            currency = currencyCode?.let { Currency.getInstance(it) }
                    ?: Currency.getInstance(AppProviders.locale())
        }.format(value)

/**
 * Rebuilds the string by copying the text between matches and replacing each digit with its
 * locale-formatted form; for "v12" the result is "v" plus format(1) plus format(2).
 */
fun String.localizeDigits(): String {
    var previousEnd = 0
    var matchResult: MatchResult?
    val builder = StringBuilder(length)
    with(digitPattern) {
        matchResult = find(this@localizeDigits)
        while (matchResult != null) {
            matchResult?.run {
                val startIndex = range.start
                // Match ranges are inclusive, so one past the end marks where the next copied
                // slice begins.
                val endIndex = range.endInclusive + 1
                builder.append(this@localizeDigits, previousEnd, startIndex)
                builder.append(NumberFormat.getNumberInstance(AppProviders.locale()).format(value.toInt()))
                previousEnd = endIndex
            }
            matchResult = matchResult?.next()
        }
    }
    // Copies any text after the last digit; a string with no digits is copied whole here.
    if (previousEnd < length) {
        builder.append(this, previousEnd, length)
    }
    return builder.toString()
}

fun String.isValidHostname(): Boolean {
    val instance = f_2.c0
    // A string ending in a dot is rejected before any matching.
    if (!endsWith(".")) {
        val matcher = f_2.Z.matcher(this)
        if (matcher.matches()) {
            val user = matcher.group(1)
            // Local part is limited to 64 characters
            if (user != null && user.length <= 64 && f_2.b0.matcher(user).matches()) {
                val domain = matcher.group(2)
                val domainValidator = instance.Y
                val ipMatcher = f_2.a0.matcher(domain)
                if (ipMatcher.matches()) {
                    // Bracketed address: either IPv4 or IPv6 with optional prefix length and scope
                    val address = ipMatcher.group(1)
                    // When g_2.a accepts the address it counts as valid; otherwise the address
                    // must pass every colon-group check below.
                    if (!g_2.a(address)) {
                        val segments = address.split("/")
                        if (segments.size > 2) {
                            return false
                        }
                        if (segments.size == 2) {
                            if (!g_2.X.matcher(segments[1]).matches()) {
                                return false
                            }
                            // g_2.X has already matched this segment, and the parsed prefix, for
                            // example 64 in "/64", must lie in 0 to 128.
                            val prefixLength = segments[1].toInt()
                            if (prefixLength < 0 || prefixLength > 128) {
                                return false
                            }
                        }
                        val scopeParts = segments[0].split("%")
                        // At most one percent sign is allowed, and any text after it must match
                        // g_2.Y.
                        if (scopeParts.size > 2 || scopeParts.size == 2 && !g_2.Y.matcher(scopeParts[1]).matches()) {
                            return false
                        }
                        val ipv6 = scopeParts[0]
                        val hasDoubleColon = ipv6.contains("::")
                        // Only one "::" may appear; "1::2::3" fails because its first and last
                        // "::" differ.
                        if (hasDoubleColon && ipv6.indexOf("::") != ipv6.lastIndexOf("::")) {
                            return false
                        }
                        val startsWithDoubleColon = ipv6.startsWith("::")
                        val endsWithDoubleColon = ipv6.endsWith("::")
                        val endsWithColon = ipv6.endsWith(":")
                        // A lone leading or trailing colon is rejected, so ":1::" and "1::2:" both
                        // fail.
                        if (ipv6.startsWith(":") && !startsWithDoubleColon || endsWithColon && !endsWithDoubleColon) {
                            return false
                        }
                        // Same result as Java's split, which drops trailing empty strings
                        var v6Groups = ipv6.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
                        // Normalizes the split around "::": "1::" splits to ["1"] and gains a
                        // trailing "", while "::1" splits to ["", "", "1"] and loses its first
                        // entry, giving ["", "1"].
                        if (hasDoubleColon) {
                            val groupList = ArrayList(v6Groups.asList())
                            if (endsWithDoubleColon) {
                                groupList.add("")
                            } else if (startsWithDoubleColon && groupList.isNotEmpty()) {
                                groupList.removeAt(0)
                            }
                            v6Groups = groupList.toTypedArray()
                        }
                        if (v6Groups.size > 8) {
                            return false
                        }
                        var numberOfGroups = 0
                        var currentDoublecolonCount = 0
                        for (index in v6Groups.indices) {
                            val current = v6Groups[index]
                            // Entries accepted by a_2.a raise a run counter that any other valid
                            // group resets, and a second such entry in a row fails.
                            if (a_2.a(current)) {
                                if (++currentDoublecolonCount > 1) {
                                    return false
                                }
                            } else {
                                // Only the final entry may contain a dot; if g_2.a accepts it, it
                                // counts as two groups.
                                if (index == v6Groups.size - 1 && current.contains(".")) {
                                    if (!g_2.a(current)) {
                                        return false
                                    }
                                    numberOfGroups += 2
                                    currentDoublecolonCount = 0
                                    continue
                                }
                                // A group holds at most four hex digits, and non-hex text makes
                                // toInt(16) throw, which also fails the check.
                                if (current.length > 4) {
                                    return false
                                }
                                try {
                                    val groupValue = current.toInt(16)
                                    if (groupValue < 0 || groupValue > 0xffff) {
                                        return false
                                    }
                                    currentDoublecolonCount = 0
                                } catch (nfe: NumberFormatException) {
                                    return false
                                }
                            }
                            numberOfGroups++
                        }
                        // Exactly eight groups are needed unless "::" was present to stand for the
                        // missing ones; more than eight always fails.
                        if (numberOfGroups > 8 || numberOfGroups < 8 && !hasDoubleColon) {
                            return false
                        }
                    }
                } else {
                    // Without instance.X set, the result is just domainValidator.c; with it set, a
                    // domain that c rejects still passes if it does not start with a dot and d
                    // accepts it.
                    if (!instance.X) {
                        return domainValidator.c(domain)
                    }
                    if (!domainValidator.c(domain) && (domain.startsWith(".") || !domainValidator.d(domain))) {
                        return false
                    }
                }
                return true
            }
        }
    }
    return false
}

/**
 * Requires at least six characters, so "abcde" fails and "abcdef" passes.
 */
fun String.isLongEnough(): Boolean = length >= 6

fun String.isNotBlank(): Boolean = !isBlank()

/**
 * Null, empty and whitespace-only strings all give false.
 */
fun String?.isPresent(): Boolean = !this.isNullOrBlank()

/**
 * A string is valid when java.net.URL parses it; one without a known protocol, such as
 * "example.com", throws MalformedURLException and gives false.
 */
fun String.isValidUrl(): Boolean {
    try {
        URL(this)
        return true
    } catch (mue: MalformedURLException) {
        return false
    }
}
