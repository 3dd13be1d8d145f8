package common

/** A class waiting for the member's rating, as the home rating tile shows it: by its tag. */
typealias ClassStanding = app.navigation.ClassesTag
