package app.databinding

import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.LoaderBinding
import com.talsatro.nortevan.widget.SadButton

/**
 * The views of res/layout/integration_details_screen.xml that the integration details screen
 * reads after it is built.
 */
class IntegrationDetailsScreenBinding(
    val activitiesRecycler: RecyclerView,
    val backButton: ImageButton,
    val description: TextView,
    val headerPlaceholder: FrameLayout,
    val logo: ImageView,
    val name: TextView,
    val removeButton: SadButton,
    val loader: LoaderBinding,
)
