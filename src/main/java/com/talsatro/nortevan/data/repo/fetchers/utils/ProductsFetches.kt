@file:JvmName("ProductsKt")

package com.talsatro.nortevan.data.repo.fetchers.utils

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.repo.TokenI
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb

// The product table fetches under the names GroupTwoFetchFunction (cases 8-13) calls them by: each runs the
// table fetch, built from api and db, on the input.

/** [products] run on [input]. */
fun fetchProducts(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = products(api, db)(input)

/** [accountProducts] run on [input]. */
fun fetchOwnedProducts(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = accountProducts(api, db)(input)

/** [productsPaymentPlans] run on [input]. */
fun fetchProductOrders(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = productsPaymentPlans(api, db)(input)

/** [productsCategories] run on [input]. */
fun fetchProductCategories(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = productsCategories(api, db)(input)

/** [productsClubs] run on [input]. */
fun fetchProductPrices(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = productsClubs(api, db)(input)

/** [productProductCategories] run on [input]. */
fun fetchProductDescriptions(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = productProductCategories(api, db)(input)
