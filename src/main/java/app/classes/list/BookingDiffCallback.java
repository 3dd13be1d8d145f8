/*
 * Diff rules for Booking list items, shared through one static INSTANCE; both checks cast to
 * Booking, so any other item type throws ClassCastException.
 */
package app.classes.list;

import app.recycler.ItemDiffCallback;

public final class BookingDiffCallback extends ItemDiffCallback {
   public static final BookingDiffCallback INSTANCE;

   static {
      BookingDiffCallback callback = new BookingDiffCallback();
      INSTANCE = callback;
   }

   @Override
   public boolean areContentsTheSame(Object oldItem, Object newItem) {
      return ((Booking) oldItem).equals((Booking) newItem);
   }

   @Override
   public boolean areItemsTheSame(Object oldItem, Object newItem) {
      Booking oldBooking = (Booking) oldItem;
      Booking newBooking = (Booking) newItem;
      // Identity is the id alone, so an edited booking with the same id still counts as the same
      // item.
      return oldBooking.getId() == newBooking.getId();
   }
}
