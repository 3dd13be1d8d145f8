package com.talsatro.nortevan.entitiesendpoint.utils

/** The API code of [error], as [Throwable.getCode] gives it; null for any other failure. */
fun getCode(error: Throwable): String? = error.getCode()
