package app.viewholders

/**
 * Marks the app's shared handlers that are registered with the list views and the camera. As a
 * list's recycler listener it hands each recycled row to [accept].
 */
interface Registrable : androidx.recyclerview.widget.RecyclerView.RecyclerListener {

    fun accept(holder: ViewHolder?)

    override fun onViewRecycled(holder: ViewHolder) = accept(holder)
}
