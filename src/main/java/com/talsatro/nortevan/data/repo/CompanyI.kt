package com.talsatro.nortevan.data.repo

import app.navigation.OptionalValue
import io.reactivex.Observable

/**
 * A fetch for the company of the chosen membership: what [RemoteAccountI] gives plus the company's
 * id. A request waits for a present company id.
 */
interface CompanyI : RemoteAccountI {
    val companyIdS: Observable<OptionalValue<Long>>
}
