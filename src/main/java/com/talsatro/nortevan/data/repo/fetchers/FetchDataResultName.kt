package com.talsatro.nortevan.data.repo.fetchers

/**
 * The fetchers of this package name the result type without importing it; it is the one of
 * com.talsatro.nortevan.appresult.
 */
typealias FetchDataResult<T> = com.talsatro.nortevan.appresult.FetchDataResult<T>
