package com.talsatro.nortevan.data.repo.fetchers.utils

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.DbFavouriteTrainer
import com.talsatro.nortevan.data.DbTorreRexBooking
import com.talsatro.nortevan.data.DbTorreRexType
import com.talsatro.nortevan.data.DbTrainer
import com.talsatro.nortevan.data.DbTrainerClub
import com.talsatro.nortevan.data.DbTrainerSkill
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb

// The table fetches of the trainers and personal trainings. Each is built from api and db and then run on a fetcher's receiver;
// the extension forms are the same fetches.

/** Reads the trainers (trainers) and keeps them. */
fun trainers(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "trainers", DbTrainer::class) { dbTrainerDao().run { insertAll(it); clearDeleted() } }

@JvmName("trainersOf")
fun NorteVanApi.trainers(db: INewNorteVanDb): TableFetch = trainers(this, db)

/** Reads the trainers of every company of the member (trainers) and keeps them. */
fun trainersMultipleCompanies(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "trainers", DbTrainer::class) { dbTrainerDao().run { insertAll(it); clearDeleted() } }

@JvmName("trainersMultipleCompaniesOf")
fun NorteVanApi.trainersMultipleCompanies(db: INewNorteVanDb): TableFetch = trainersMultipleCompanies(this, db)

/** Reads the clubs each trainer works in (trainersClubs) and keeps them. */
fun trainersClubs(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "trainersClubs", DbTrainerClub::class) { dbTrainerClubDao().run { insertAll(it); clearDeleted() } }

@JvmName("trainersClubsOf")
fun NorteVanApi.trainersClubs(db: INewNorteVanDb): TableFetch = trainersClubs(this, db)

/** Reads the trainers' skills (trainersSkills) and keeps them. */
fun trainersSkills(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "trainersSkills", DbTrainerSkill::class) { dbTrainerSkillDao().run { insert(it); clearDeleted() } }

@JvmName("trainersSkillsOf")
fun NorteVanApi.trainersSkills(db: INewNorteVanDb): TableFetch = trainersSkills(this, db)

/** Reads the member's favourite trainers (favouriteTrainers) and keeps them. */
fun favouriteTrainers(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "favouriteTrainers", DbFavouriteTrainer::class) { dbFavouriteTrainerDao().insertAll(it) }

@JvmName("favouriteTrainersOf")
fun NorteVanApi.favouriteTrainers(db: INewNorteVanDb): TableFetch = favouriteTrainers(this, db)

/** Reads the member's personal training bookings (torreRexBookings) and keeps them. */
fun torreRexBookings(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "torreRexBookings", DbTorreRexBooking::class) { dbTorreRexBookingDao().run { insertAll(it); clearDeleted() } }

@JvmName("torreRexBookingsOf")
fun NorteVanApi.torreRexBookings(db: INewNorteVanDb): TableFetch = torreRexBookings(this, db)

/** Reads the kinds of personal training (torreRexTypes) and keeps them. */
fun torreRexTypes(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "torreRexTypes", DbTorreRexType::class) { dbTorreRexTypeDao().run { insertAll(it); clearDeleted() } }

@JvmName("torreRexTypesOf")
fun NorteVanApi.torreRexTypes(db: INewNorteVanDb): TableFetch = torreRexTypes(this, db)

/** Reads the kinds of personal training of every company of the member (torreRexTypes) and keeps them. */
fun torreRexTypesMultipleCompanies(api: NorteVanApi, db: INewNorteVanDb): TableFetch =
    tableFetch(api, db, "torreRexTypes", DbTorreRexType::class) { dbTorreRexTypeDao().run { insertAll(it); clearDeleted() } }

@JvmName("torreRexTypesMultipleCompaniesOf")
fun NorteVanApi.torreRexTypesMultipleCompanies(db: INewNorteVanDb): TableFetch = torreRexTypesMultipleCompanies(this, db)
