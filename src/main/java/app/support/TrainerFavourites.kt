/*
 * A null trainer gives a null id, which a Set<Long> never holds, so it is not a favourite.
 */
package app.support

import com.talsatro.nortevan.data.Trainer

fun Trainer?.isFavourite(favourites: Set<Long>): Boolean =
    this?.id in favourites
