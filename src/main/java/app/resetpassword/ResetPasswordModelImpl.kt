package app.resetpassword

/** The owner of the `resetPasswordModelImpl` function that ResetPasswordModel implements. */
object ResetPasswordModelImpl
