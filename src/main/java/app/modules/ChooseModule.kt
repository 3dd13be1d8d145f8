/*
 * Carries one Module value, compared by value as a data class.
 */
package app.modules

import com.talsatro.nortevan.appmodel.navigation.Module

data class ChooseModule(val module: Module)
