package com.talsatro.nortevan.data.repo.fetchers.utils

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.DbClub
import com.talsatro.nortevan.data.DbClubLimit
import com.talsatro.nortevan.data.DbClubPhoto
import com.talsatro.nortevan.data.DbContact
import com.talsatro.nortevan.data.DbEquipment
import com.talsatro.nortevan.data.DbFavouriteClub
import com.talsatro.nortevan.data.DbOpeningHours
import com.talsatro.nortevan.data.DbOpeningHoursException
import com.talsatro.nortevan.data.DbUrl
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb

// The table fetches of the clubs. Each is built from api and db and then run on a fetcher's receiver;
// the extension forms are the same fetches.

/** Reads the clubs (clubs) and keeps them. */
fun clubs(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "clubs", DbClub::class) { dbClubDao().run { insertAll(it); clearDeleted() } }

@JvmName("clubsOf")
fun NorteVanApi.clubs(db: INewNorteVanDb): TableFetch = clubs(this, db)

/** Reads the links of the clubs' pages and media (the urls table) (urls) and keeps them. */
fun clubUrls(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "urls", DbUrl::class) { dbUrlDao().run { insertAll(it); clearDeleted() } }

@JvmName("clubUrlsOf")
fun NorteVanApi.clubUrls(db: INewNorteVanDb): TableFetch = clubUrls(this, db)

/** Reads the clubs' attendance limits (clubsLimits) and keeps them. */
fun clubsLimits(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "clubsLimits", DbClubLimit::class) { dbClubLimitDao().run { insertAll(it); clearDeleted() } }

@JvmName("clubsLimitsOf")
fun NorteVanApi.clubsLimits(db: INewNorteVanDb): TableFetch = clubsLimits(this, db)

/** Reads the clubs' photos (clubsPhotos) and keeps them. */
fun clubsPhotos(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "clubsPhotos", DbClubPhoto::class) { dbClubPhotoDao().run { insertAll(it); clearDeleted() } }

@JvmName("clubsPhotosOf")
fun NorteVanApi.clubsPhotos(db: INewNorteVanDb): TableFetch = clubsPhotos(this, db)

/** Reads the clubs' contacts (contacts) and keeps them. */
fun contacts(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "contacts", DbContact::class) { dbContactDao().run { insertAll(it); clearDeleted() } }

@JvmName("contactsOf")
fun NorteVanApi.contacts(db: INewNorteVanDb): TableFetch = contacts(this, db)

/** Reads the clubs' equipment (equipment) and keeps them. */
fun equipment(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "equipment", DbEquipment::class) { dbEquipmentDao().run { insertAll(it); clearDeleted() } }

@JvmName("equipmentOf")
fun NorteVanApi.equipment(db: INewNorteVanDb): TableFetch = equipment(this, db)

/** Reads the member's favourite clubs (favouriteClubs) and keeps them. */
fun favouriteClubs(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "favouriteClubs", DbFavouriteClub::class) { dbFavouriteClubDao().insertAll(it) }

@JvmName("favouriteClubsOf")
fun NorteVanApi.favouriteClubs(db: INewNorteVanDb): TableFetch = favouriteClubs(this, db)

/** Reads the clubs' weekly opening hours (openingHours) and keeps them. */
fun openingHours(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "openingHours", DbOpeningHours::class) { dbOpeningHoursDao().run { insertAll(it); clearDeleted() } }

@JvmName("openingHoursOf")
fun NorteVanApi.openingHours(db: INewNorteVanDb): TableFetch = openingHours(this, db)

/** Reads the clubs' opening hours on special dates (openingHoursExceptions) and keeps them. */
fun openingHoursExceptions(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "openingHoursExceptions", DbOpeningHoursException::class) { dbOpeningHoursExceptionsDao().run { insertAll(it); clearDeleted() } }

@JvmName("openingHoursExceptionsOf")
fun NorteVanApi.openingHoursExceptions(db: INewNorteVanDb): TableFetch = openingHoursExceptions(this, db)
