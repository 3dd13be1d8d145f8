/*
 * Pairs a nullable finished flag with a nullable caption; CheckItemViewHolder shows null finished
 * with a third icon.
 */
package app.calendar

data class CheckItem(val finished: Boolean?, val caption: String?) {}
