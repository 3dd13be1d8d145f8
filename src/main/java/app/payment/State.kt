/*
 * Holds the amount text and an optional due date for display.
 */
package app.payment

data class State(val amount: String, val dueDate: String?)
