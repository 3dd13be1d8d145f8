package com.talsatro.nortevan.trainers.details

import androidx.appcompat.app.AppCompatActivity
import app.navigation.ActivityUtils
import app.wiring.EventHub
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import trainerdetails.TrainerDetailsItem

/** Attaches the screen's toolbar, once set, as the action bar with its up button. */
fun ActivityUtils.attach(activity: AppCompatActivity) = setupActionBar(activity)

/** The screen's states: the hub's state bus, which keeps its latest state. */
@Suppress("UNCHECKED_CAST")
val EventHub.states: Relay<Any> get() = eventBus as Relay<Any>

/** The latest state, or null before the first one (the menu may be prepared before it). */
fun Relay<Any>.currentValue(): trainer2.TrainerState? = (this as BehaviorRelay<Any>).value as trainer2.TrainerState?

/** Whether the trainer is one of the member's favourites (not before the first state). */
val trainer2.TrainerState?.favourite: Boolean get() = this?.isFavourite == true
