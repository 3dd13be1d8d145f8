package common

/** True when this text has a character other than white space. */
fun CharSequence.hasText(): Boolean = isNotBlank()
