package adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the app's list rows: a RecyclerView row that the Java holders can extend by name.
 */
abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
