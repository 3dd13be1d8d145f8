/*
 * Base view holder for booking rows, built on BaseViewHolder around one View.
 */
package app.classes.list;

import android.view.View;

import app.navigation.BaseViewHolder;

public abstract class BookingViewHolder extends BaseViewHolder {
   public BookingViewHolder(View view) {
      super(view);
   }
}
