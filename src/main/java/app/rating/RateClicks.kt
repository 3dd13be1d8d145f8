package app.rating

/** Confirm was tapped on the row of [item], with the chosen stars as a percentage of all stars. */
data class RateClick(val item: RateClassItem, val rating: Int)

/** Dismiss was tapped on the row of [item]; it carries no rating. */
data class DismissClick(val item: RateClassItem)
