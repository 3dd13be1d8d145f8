package app.home

import com.talsatro.nortevan.data.RatingItem
import com.talsatro.nortevan.home.tiles.ClassesRatingTile

/** Shows the classes waiting for a rating (see ClassesRatingTile.bindData); null hides the tile. */
internal fun ClassesRatingTile.bindItem(item: RatingItem?) = bindData(item)
