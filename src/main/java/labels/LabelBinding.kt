package labels

import android.widget.TextView

/** The label of a button layout. */
class LabelBinding(val labelView: TextView)
