package commands

import app.output.BaseAppOutput

/** The server refused the member's credentials; the screen shows the login error. */
class NoAccessError(val error: Throwable?) : BaseAppOutput()

/** The server could not be reached; the screen shows the network error. */
object NoNetworkError : BaseAppOutput()

/** The server failed; the screen shows the server error. */
object NoServerError : BaseAppOutput()
