package common

import androidx.appcompat.app.AppCompatActivity
import app.navigation.ActivityUtils

/** The window defaults of a screen with a toolbar: the up button is shown (see ActivityUtils). */
fun AppCompatActivity.applyWindowDefaults() = ActivityUtils.setLightStatusBarIcons(this)
