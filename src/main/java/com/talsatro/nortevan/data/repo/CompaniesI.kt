package com.talsatro.nortevan.data.repo

import io.reactivex.Observable

/**
 * A fetch over every company of the member's memberships: what [RemoteAccountI] gives plus the
 * companies' ids. One request goes per company, and the lists are saved together only when all of
 * them succeeded.
 */
interface CompaniesI : RemoteAccountI {
    val companiesIdsS: Observable<List<Long>>
}
