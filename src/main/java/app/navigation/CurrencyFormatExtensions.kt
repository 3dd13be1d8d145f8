package app.navigation

/** This amount as money in [currencyCode], as [formatCurrency] writes it. */
fun Double.formatCurrency(currencyCode: String?): String = formatCurrency(this, currencyCode)
