package app.trainings

import app.navigation.AccountHolder
import app.torrerex.ClassesOverlappingData
import com.talsatro.nortevan.data.BookedTorreRex
import com.talsatro.nortevan.data.DbAccount

/** Describes a personal training that overlaps the slot being booked. */
object OverlappingTrainingMapper {

    /**
     * The member's name and the overlapping training's name, held in an AccountHolder; no
     * overlapping training gives AccountHolder(null).
     */
    fun map(training: AccountHolder, account: DbAccount): AccountHolder {
        val booking = training.value as BookedTorreRex?
        return AccountHolder(booking?.let { ClassesOverlappingData(account.firstName, it.name) })
    }
}
