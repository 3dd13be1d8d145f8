package com.talsatro.nortevan.data.repo.fetchers.utils

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.repo.TokenI
import com.talsatro.nortevan.data.repo.fetch
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb
import com.talsatro.nortevan.db.encrypted.NewDB
import com.talsatro.nortevan.db.encrypted.NewNorteVanDb
import android.util.Log
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlin.reflect.KClass
import kotlin.reflect.full.memberProperties

/**
 * The fetch of one table, run on the receiver of a fetcher (a TokenI, or a RemoteAccountI,
 * CompanyI or CompaniesI, which are TokenIs): each trigger reads the table from the server and
 * keeps its rows in the database; the stream tells how each request went (a result of Unit).
 */
typealias TableFetch = (TokenI) -> Observable<FetchDataResult<*>>

/** The Room database behind [INewNorteVanDb], whose DAOs the fetches write to. */
internal val INewNorteVanDb.newDb: NewDB get() = (this as NewNorteVanDb).db

/**
 * A [TableFetch] of the server's table [collection], read as rows of [type]. [save] writes the rows
 * in one transaction, off the main thread (Room refuses it there: the empty item of a fetch without a
 * token comes on the thread of the token): rows carry id, timestamp and isDeleted; the DAOs upsert
 * them, and a table whose rows keep isDeleted then drops the deleted ones. Rows the server marks deleted are left
 * out beforehand where the row type has no isDeleted. A read skipped by the API's throttle saves
 * nothing.
 */
internal fun <E : Any> tableFetch(
    api: NorteVanApi,
    db: INewNorteVanDb,
    collection: String,
    type: KClass<E>,
    save: NewDB.(List<E>) -> Unit,
): TableFetch {
    val keepsDeleted = type.memberProperties.any { it.name == "isDeleted" }
    return { input ->
        @Suppress("UNCHECKED_CAST")
        input.fetch(
            apiGet = { token ->
                api.getData(token, collection)
                    .toSingle(emptyList())
                    .map { rows -> rows.filter { keepsDeleted || it["isDeleted"] != true }.mapNotNull { readRow(collection, it, type) } }
            },
            dbSaveData = { rows -> Completable.fromAction { db.newDb.runInTransaction(Runnable { db.newDb.save(rows) }) }.subscribeOn(Schedulers.io()) },
            emptyItem = emptyList(),
        ) as Observable<FetchDataResult<*>>
    }
}

/** The row, or null (logged) when the server sent one that does not fit the table. */
private fun <E : Any> readRow(collection: String, row: Map<String, Any?>, type: KClass<E>): E? =
    try {
        RowReader.read(row, type)
    } catch (e: Exception) {
        Log.w("TableFetch", "Skipped a row of $collection: $row", e)
        null
    }
