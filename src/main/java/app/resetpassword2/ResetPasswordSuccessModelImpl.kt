package app.resetpassword2

/**
 * The owner that the reference to resetPasswordSuccessModelImpl names; the model itself is
 * app.wiring.ResetPasswordSuccessModel, which builds the (state stream, action stream) pair of the
 * reset-password success screen.
 */
object ResetPasswordSuccessModelImpl
