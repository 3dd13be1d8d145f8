package com.talsatro.nortevan.clubs.details

import android.view.View
import app.navigation.BaseViewHolder

/** A photo row of the club details screen ([screen]); its content is fixed in its layout. */
class PhotoViewHolder(val screen: ClubDetailsScreen, itemView: View) : BaseViewHolder(itemView)
