/*
 * At class initialization, builds a static, insertion-ordered map from each class tag's key to its
 * TranslatableText, for 19 fixed tags; subclasses supply getCode and, through RouteResolver,
 * routeOf.
 */
package app.navigation;

import java.util.LinkedHashMap;

import kotlin.collections.MapsKt;

public abstract class NavigationEventRegistry implements RouteResolver {
    public static final LinkedHashMap byKey;

    public abstract int getCode();

    static {
        TranslatableText[] tags = new TranslatableText[]{AllClassTag.ALL, AerobicsClassTag.AEROBICS, AquaClassTag.AQUA, CardioTag.INSTANCE, CrossTrainingTag.INSTANCE, DanceTag.INSTANCE, KettleTag.INSTANCE, KidsTag.INSTANCE, MamaTag.INSTANCE, MartialArtsTag.INSTANCE, MartialArtsAltTag.INSTANCE, OutdoorTag.INSTANCE, PilatesClassTag.PILATES, SeniorClassTag.SENIOR, SpinningClassTag.SPINNING, StrengthClassTag.STRENGTH, TennisSquashTag.instance, WellnessTag.instance, YogaTag.instance};
        // Kotlin's mapCapacity sizes the map so 19 entries fit without a resize; for 19 it gives
        // 26, so the floor of 16 below is not used.
        int capacity = MapsKt.mapCapacity(19);
        int minimum = 16;
        int initialCapacity;
        if (capacity >= 16) {
            initialCapacity = capacity;
        } else {
            initialCapacity = minimum;
        }

        LinkedHashMap map = new LinkedHashMap(initialCapacity);

        // The bound 19 must match the array length; a longer array would leave later tags out, and
        // a shorter one would throw.
        for (int i = 0; i < 19; ++i) {
            TranslatableText tag = tags[i];
            // LinkedHashMap keeps insertion order; if two tags shared a key, the later tag would
            // replace the earlier value but keep the first position.
            map.put(tag.key, tag);
        }

        byKey = map;
    }
}
