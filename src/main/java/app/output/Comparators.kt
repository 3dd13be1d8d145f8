package app.output

import com.talsatro.nortevan.data.DbPushNotification
import com.talsatro.nortevan.data.WithLocalStartEndDateTime

/** Orders by [comparator]; the mappers fetch it from the app's providers on each call. */
class DelegatingComparator(val comparator: Comparator<Any?>, val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = comparator.compare(a, b)
}

/** Orders the notifications newest first, by their timestamp. */
class SortComparator(val kind: Int) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int =
        (b as DbPushNotification).timestamp.compareTo((a as DbPushNotification).timestamp)
}

/** Orders the trainings by their start, the earliest first. */
class TrainingComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int =
        (a as WithLocalStartEndDateTime).startDateTime.compareTo((b as WithLocalStartEndDateTime).startDateTime)
}
