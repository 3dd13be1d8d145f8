package com.talsatro.nortevan.appmodel

import appmodels.SettingsFunctions
import io.reactivex.Observable
import io.reactivex.SingleSource

/**
 * Runs the settings model's call step ([mapper], whose delegate gives a Single) for each value;
 * a new value drops the call still running (switchMapSingle).
 */
@Suppress("UNCHECKED_CAST")
internal fun Observable<*>.switchMapSingle(mapper: SettingsFunctions): Observable<Any> =
    (this as Observable<Any>).switchMapSingle { value -> mapper.apply(value) as SingleSource<Any> }

/**
 * Maps each value to the stream the accounts flow's step ([mapper]) gives and merges what they
 * emit (flatMap).
 */
@Suppress("UNCHECKED_CAST")
internal fun Observable<*>.flatMap(mapper: output.AppModelFunctionAdapter): Observable<Any> =
    (this as Observable<Any>).flatMap { value -> mapper.apply(value) as io.reactivex.ObservableSource<Any> }
