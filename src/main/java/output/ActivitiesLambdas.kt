package output

import app.navigation.OptionalValue
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.appresult.FetchDataResult

/**
 * One-value steps of the activities streams, one case a call site ([kind]): the chosen activity
 * types and the request made of them, the screen choice that fetches, the chosen activity's id,
 * the deletion-in-progress flag and the results of the list and details calls.
 */
class ActivitiesLambdas(val kind: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? = when (kind) {
        // A delete call's result (success or failure) ends the deletion.
        0 -> false
        // The list call's result: its activities.
        1 -> (input as FetchDataResult.Success<*>).value
        // The details call's result: the chosen activity, for the header.
        2 -> OptionalValue((input as FetchDataResult.Success<*>).value)
        // A failed details call clears the header.
        3 -> OptionalValue(null)
        // An accepted refresh becomes a fetch trigger.
        4 -> Unit
        // The chosen activity types (null: every type).
        5 -> OptionalValue((input as AppEvent.User.Activities.SelectActivityTypes).activityTypes)
        // A logout (repoApi) forgets the chosen types: every type again.
        6 -> OptionalValue<List<String>>(null)
        // The chosen types (an OptionalValue, empty for every type) are the activities request.
        7 -> input
        // Only choosing the activities screen fetches.
        8 -> (input as AppEvent.User.ChooseScreen).destination == Screen.ACTIVITIES
        // The id of the activity whose details were chosen.
        9 -> (input as AppEvent.User.Activities.ChooseActivityDetails).activityId
        // A request update: what it becomes cannot be read from the call site; passed on unchanged.
        10 -> input
        // A successful deletion becomes a fetch trigger.
        11 -> Unit
        // A delete event starts the deletion.
        12 -> true
        else -> throw IllegalArgumentException("ActivitiesLambdas: no case $kind")
    }
}
