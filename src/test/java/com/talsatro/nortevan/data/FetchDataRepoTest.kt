/*
 * Builds the clubs repository over a real Retrofit client and an in-memory Room database, runs one
 * clubs fetch against a local test server and checks both the output streams and the rows written
 * to the tables. Setup order matters: the server starts before its URL goes into the system
 * property that the client factory reads, and teardown clears that property and closes the
 * database. The fetch is driven through subjects: token and company id are held for the repo, and
 * one trigger emission starts the work.
 */
package com.talsatro.nortevan.data

import android.app.Application
import androidx.room.Room
import app.navigation.OptionalValue
import com.talsatro.nortevan.api.RetrofitNorteVanApi
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.repo.FetchDataRepo
import com.talsatro.nortevan.data.repo.NorteVanDataFetcher
import com.talsatro.nortevan.db.encrypted.NewDB
import com.talsatro.nortevan.db.encrypted.NewNorteVanDb
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StandInServer

// The repo as DataRepoProvider builds it (FetchDataRepo(NorteVanDataFetcher(api, db))), with the
// client from RetrofitNorteVanApi's own factory pointed at the stand-in server and an in-memory
// database: NorteVanApplication and the app's providers are not in the build yet.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FetchDataRepoTest {

    private val server = StandInServer()
    /**
     * Main-thread queries are allowed so the DAO reads at the end can run directly on the test
     * thread.
     */
    private val room = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), NewDB::class.java)
        .allowMainThreadQueries()
        .build()
    private lateinit var api: RetrofitNorteVanApi
    private lateinit var repo: FetchDataRepo

    @Before
    fun start() {
        server.start(0)
        System.setProperty(RetrofitNorteVanApi.BASE_URL_PROPERTY, server.baseUrl)
        api = RetrofitNorteVanApi.create()
        api.resetThrottle()
        repo = FetchDataRepo(NorteVanDataFetcher(api, NewNorteVanDb(room)))
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty(RetrofitNorteVanApi.BASE_URL_PROPERTY)
        room.close()
    }

    @Test
    fun theClubsFetchFillsTheDatabaseFromTheServer() {
        val token = api.loginWithEmail("anna@example.com", "Secret123").blockingGet().token!!
        // BehaviorSubjects hand their current value to each new subscriber, so the repo sees the
        // token and company id as soon as it subscribes; the trigger is a PublishSubject and fires
        // only on the explicit onNext below.
        val tokenS = BehaviorSubject.createDefault(OptionalValue(token))
        val companyIdS = BehaviorSubject.createDefault(OptionalValue(100L))
        val triggerS = PublishSubject.create<Unit>()

        val output = repo.fetchClubs(tokenS, Observable.never<Any>(), companyIdS, triggerS)
        // Both streams are subscribed before the trigger fires, so none of their emissions is
        // missed.
        val results = output.streamS.test()
        val loading = output.isLoadingS.test()
        triggerS.onNext(Unit)

        results.awaitCount(1, { Thread.sleep(10) }, 10_000)
        assertEquals(listOf<FetchDataResult<Unit>>(FetchDataResult.Success(Unit)), results.values())
        loading.awaitCount(3, { Thread.sleep(10) }, 5_000)
        // Three loading values are expected: false before the trigger, true while the fetch runs,
        // and false once it ends.
        assertEquals(listOf(false, true, false), loading.values())

        // The seeded rows are in the tables the screens read.
        assertEquals(listOf(10L, 11L, 20L), room.dbClubDao().loadAll().map { it.id }.sorted())
        assertEquals("North Centre", room.dbClubDao().loadAll().first { it.id == 10L }.name)
        assertEquals(listOf(11L), room.dbFavouriteClubDao().loadAll().map { it.clubId })
        assertEquals(listOf(760L, 761L, 762L), room.dbOpeningHoursDao().loadAll().map { it.id }.sorted())
        assertEquals("06:00", room.dbOpeningHoursDao().loadById(760L)!!.openFrom)
        assertEquals(listOf("centre@north.example"), room.dbContactDao().contactS(10L).blockingFirst().map { it.email })
    }
}
