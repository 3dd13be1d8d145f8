package api

import com.google.android.gms.common.api.Api

/**
 * One of the services library's APIs ([api]), as a connection key names it. Two are equal when
 * they hold the same API, the way the library compares its APIs.
 */
data class ServiceApi(val api: Api<*>)
