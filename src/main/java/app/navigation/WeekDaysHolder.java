package app.navigation;

import java.time.DayOfWeek;

/**
 * Built once from DayOfWeek.values(), which runs MONDAY through SUNDAY in that order.
 */
public abstract class WeekDaysHolder {
    public static final xh.b_2 weekDays = la.r9_2.a(DayOfWeek.values());
}
