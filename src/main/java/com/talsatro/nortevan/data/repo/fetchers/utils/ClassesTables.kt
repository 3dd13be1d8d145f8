package com.talsatro.nortevan.data.repo.fetchers.utils

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.DbClassBooking
import com.talsatro.nortevan.data.DbClasses
import com.talsatro.nortevan.data.DbClassesParticipant
import com.talsatro.nortevan.data.DbClassesTag
import com.talsatro.nortevan.data.DbClassesType
import com.talsatro.nortevan.data.DbClassesTypeTag
import com.talsatro.nortevan.data.DbClassesTypesRatingSummary
import com.talsatro.nortevan.data.DbClassesVisit
import com.talsatro.nortevan.data.DbFavouriteClassType
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb

// The table fetches of the classes. Each is built from api and db and then run on a fetcher's receiver;
// the extension forms are the same fetches.

/** Reads the scheduled classes (classes) and keeps them. */
fun classes(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "classes", DbClasses::class) { dbClassesDao().run { insertAll(it); clearDeleted() } }

@JvmName("classesOf")
fun NorteVanApi.classes(db: INewNorteVanDb): TableFetch = classes(this, db)

/** Reads the scheduled classes of every company of the member (classes) and keeps them. */
fun classesMultipleCompanies(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "classes", DbClasses::class) { dbClassesDao().run { insertAll(it); clearDeleted() } }

@JvmName("classesMultipleCompaniesOf")
fun NorteVanApi.classesMultipleCompanies(db: INewNorteVanDb): TableFetch = classesMultipleCompanies(this, db)

/** Reads the member's class bookings (classesBookings) and keeps them. */
fun classesBookings(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "classesBookings", DbClassBooking::class) { dbClassBookingDao().run { insertAll(it); clearDeleted() } }

@JvmName("classesBookingsOf")
fun NorteVanApi.classesBookings(db: INewNorteVanDb): TableFetch = classesBookings(this, db)

/** Reads the participants of the classes (classesParticipants) and keeps them. */
fun classesParticipants(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "classesParticipants", DbClassesParticipant::class) { dbClassesParticipantsDao().run { insertAll(it); clearDeleted() } }

@JvmName("classesParticipantsOf")
fun NorteVanApi.classesParticipants(db: INewNorteVanDb): TableFetch = classesParticipants(this, db)

/** Reads the attended classes with their rating state (the classesVisits table, which the rating screen reads) (classesVisits) and keeps them. */
fun classesRatings(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "classesVisits", DbClassesVisit::class) { dbClassesVisitDao().insertAll(it) }

@JvmName("classesRatingsOf")
fun NorteVanApi.classesRatings(db: INewNorteVanDb): TableFetch = classesRatings(this, db)

/** Reads the class tags (classesTags) and keeps them. */
fun classesTags(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "classesTags", DbClassesTag::class) { dbClassesTagDao().run { insertAll(it); clearDeleted() } }

@JvmName("classesTagsOf")
fun NorteVanApi.classesTags(db: INewNorteVanDb): TableFetch = classesTags(this, db)

/** Reads the tags of each class type (classesTypeTags) and keeps them. */
fun classesTypeTags(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "classesTypeTags", DbClassesTypeTag::class) { dbClassesTypeTagDao().run { insertAll(it); clearDeleted() } }

@JvmName("classesTypeTagsOf")
fun NorteVanApi.classesTypeTags(db: INewNorteVanDb): TableFetch = classesTypeTags(this, db)

/** Reads the class types (classesTypes) and keeps them. */
fun classesTypes(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "classesTypes", DbClassesType::class) { dbClassesTypeDao().run { insertAll(it); clearDeleted() } }

@JvmName("classesTypesOf")
fun NorteVanApi.classesTypes(db: INewNorteVanDb): TableFetch = classesTypes(this, db)

/** Reads the class types of every company of the member (classesTypes) and keeps them. */
fun classesTypesMultipleCompanies(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "classesTypes", DbClassesType::class) { dbClassesTypeDao().run { insertAll(it); clearDeleted() } }

@JvmName("classesTypesMultipleCompaniesOf")
fun NorteVanApi.classesTypesMultipleCompanies(db: INewNorteVanDb): TableFetch = classesTypesMultipleCompanies(this, db)

/** Reads the class types' average ratings (classesTypesRatingSummaries) and keeps them. */
fun classesTypesRatingSummaries(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "classesTypesRatingSummaries", DbClassesTypesRatingSummary::class) { dbClassesTypesRatingSummaryDao().insertAll(it) }

@JvmName("classesTypesRatingSummariesOf")
fun NorteVanApi.classesTypesRatingSummaries(db: INewNorteVanDb): TableFetch = classesTypesRatingSummaries(this, db)

/** Reads the classes the member attended (classesVisits) and keeps them. */
fun classesVisits(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "classesVisits", DbClassesVisit::class) { dbClassesVisitDao().insertAll(it) }

@JvmName("classesVisitsOf")
fun NorteVanApi.classesVisits(db: INewNorteVanDb): TableFetch = classesVisits(this, db)

/** Reads the member's favourite class types (favouriteClasses) and keeps them. */
fun favouriteClasses(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "favouriteClasses", DbFavouriteClassType::class) { dbFavouriteClassesDao().insertAll(it) }

@JvmName("favouriteClassesOf")
fun NorteVanApi.favouriteClasses(db: INewNorteVanDb): TableFetch = favouriteClasses(this, db)
