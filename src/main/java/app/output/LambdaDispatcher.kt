/*
 * Packs many small behaviours into one function object: the index picks a branch, and each branch
 * applies p0 to the captured value. The branches call captured functions, wrap settings results
 * into error-tolerant single streams, and map adapter positions to layout and view-holder factory
 * pairs. Others wire Room databases, complete an emitter, or run DAO and settings-save helpers.
 * Index and captured are fixed at construction, so each index must be paired with a captured value
 * of the type its branch casts to; a mismatch throws ClassCastException on invoke.
 */
package app.output

import com.talsatro.nortevan.data.DbAppInstallationIdentifier
import com.talsatro.nortevan.data.DbTorraVioDialogSettings
import com.talsatro.nortevan.data.DbPerfectScoreSettings
import com.talsatro.nortevan.data.DbRateAppPromptSettings
import com.talsatro.nortevan.data.RemoteAccountDetails
import com.talsatro.nortevan.data.repo.invokeWithTriple
import com.talsatro.nortevan.db.dao.DbActivityConfigurationDao_DB_Impl
import com.talsatro.nortevan.db.dao.DbActivityConfigurationDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbAppInstallationIdentifierDao
import com.talsatro.nortevan.db.dao.DbTorraVioDao_DB_Impl
import com.talsatro.nortevan.db.dao.DbTorraVioDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbTorraVioSettingsDao
import com.talsatro.nortevan.db.dao.DbContractChargeDao_DB_Impl
import com.talsatro.nortevan.db.dao.DbContractChargeDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbGoalDao_DB_Impl
import com.talsatro.nortevan.db.dao.DbGoalDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbPerfectScoreLevelDao_DB_Impl
import com.talsatro.nortevan.db.dao.DbPerfectScoreLevelDao_NewDB_Impl
import com.talsatro.nortevan.db.dao.DbPerfectScoreSettingsDao
import com.talsatro.nortevan.db.dao.DbRateAppPromptSettingsDao
import com.talsatro.nortevan.db.unencrypted.RoomNorteVanDb
import com.talsatro.nortevan.profile.activities.ActivitiesScreen
import com.talsatro.nortevan.profile.activities.ActivityItem
import com.talsatro.nortevan.profile.activities.ActivitySelected
import com.talsatro.nortevan.profile.activities.ActivityViewHolder
import app.booking.DayItem
import com.talsatro.nortevan.profile.activities.DayViewHolderReference
import com.talsatro.nortevan.profile.activities.details.ActivityDetailsScreen
import com.talsatro.nortevan.profile.activities.details.ActivityStatViewHolder
import com.talsatro.nortevan.pt.booked.BookedDayItem
import com.talsatro.nortevan.pt.booked.BookedTrainingItem
import app.booking.BookedTrainingViewHolder
import com.talsatro.nortevan.pt.booked.BookedTrainingsScreen
import com.talsatro.nortevan.pt.booked.DayViewHolder
import com.nortevan.perfectgymgo2.babelgroup.R

// Each index selects one lambda body working on the captured value.
class LambdaDispatcher(val index: Int, val captured: Any?) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        // Any index outside 0 to 28, including negatives, falls to the last branch and saves
        // perfect score settings.
        return when (index) {
            // Only the companyId of the RemoteAccountDetails reaches the captured function;
            // indexes 1 and 5 to 7 pass their Long unchanged.
            0 -> (captured as CapturedFunction).invoke((p0 as RemoteAccountDetails).companyId)

            1 -> (captured as CapturedFunction).invoke(p0 as Long)

            2 -> {
                // The captured reference yields a pg.a_2. toSingle with CompletionValueLambda(2)
                // gives it a value, and ResultMapper turns that value into a result. onErrorReturn
                // with ErrorMapperLambda(28) swaps any error for a value, so subscribers never see
                // a failure.
                val completable = (captured as BoundConstructorReference).invoke(p0 as DbRateAppPromptSettings) as pg.a_2
                val single = completable.toSingle(CompletionValueLambda(2))
                val mapper = ResultMapper(ResultLambda(0), 16)
                val mapped = single.map(mapper)
                mapped.onErrorReturn(ErrorMapperLambda(28))
            }

            3 -> {
                // The captured function already yields a pg.p_2, so map and the error fallback
                // apply directly without toSingle.
                val single = (captured as CapturedFunction).invoke(p0 as String) as pg.p_2<*>
                val mapper = TokenResultMapper(ResultLambda(26), 18)
                val mapped = single.map(mapper)
                mapped.onErrorReturn(ErrorResultLambda(3))
            }

            4 -> {
                // DbTorraVioDialogSettings follow the index 2 path without the map step: the
                // completion value is returned as is, with ErrorResultLambda(5) as the fallback.
                val completable = (captured as BoundConstructorReference).invoke(p0 as DbTorraVioDialogSettings) as pg.a_2
                val single = completable.toSingle(CompletionValueLambda(1))
                single.onErrorReturn(ErrorResultLambda(5))
            }

            in 5..7 -> (captured as CapturedFunction).invoke(p0 as Long)

            8 -> {
                val screen = captured as ActivitiesScreen
                // Returns the layout and view-holder factory for the item at position p0.
                // ActivityItem gets a reference bound to screen with arity 1, so of the two
                // constructor parameters in the descriptor only the View is left to supply.
                // DayItem uses the shared DayViewHolderReference.INSTANCE. Other item types throw
                // NoWhenBranchMatchedException, and a position outside items throws too.
                when (screen.items[p0 as Int]) {
                    is ActivityItem -> Pair(
                        R.layout.activity_item,
                        BoundConstructorReference(
                            1, screen, ActivityViewHolder::class.java, "<init>",
                            "<init>(Lcom/talsatro/nortevan/profile/activities/ActivitiesScreen;Landroid/view/View;)V",
                            0, 5
                        )
                    )

                    is DayItem -> Pair(R.layout.day_item, DayViewHolderReference.INSTANCE)

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            // p0 is ignored; the result depends only on the captured ActivityItem.
            9 -> ActivitySelected((captured as ActivityItem).activity)

            10 -> {
                // Returns Unit because every branch of the dispatcher must yield a value.
                androidx.room.RoomConnectionAccess.setSupportDatabase(captured!!, p0 as n3.a_2)
                Unit
            }

            11 -> (captured as androidx.room.RoomDatabase).createOpenHelper(p0 as androidx.room.DatabaseConfiguration)

            // Every position gets the same stat layout, so p0 is ignored.
            12 -> Pair(
                R.layout.activity_stat_item,
                BoundConstructorReference(
                    1, captured as ActivityDetailsScreen, ActivityStatViewHolder::class.java, "<init>",
                    "<init>(Lcom/talsatro/nortevan/profile/activities/details/ActivityDetailsScreen;Landroid/view/View;)V",
                    0, 8
                )
            )

            13 -> {
                val screen = captured as BookedTrainingsScreen
                // Works like index 8, with two item types both bound to the screen. Day rows here
                // also use R.layout.day_item, but with the DayViewHolder class from the booked
                // package.
                when (screen.items[p0 as Int]) {
                    is BookedDayItem -> Pair(
                        R.layout.day_item,
                        BoundConstructorReference(
                            1, screen, DayViewHolder::class.java, "<init>",
                            "<init>(Lcom/talsatro/nortevan/pt/booked/BookedTrainingsScreen;Landroid/view/View;)V",
                            0, 10
                        )
                    )

                    is BookedTrainingItem -> Pair(
                        R.layout.personal_training_booked_item,
                        BoundConstructorReference(
                            1, screen, BookedTrainingViewHolder::class.java, "<init>",
                            "<init>(Lcom/talsatro/nortevan/pt/booked/BookedTrainingsScreen;Landroid/view/View;)V",
                            0, 11
                        )
                    )

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            // Delivers p0 as the success value, which completes the single; RxJava ignores later
            // signals on a completed emitter.
            14 -> {
                (captured as io.reactivex.SingleEmitter<Any?>).onSuccess(p0 as bc.a_2)
                Unit
            }

            15 -> invokeWithTriple(captured as (Any?, Any?, Any?) -> Any?, p0 as Triple<*, *, *>)

            // Indexes 16 to 25 come in pairs: the even index uses the _DB_Impl and the odd index
            // the _NewDB_Impl of the same DAO. Each hands the captured DAO and p0 to that class's
            // runInConnection.
            16 -> DbActivityConfigurationDao_DB_Impl.runInConnection(captured as DbActivityConfigurationDao_DB_Impl, p0 as m3.a_2)

            17 -> DbActivityConfigurationDao_NewDB_Impl.runInConnection(
                captured as DbActivityConfigurationDao_NewDB_Impl,
                p0 as m3.a_2
            )

            18 -> DbTorraVioDao_DB_Impl.runInConnection(captured as DbTorraVioDao_DB_Impl, p0 as m3.a_2)

            19 -> DbTorraVioDao_NewDB_Impl.runInConnection(
                captured as DbTorraVioDao_NewDB_Impl,
                p0 as m3.a_2
            )

            20 -> DbContractChargeDao_DB_Impl.runInConnection(captured as DbContractChargeDao_DB_Impl, p0 as m3.a_2)

            21 -> DbContractChargeDao_NewDB_Impl.runInConnection(
                captured as DbContractChargeDao_NewDB_Impl,
                p0 as m3.a_2
            )

            22 -> DbGoalDao_DB_Impl.runInConnection(captured as DbGoalDao_DB_Impl, p0 as m3.a_2)

            23 -> DbGoalDao_NewDB_Impl.runInConnection(
                captured as DbGoalDao_NewDB_Impl,
                p0 as m3.a_2
            )

            24 -> DbPerfectScoreLevelDao_DB_Impl.runInConnection(captured as DbPerfectScoreLevelDao_DB_Impl, p0 as m3.a_2)

            25 -> DbPerfectScoreLevelDao_NewDB_Impl.runInConnection(
                captured as DbPerfectScoreLevelDao_NewDB_Impl,
                p0 as m3.a_2
            )

            // From here the roles reverse: captured is the settings row and p0 is the DAO that
            // RoomNorteVanDb saves it through.
            26 -> RoomNorteVanDb.saveTorraVioDialogSettings(
                captured as DbTorraVioDialogSettings,
                p0 as DbTorraVioSettingsDao
            )

            27 -> RoomNorteVanDb.saveRateAppPromptSettings(
                captured as DbRateAppPromptSettings,
                p0 as DbRateAppPromptSettingsDao
            )

            28 -> RoomNorteVanDb.saveAppInstallationIdentifier(
                captured as DbAppInstallationIdentifier,
                p0 as DbAppInstallationIdentifierDao
            )

            else -> RoomNorteVanDb.savePerfectScoreSettings(
                captured as DbPerfectScoreSettings,
                p0 as DbPerfectScoreSettingsDao
            )
        }
    }
}
