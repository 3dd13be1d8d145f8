package com.talsatro.nortevan.api

/** A server answer as the client receives it: its [data], or the [error] the request failed with. */
class ApiEnvelope(val data: Any?, val error: Throwable?)
