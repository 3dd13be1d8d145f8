package appmodels

import com.talsatro.nortevan.appmodel.FeatureRequests
import com.talsatro.nortevan.data.BookedTorreRex
import com.talsatro.nortevan.data.DbClub
import com.talsatro.nortevan.data.Trainer
import io.reactivex.functions.BiFunction

/** Joins bookings with the trainers; [kind] picks the join. */
class TrainerCombiners(val kind: Int) : BiFunction<Any, Any, Any> {

    /**
     * 0: (bookings, clubs) and the trainers: each booking gets its trainer's name and photo and its
     * club's name where they are known.
     */
    override fun apply(bookingsWithClubs: Any, trainersItem: Any): Any {
        val (bookingsItem, clubsItem) = bookingsWithClubs as Pair<*, *>
        val trainers = FeatureRequests.listOf<Trainer>(trainersItem)
        val clubs = FeatureRequests.listOf<DbClub>(clubsItem)
        return FeatureRequests.listOf<BookedTorreRex>(bookingsItem).map { booking ->
            val trainer = trainers.firstOrNull { it.id == booking.trainerId }
            val club = clubs.firstOrNull { it.id == booking.clubId }
            booking.copy(
                trainerName = trainer?.displayName ?: booking.trainerName,
                trainerPhoto = trainer?.photoUrl ?: booking.trainerPhoto,
                clubName = club?.name ?: booking.clubName,
            )
        }
    }
}
