/*
 * Defines a class tag labelled Senior that pairs its name with a string resource for its text and
 * a drawable resource for its icon. Every instance equals every other, with one constant hash
 * code.
 */
package app.navigation;

import com.nortevan.perfectgymgo2.babelgroup.R;

public final class SeniorClassTag extends TranslatableText {
    public static final SeniorClassTag SENIOR = new SeniorClassTag("Senior", R.string.class_tag_senior, R.drawable.class_tag_seniors);

    public SeniorClassTag(String name, int textRes, int iconRes) {
        super(name, textRes, iconRes);
    }

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof SeniorClassTag);
    }

    public int hashCode() {
        return 1428223850;
    }

    public String toString() {
        return "Senior";
    }
}
