package app.navigation

import android.content.Context
import android.util.Patterns
import java.net.MalformedURLException
import java.net.URL
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Formatting and checks of the texts the screens show or take in, in the default locale.
 */
object TextFormats {

    private val digit = Regex("\\d")

    /** The resolved text as it is shown. */
    fun format(text: String): String = text

    /** The resolved text as it is shown; the same as [format]. */
    fun parse(text: String): String = format(text)

    /**
     * Each digit 0-9 is replaced by its form in the default locale's number format; all other
     * text is copied unchanged.
     */
    fun localizeDigits(text: String): String {
        val numbers = NumberFormat.getNumberInstance(Locale.getDefault())
        return digit.replace(text) { numbers.format(it.value.toInt()) }
    }

    /**
     * The amount in the currency of [currencyCode], or in the default locale's currency when the
     * code is null. An unknown code throws IllegalArgumentException.
     */
    fun formatMoney(value: Double, currencyCode: String?): String {
        val locale = Locale.getDefault()
        return NumberFormat.getCurrencyInstance(locale).apply {
            currency = currencyCode?.let { Currency.getInstance(it) } ?: Currency.getInstance(locale)
        }.format(value)
    }

    /** The string [resId] of [context], formatted with the first [size] of [args]. */
    fun getString(args: Array<out Any?>, size: Int, context: Context, resId: Int): String =
        if (size == 0) context.getString(resId) else context.getString(resId, *args.copyOf(size))

    /** Whether [text] is an e-mail address: a local part, "@" and a domain. */
    fun isValidEmail(text: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(text).matches()

    /** A password is long enough from 6 characters on, whitespace included. */
    fun isLongEnough(text: String): Boolean = text.length >= 6

    /** Whether the URL constructor parses [text], which needs a known protocol; nothing is connected. */
    fun isValidUrl(text: String): Boolean = try {
        URL(text)
        true
    } catch (e: MalformedURLException) {
        false
    }
}
