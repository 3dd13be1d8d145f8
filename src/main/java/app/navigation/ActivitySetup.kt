package app.navigation

import androidx.appcompat.app.AppCompatActivity

/**
 * Run by the login and membership screens once their toolbar is set: the action bar shows its up
 * button, as [ActivityUtils.setLightStatusBarIcons] does for the other screens.
 */
fun ActivityUtils.setupActivity(activity: AppCompatActivity) = setLightStatusBarIcons(activity)
