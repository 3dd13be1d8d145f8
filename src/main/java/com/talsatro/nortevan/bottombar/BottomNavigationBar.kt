/*
 * Inflates the bottom bar layout and treats each of its children as a navigation item. Each item's
 * clicks become a ChooseModuleEvent on eventS. accept takes the current ModuleSelectionState and
 * updates every item's highlight and visibility from it. Item tags must spell a Module constant
 * exactly, or Module.valueOf throws IllegalArgumentException.
 */
package com.talsatro.nortevan.bottombar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.talsatro.nortevan.appmodel.navigation.Module
import com.nortevan.perfectgymgo2.babelgroup.R
import events.EventSubject
import app.modules.ModuleSelectionState
import app.support.ViewUtils
import util.ViewChildren
import app.navigation.subscribeWith
import app.wiring.EventSink

class BottomNavigationBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0), EventSink {

    override val eventS = EventSubject()
    private val navItems: List<BottomNavigationItemView>

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.bottom_navigation_bar, this, false)
        addView(rootView)
        // The inflated layout's root must be a LinearLayout, or this cast throws at construction.
        val layout = rootView as LinearLayout
        navItems = ViewChildren(0, layout)
            .map { it as BottomNavigationItemView }
        navItems.forEach { navItem ->
            subscribeWith(ViewUtils.clicks(navItem).map { app.modules.ChooseModuleEvent(Module.valueOf(navItem.tag.toString())) }, eventS)
        }
    }


    override fun accept(event: Any?) {
        // A null state hides every item and leaves none active.
        val moduleSelection = event as ModuleSelectionState?
        navItems.forEach { navItem ->
            val navigationItemModule = Module.valueOf(navItem.tag.toString())
            navItem.active = moduleSelection?.selectedModule == navigationItemModule
            // For example, with selectedModule PROFILE and hiddenModules {CLASSES}, PROFILE is
            // active and visible, CLASSES is gone, and the rest are visible but inactive.
            navItem.visibility = if (moduleSelection == null || navigationItemModule in moduleSelection.hiddenModules) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }
}
