/*
 * Output notification carrying one text payload, as an AppOutputNotification subtype.
 */
package app.output

data class Share(val text: String) : AppOutputNotification()
