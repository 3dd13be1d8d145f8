// Members that MultiFactory reads on the app's data types and on okio's buffer.
package app.factory

import app.support.CompanyListMapper
import com.talsatro.nortevan.data.BookedTorreRex
import com.talsatro.nortevan.data.ClassesDetails
import com.talsatro.nortevan.data.DbClub
import okio.Buffer
import java.time.LocalDate

/** The day the training starts. */
fun BookedTorreRex.date(): LocalDate = startDateTime.toLocalDate()

/** The trainer's position: the class details carry none, so it is always null. */
val ClassesDetails.trainerPosition: String?
    get() = null

/** The clubs of the company [companyId]; every club when it is null. */
fun CompanyListMapper.map(clubs: List<DbClub>, companyId: Long?): List<DbClub> =
    if (companyId == null) clubs else clubs.filter { it.companyId == companyId }

/** Appends [text] as UTF-8 (writeUtf8). */
fun Buffer.appendUtf8(text: String): Buffer = writeUtf8(text)
