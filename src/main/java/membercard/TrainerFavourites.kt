package membercard

import app.support.isFavourite
import com.talsatro.nortevan.data.Trainer

/** True when [trainer] is among [favourites] (see app.support.isFavourite). */
internal fun isFavourite(trainer: Trainer?, favourites: Set<Long>): Boolean = trainer.isFavourite(favourites)
