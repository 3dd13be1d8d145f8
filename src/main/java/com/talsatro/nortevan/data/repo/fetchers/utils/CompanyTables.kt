package com.talsatro.nortevan.data.repo.fetchers.utils

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.DbBanner
import com.talsatro.nortevan.data.DbCompany
import com.talsatro.nortevan.data.DbUrl
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb

// The table fetches of the companies. Each is built from api and db and then run on a fetcher's receiver;
// the extension forms are the same fetches.

/** Reads the companies (companies) and keeps them. */
fun companies(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "companies", DbCompany::class) { dbCompanyDao().run { insertAll(it); clearDeleted() } }

@JvmName("companiesOf")
fun NorteVanApi.companies(db: INewNorteVanDb): TableFetch = companies(this, db)

/** Reads the companies' home banners (banners) and keeps them. */
fun banners(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "banners", DbBanner::class) { dbBannerDao().run { insertAll(it); clearDeleted() } }

@JvmName("bannersOf")
fun NorteVanApi.banners(db: INewNorteVanDb): TableFetch = banners(this, db)

/** Reads the links of the clubs' pages and media (urls) and keeps them. */
fun urls(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "urls", DbUrl::class) { dbUrlDao().run { insertAll(it); clearDeleted() } }

@JvmName("urlsOf")
fun NorteVanApi.urls(db: INewNorteVanDb): TableFetch = urls(this, db)
