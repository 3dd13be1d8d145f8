package com.talsatro.nortevan.appmodel

import app.result.ErrorResult

/** The checks of the check-in QR code flow, for the callers that name them through an object. */
object CheckInQrCodeEffects {
    /** Whether [error] is one the QR code request retries after; see [ErrorResult.isRecoverableError]. */
    fun isRecoverableError(error: ErrorResult): Boolean = error.isRecoverableError
}
