package app.navigation

import com.talsatro.nortevan.data.DynamicFeature

/**
 * Answers whether the company turned a [DynamicFeature] on, from the list of features that the
 * app state holds for it: a feature is on when it is in the list.
 */
object DynamicFeatureChecker {

    fun isEnabled(features: Collection<*>, feature: DynamicFeature): Boolean = feature in features

    /** [isEnabled], under another name its readers use. */
    fun isEnabledIn(features: Collection<*>, feature: DynamicFeature): Boolean = isEnabled(features, feature)

    /** [isEnabled], under another name its readers use. */
    fun hasFeature(features: Collection<*>, feature: DynamicFeature): Boolean = isEnabled(features, feature)

    /** This object; a reader only reads it, which loads the checker. */
    val lazyValue: DynamicFeatureChecker get() = this
}
