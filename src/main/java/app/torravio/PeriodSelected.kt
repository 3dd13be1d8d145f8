/*
 * Carries a chosen TorraVioPeriod; MappingFunction's else branch requires this type.
 */
package app.torravio

import com.talsatro.nortevan.data.TorraVioPeriod

data class PeriodSelected(val period: TorraVioPeriod) : JsonNullMode()
