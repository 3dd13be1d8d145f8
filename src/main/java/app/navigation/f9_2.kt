// Restored short name of a tab selection source: the tab layout ([Y]) whose selections stream.
package app.navigation

import com.google.android.material.tabs.TabLayout

class f9_2(@JvmField val Y: TabLayout)
