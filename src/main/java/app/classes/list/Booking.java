/*
 * Base type for list bookings: an Identifiable item carrying a LocalDate.
 */
package app.classes.list;

import app.navigation.Identifiable;

import java.time.LocalDate;

public abstract class Booking implements Identifiable {
   public abstract LocalDate getDate();
}
