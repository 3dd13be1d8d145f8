package app.navigation

/** The stream with a pending marker first, as [firstEmission] builds it, called on the stream. */
fun pg.g_2<*>.firstEmission(): pg.g_2<Any> = firstEmission(this)
