package app.resetpassword

/**
 * Combines two values of the reset password flow into one (never null: Rx carries it on).
 */
fun interface ResetPasswordEventMapper {
    fun invoke(first: Any?, second: Any?): Any
}
