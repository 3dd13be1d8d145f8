/*
 * Builds lookup tables that turn the ordinal of a UnitSystem, GoalPeriod or activity type constant
 * into a fixed case number starting at 1. Switch code can then branch on these numbers rather than
 * on ordinals directly. Any constant not listed keeps the array default of 0.
 */
package app.navigation;

import com.talsatro.nortevan.data.GoalPeriod;
import com.talsatro.nortevan.data.UnitSystem;
import com.talsatro.nortevan.entitiesendpoint.responses.TrackingServiceActivityGoApiDto;

public abstract class SwitchMaps {
    public static final int[] $SwitchMap$com$talsatro$nortevan$data$UnitSystem;
    public static final int[] $SwitchMap$com$talsatro$nortevan$data$GoalPeriod;
    public static final int[] $SwitchMap$com$talsatro$nortevan$entitiesendpoint$responses$TrackingServiceActivityGoApiDto$ActivityType;

    static {
        // Sized by values().length, so every ordinal of the enum indexes in range.
        int[] unitSystems = new int[UnitSystem.values().length];
        // If the named constant is missing from the enum at run time, its lookup throws
        // NoSuchFieldError; the catch leaves that slot at 0 and class setup continues.
        try {
            unitSystems[UnitSystem.METRIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            unitSystems[UnitSystem.IMPERIAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$talsatro$nortevan$data$UnitSystem = unitSystems;
        // For example, if GoalPeriod declared Weekly, Daily, Unknown in that order, this array
        // would become [2, 1, 3].
        int[] goalPeriods = new int[GoalPeriod.values().length];
        try {
            goalPeriods[GoalPeriod.Daily.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            goalPeriods[GoalPeriod.Weekly.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            goalPeriods[GoalPeriod.Unknown.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$talsatro$nortevan$data$GoalPeriod = goalPeriods;
        // The six activity types get numbers 1 to 6 in the order listed here, not in their
        // declaration order.
        int[] activityTypes = new int[TrackingServiceActivityGoApiDto.ActivityType.values().length];
        try {
            activityTypes[TrackingServiceActivityGoApiDto.ActivityType.running.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            activityTypes[TrackingServiceActivityGoApiDto.ActivityType.cycling.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            activityTypes[TrackingServiceActivityGoApiDto.ActivityType.clubVisit.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            activityTypes[TrackingServiceActivityGoApiDto.ActivityType.classVisit.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            activityTypes[TrackingServiceActivityGoApiDto.ActivityType.swimming.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            activityTypes[TrackingServiceActivityGoApiDto.ActivityType.dailyActivity.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$talsatro$nortevan$entitiesendpoint$responses$TrackingServiceActivityGoApiDto$ActivityType = activityTypes;
    }
}
