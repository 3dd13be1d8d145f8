package app.navigation

/** [combineThree] for a stream that is the first of the three: this stream, [s2] and [s3]. */
fun pg.g_2<*>.combineThree(s2: pg.g_2<*>, s3: pg.g_2<*>): pg.g_2<Any> = combineThree(this, s2, s3)
