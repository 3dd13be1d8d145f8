package com.talsatro.nortevan.appmodel

import com.jakewharton.rxrelay2.Relay
import com.talsatro.nortevan.util.LifecycleCallbackType
import io.reactivex.Observable

/** The lifecycle events of one callback type, as NorteVanApplication reads them: [lifecycleStream]. */
fun ofLifecycle(eventS: Relay<*>, type: LifecycleCallbackType): Observable<AppEvent.System.Lifecycle> =
    lifecycleStream(eventS, type)
