// Written in the style of the ViewBinding class that Android's Gradle plugin generates for
// res/layout/classes_rating.xml (Maven does not generate bindings): only the views the code reads.
package com.nortevan.perfectgymgo2.babelgroup.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nortevan.perfectgymgo2.babelgroup.R;
import com.talsatro.nortevan.home.tiles.ClassesToRateIcons;
import com.talsatro.nortevan.widget.SadButton;

/**
 * Typed references to the rating tile's views; there is no inflate here, so the layout is inflated
 * elsewhere and its root passed to bind.
 */
public final class ClassesRatingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * SadButton and ClassesToRateIcons are app view classes, so the layout must declare these ids
   * with those types or the assignments in bind fail.
   */
  @NonNull
  public final SadButton rateButton;

  @NonNull
  public final TextView classesWaitingForOpinionText;

  @NonNull
  public final TextView lastTraining;

  @NonNull
  public final ClassesToRateIcons classesIcons;

  /**
   * Private, so the only way to obtain an instance is bind, which has already checked each view
   * for null.
   */
  private ClassesRatingBinding(@NonNull View rootView, @NonNull SadButton rateButton,
      @NonNull TextView classesWaitingForOpinionText, @NonNull TextView lastTraining,
      @NonNull ClassesToRateIcons classesIcons) {
    this.rootView = rootView;
    this.rateButton = rateButton;
    this.classesWaitingForOpinionText = classesWaitingForOpinionText;
    this.lastTraining = lastTraining;
    this.classesIcons = classesIcons;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up the four views in declaration order and stops at the first absent one.
   */
  @NonNull
  public static ClassesRatingBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still naming the absent view, so the throw
    // below can report it.
    missingId: {
      id = R.id.rateButton;
      SadButton rateButton = ViewBindings.findChildViewById(rootView, id);
      if (rateButton == null) {
        break missingId;
      }

      id = R.id.classesWaitingForOpinionText;
      TextView classesWaitingForOpinionText = ViewBindings.findChildViewById(rootView, id);
      if (classesWaitingForOpinionText == null) {
        break missingId;
      }

      id = R.id.lastTraining;
      TextView lastTraining = ViewBindings.findChildViewById(rootView, id);
      if (lastTraining == null) {
        break missingId;
      }

      id = R.id.classesIcons;
      ClassesToRateIcons classesIcons = ViewBindings.findChildViewById(rootView, id);
      if (classesIcons == null) {
        break missingId;
      }

      return new ClassesRatingBinding(rootView, rateButton, classesWaitingForOpinionText, lastTraining, classesIcons);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
