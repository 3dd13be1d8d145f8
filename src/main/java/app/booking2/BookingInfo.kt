package app.booking2

import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.ClassBookingInfo

/** The booking info a successful booking request gave; throws if the value is anything else. */
internal val FetchDataResult.Success<*>.info: ClassBookingInfo
    get() = value as ClassBookingInfo
