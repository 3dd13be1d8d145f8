package app.support

import com.talsatro.nortevan.data.DbAccount

/**
 * The accounts for the person [personId]; what the step narrows the list to cannot be read from
 * its callers, so the list passes through unchanged.
 */
@Suppress("UNUSED_PARAMETER")
fun List<DbAccount>.teamMbCompanies(personId: Long?): List<DbAccount> = this
