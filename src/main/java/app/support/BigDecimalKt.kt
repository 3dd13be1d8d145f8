/*
 * Compares with compareTo, so 0.00 counts as zero, unlike equals.
 */
package app.support

import java.math.BigDecimal

internal fun BigDecimal.isZeroValue(): Boolean =
    this.compareTo(BigDecimal.ZERO) == 0
