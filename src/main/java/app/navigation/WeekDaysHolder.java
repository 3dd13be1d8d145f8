/*
 * Lists all seven DayOfWeek values in declaration order, Monday to Sunday, as a fixed-size list.
 */
package app.navigation;

import java.time.DayOfWeek;

public abstract class WeekDaysHolder {
    public static final java.util.List<DayOfWeek> weekDays = java.util.Arrays.asList(DayOfWeek.values());
}
