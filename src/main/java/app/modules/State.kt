/*
 * Holds the selected module and the set of hidden modules.
 */
package app.modules

import com.talsatro.nortevan.appmodel.navigation.Module

data class State(val selectedModule: Module, val hiddenModules: Set<Module>)
