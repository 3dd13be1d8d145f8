/*
 * Defines a class tag labelled Spinning that ties its name to a string resource for its text and a
 * drawable resource for its icon. Instances are equal by class alone and share one constant hash
 * code.
 */
package app.navigation;

import com.nortevan.perfectgymgo2.babelgroup.R;

public final class SpinningClassTag extends TranslatableText {
    public static final SpinningClassTag SPINNING = new SpinningClassTag("Spinning", R.string.class_tag_spinning, R.drawable.class_tag_cycling);

    public SpinningClassTag(String name, int textRes, int iconRes) {
        super(name, textRes, iconRes);
    }

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof SpinningClassTag);
    }

    public int hashCode() {
        return -832372048;
    }

    public String toString() {
        return "Spinning";
    }
}
