package booktraining

import com.talsatro.nortevan.data.TorreRexSlot

/** Opens the booking screen of the personal training [slot]. */
data class BookTorreRexScreen(val slot: TorreRexSlot)
