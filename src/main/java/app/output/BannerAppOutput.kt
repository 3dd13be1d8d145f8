/*
 * Bundles the banner value into one immutable data class with value equality.
 */
package app.output

data class BannerAppOutput(
    val bannerS: pg.g_2<*>
)
