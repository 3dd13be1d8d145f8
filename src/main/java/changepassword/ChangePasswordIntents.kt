package changepassword

/** The user edited one of the password fields. */
object EditPasswordIntent

/** The user submitted the new password. */
object SubmitPasswordIntent
