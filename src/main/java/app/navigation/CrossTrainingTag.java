/*
 * Class tag "CrossTraining" pairing its label string resource with the kettle drawable, also used
 * by KettleTag, and shared as INSTANCE. Equality is by class only, so the tag name and resources
 * never affect comparison.
 */
package app.navigation;

import com.nortevan.perfectgymgo2.babelgroup.R;

public final class CrossTrainingTag extends TranslatableText {
    public static final CrossTrainingTag INSTANCE = new CrossTrainingTag("CrossTraining", R.string.class_tag_cross_training, R.drawable.class_tag_kettle);
    public CrossTrainingTag(String name, int labelRes, int iconRes) {
        super(name, labelRes, iconRes);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof CrossTrainingTag;
    }

    @Override
    public int hashCode() {
        return -424278336;
    }

    @Override
    public String toString() {
        return "CrossTraining";
    }
}
