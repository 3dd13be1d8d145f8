package com.talsatro.nortevan.api

/** A callback that gets the result of a request or a database call (an answer or an error). */
interface ResultCallback : kfunctions.Function1
