package app.products.state

import com.talsatro.nortevan.data.ProductPrice
import java.util.Locale

/** [price] as a currency amount for [locale]; see [ProductPrice.formatPrice]. */
fun formatPrice(price: ProductPrice, locale: Locale): String = price.formatPrice(locale)
