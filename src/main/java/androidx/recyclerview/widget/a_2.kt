// Restored short name of RecyclerView's LayoutManager, as the sources use it.
package androidx.recyclerview.widget

typealias a_2 = RecyclerView.LayoutManager
