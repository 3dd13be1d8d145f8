package options

import com.google.android.gms.common.api.Api

/** The options an API of the services library is connected with; part of a connection key. */
interface ApiOptions : Api.ApiOptions
