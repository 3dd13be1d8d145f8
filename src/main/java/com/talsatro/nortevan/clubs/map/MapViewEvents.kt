package com.talsatro.nortevan.clubs.map

import app.clubs.map.CameraChange
import app.clubs.map.ChooseFilter
import app.clubs.map.ChooseList
import app.clubs.map.ClubPicked
import app.clubs.map.SelectClub
import com.google.android.gms.maps.model.LatLng
import com.jakewharton.rxrelay2.Relay

/**
 * The events of the clubs map and its club picker, under the names these views send them by: the
 * map screen's events (app.clubs.map).
 */
object Map {
    object Event {
        /** The camera stopped with [target] in its centre. */
        @Suppress("FunctionName")
        fun CameraMoved(target: LatLng) = CameraChange(target)

        /** The marker of the club [clubId] was tapped. */
        @Suppress("FunctionName")
        fun ClubClicked(clubId: Long) = SelectClub(clubId)

        /** The club [clubId] stayed in view once the picker stopped scrolling. */
        @Suppress("FunctionName")
        fun ClubSelected(clubId: Long) = ClubPicked(clubId)

        val ListClicked: ChooseList get() = ChooseList

        val FilterClicked: ChooseFilter get() = ChooseFilter
    }
}

/** Sends [event] to the stream's observers. */
internal fun <T : Any> Relay<T>.emit(event: T) = accept(event)
