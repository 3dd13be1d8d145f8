package com.talsatro.nortevan.appmodel

import app.navigation.OptionalValue
import app.output.BannerAppOutput
import com.talsatro.nortevan.data.DbBanner
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import rxutils.shareReplayLatest
import state.ModelOutput

/** Opens the page that the home banner links to, in the browser (the effect that opens a club's links). */
typealias OpenBannerLink = app.output.ClubUrlAction

/**
 * The home company's banner: its newest enabled one (none without a home company), read again when
 * the company changes. Opening the banner opens its link.
 */
fun bannerModel(
    openBannerS: Flowable<AppEvent.User.OpenBanner>,
    homeCompanyS: Flowable<Any>,
    bannerFetch: (Long) -> Flowable<List<DbBanner>>
): ModelOutput<BannerAppOutput> {
    val bannerS = homeCompanyS
        .map { OptionalValue(companyIdIn(it)) }
        .distinctUntilChanged()
        .switchMap { companyId ->
            companyId.value?.let { id ->
                bannerFetch(id).map { banners -> OptionalValue(banners.filter { it.isEnabled }.maxByOrNull { it.timestamp }) }
            } ?: Flowable.just(OptionalValue<DbBanner>(null))
        }
        .startWith(OptionalValue<DbBanner>(null))
        .distinctUntilChanged()
        .shareReplayLatest()
    val openLinkS = openBannerS
        .withLatestFrom(bannerS, BiFunction { _: AppEvent.User.OpenBanner, banner: OptionalValue<DbBanner> -> banner })
        .filter { it.isPresent() && it.get().targetUrl.isNotBlank() }
        .map { OpenBannerLink(it.get().targetUrl) }
    return ModelOutput(BannerAppOutput(bannerS.toObservable()), openLinkS)
}
