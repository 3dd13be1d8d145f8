package app.contract.payment

import app.support.formatDateLong
import app.support.isZeroValue
import java.math.BigDecimal

/** True for a zero amount of any scale (0.00 too). */
internal fun isZeroValue(value: BigDecimal): Boolean = value.isZeroValue()

/** [date] in the long date form, e.g. "3 Mar 2025" (see app.support.formatDateLong). */
internal fun formatDateLong(date: java.time.LocalDate): String = date.formatDateLong()
