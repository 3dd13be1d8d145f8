package app.output

/**
 * Check-in by scanning the club's entrance code: the server's answers (whether the member or the
 * family member may enter, or the failure), and whether a code is being verified.
 */
data class CheckInExtrasOutput(
    val verifyClubEntranceResultS: pg.g_2<*>,
    val isVerifyingS: pg.g_2<*>,
)
