package com.talsatro.nortevan.data.repo.fetchers.utils

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.DbAccountProduct
import com.talsatro.nortevan.data.DbProduct
import com.talsatro.nortevan.data.DbProductCategory
import com.talsatro.nortevan.data.DbProductClub
import com.talsatro.nortevan.data.DbProductPaymentPlan
import com.talsatro.nortevan.data.DbProductProductCategory
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb

// The table fetches of the products. Each is built from api and db and then run on a fetcher's receiver;
// the extension forms are the same fetches.

/** Reads the products (products) and keeps them. */
fun products(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "products", DbProduct::class) { dbProductDao().run { insertAll(it); clearDeleted() } }

@JvmName("productsOf")
fun NorteVanApi.products(db: INewNorteVanDb): TableFetch = products(this, db)

/** Reads the product categories (productsCategories) and keeps them. */
fun productsCategories(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "productsCategories", DbProductCategory::class) { dbProductCategoryDao().run { insertAll(it); clearDeleted() } }

@JvmName("productsCategoriesOf")
fun NorteVanApi.productsCategories(db: INewNorteVanDb): TableFetch = productsCategories(this, db)

/** Reads the categories of each product (productProductCategories) and keeps them. */
fun productProductCategories(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "productProductCategories", DbProductProductCategory::class) { dbProductProductCategoryDao().run { insertAll(it); clearDeleted() } }

@JvmName("productProductCategoriesOf")
fun NorteVanApi.productProductCategories(db: INewNorteVanDb): TableFetch = productProductCategories(this, db)

/** Reads the clubs each product is sold in, with their prices (productsClubs) and keeps them. */
fun productsClubs(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "productsClubs", DbProductClub::class) { dbProductClubDao().run { insertAll(it); clearDeleted() } }

@JvmName("productsClubsOf")
fun NorteVanApi.productsClubs(db: INewNorteVanDb): TableFetch = productsClubs(this, db)

/** Reads the payment plans each product belongs to (productsPaymentPlans) and keeps them. */
fun productsPaymentPlans(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "productsPaymentPlans", DbProductPaymentPlan::class) { dbProductPaymentPlanDao().run { insertAll(it); clearDeleted() } }

@JvmName("productsPaymentPlansOf")
fun NorteVanApi.productsPaymentPlans(db: INewNorteVanDb): TableFetch = productsPaymentPlans(this, db)

/** Reads the products the member bought (accountProducts) and keeps them. */
fun accountProducts(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "accountProducts", DbAccountProduct::class) { dbAccountProductDao().run { insertAll(it); clearDeleted() } }

@JvmName("accountProductsOf")
fun NorteVanApi.accountProducts(db: INewNorteVanDb): TableFetch = accountProducts(this, db)
