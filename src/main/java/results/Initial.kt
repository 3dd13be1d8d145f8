package results

/** A settings read that found nothing stored yet (the rating prompt settings before the first write). */
object Initial
