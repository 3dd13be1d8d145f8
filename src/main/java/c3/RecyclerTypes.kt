// Restored short names of RecyclerView types, as the sources use them.
package c3

typealias f1_2 = androidx.recyclerview.widget.RecyclerView.RecyclerListener
typealias n1_2 = androidx.recyclerview.widget.RecyclerView.ViewHolder
