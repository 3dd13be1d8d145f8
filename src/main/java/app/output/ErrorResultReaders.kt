package app.output

import app.result.ErrorResult

/** The failure's [ErrorResult.code], under the name the account-lookup readers use. */
val ErrorResult.errorCode: String? get() = code
