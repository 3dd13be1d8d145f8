package connection

import com.google.android.gms.common.ConnectionResult

/** The outcome of connecting to the services library ([result]: success, or why it failed). */
data class ApiClient(val result: ConnectionResult)
