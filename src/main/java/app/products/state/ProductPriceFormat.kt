package app.products.state

import com.talsatro.nortevan.data.ProductPrice
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Formats the price as a currency amount for [locale]; a comma in the value is read as the decimal separator.
 */
fun ProductPrice.formatPrice(locale: Locale): String {
    val formatter = NumberFormat.getCurrencyInstance(locale)
    // An unknown ISO code throws IllegalArgumentException.
    formatter.currency = Currency.getInstance(currencyIso)
    // For example, "12,50" is parsed as 12.5. Non-numeric text throws NumberFormatException.
    val formattedValue = formatter.format(value.replace(",", ".").toFloat())
    return formattedValue
}
