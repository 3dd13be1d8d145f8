package com.talsatro.nortevan.data.repo

import io.reactivex.Observable

/** Booking a class: each trigger books the latest class with the latest token. */
interface BookClassI : TokenI {
    val classAndRelationIdS: Observable<ClassWithRelationIds>
}
