package app.home

import com.talsatro.nortevan.widget.CompanyView

// The company header's texts and logo, as the home screen sets them.

/** Sets the company's name. */
internal fun CompanyView.setTitle(value: String?) {
    title = value
}

/** Sets the line under the name (the number of clubs); null clears it. */
internal fun CompanyView.setSubtitle(value: String?) {
    subtitle = value
}

/** Loads the company's logo; null hides it. */
internal fun CompanyView.setLogoUrl(value: String?) {
    logoUrl = value
}
