package app.clubs.details

import app.navigation.OptionalValue
import app.result.ClubHolder
import com.talsatro.nortevan.data.ClubDetails

/**
 * The club details that [value] carries: the details themselves, or an OptionalValue or found
 * lookup ([ClubHolder]) of them, as the selected club details stream gives them; null when none.
 */
fun clubDetailsOf(value: Any?): ClubDetails? = when (value) {
    is ClubDetails -> value
    is OptionalValue<*> -> clubDetailsOf(value.value)
    is ClubHolder -> clubDetailsOf(value.value)
    else -> null
}
