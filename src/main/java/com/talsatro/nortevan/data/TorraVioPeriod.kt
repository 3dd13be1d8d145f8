package com.talsatro.nortevan.data

/** How long before a class its reminder fires; NONE turns the reminder off. */
enum class TorraVioPeriod(val minutes: Int) {
    AT_TIME_OF_EVENT(0),
    FIVE_MINUTES(5),
    TEN_MINUTES(10),
    QUARTER(15),
    ONE_HOUR(60),
    TWO_HOURS(120),
    ONE_DAY(1440),
    TWO_DAYS(2880),
    NONE(-1),
}

/** The stored form of this period. */
fun TorraVioPeriod.toDbTorraVioPeriod(): DbTorraVioPeriod = DbTorraVioPeriod.valueOf(name)
