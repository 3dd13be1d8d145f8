/*
 * Loads a company's product data through six product-related fetches and reports them as one fetch
 * state.
 */
package com.talsatro.nortevan.data.repo.fetchers

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.repo.CompanyI
import com.talsatro.nortevan.data.repo.fetchers.utils.accountProducts
import com.talsatro.nortevan.data.repo.fetchers.utils.productProductCategories
import com.talsatro.nortevan.data.repo.fetchers.utils.products
import com.talsatro.nortevan.data.repo.fetchers.utils.productsCategories
import com.talsatro.nortevan.data.repo.fetchers.utils.productsClubs
import com.talsatro.nortevan.data.repo.fetchers.utils.productsPaymentPlans
import com.talsatro.nortevan.data.repo.mapFetchResultToUnit
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb
import g5.BookingState2
import pg.Observable

/**
 * The six sources are zipped in a fixed order and folded by mapFetchResultToUnit, so a combined
 * state appears only after every source, from account products to payment plans, has emitted, and
 * one slow fetch delays the whole result.
 */
fun productsFetcher(api: NorteVanApi, db: INewNorteVanDb): CompanyI.() -> Observable<BookingState2> = {
    Observable.zip(
            listOf(
                    accountProducts(api, db)(this),
                    products(api, db)(this),
                    productsCategories(api, db)(this),
                    productProductCategories(api, db)(this),
                    productsClubs(api, db)(this),
                    productsPaymentPlans(api, db)(this)
            )
    ) { list -> mapFetchResultToUnit(list) }
}
