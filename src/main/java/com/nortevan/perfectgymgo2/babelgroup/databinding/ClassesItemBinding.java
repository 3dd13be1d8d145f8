// Written in the style of the ViewBinding class that Android's Gradle plugin generates for
// res/layout/classes_item.xml (Maven does not generate bindings): only the views the code reads.
package com.nortevan.perfectgymgo2.babelgroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nortevan.perfectgymgo2.babelgroup.R;

/**
 * Typed references to the views of one classes list item, whose root must be a ConstraintLayout;
 * callers set text, images and visibility through these fields rather than searching the item
 * again.
 */
public final class ClassesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so any view type with this id in the layout is accepted by bind.
   */
  @NonNull
  public final View accessibilityReader;

  @NonNull
  public final ImageButton cancelBookingButton;

  /**
   * AppCompatTextView is a TextView, so code written for TextView fields also works on this one
   * and on classesFullView.
   */
  @NonNull
  public final AppCompatTextView classOpenTxt;

  @NonNull
  public final TextView classesDurationView;

  @NonNull
  public final AppCompatTextView classesFullView;

  @NonNull
  public final ImageView classesIsFavourite;

  @NonNull
  public final ImageView classesLastSpotsView;

  /**
   * Found under the id classes_main_list_full_view, which does not follow the camel-case pattern
   * of the other ids; renaming either the field or the id means changing the lookup in bind too.
   */
  @NonNull
  public final ImageView classesMainListFullView;

  @NonNull
  public final TextView classesNameView;

  @NonNull
  public final TextView classesTimeView;

  @NonNull
  public final TextView clubNameView;

  /**
   * A ConstraintLayout Group is a helper that sets the visibility of the views it references, so
   * hiding this one hides the family members views together; waitingListGroup works the same way.
   */
  @NonNull
  public final Group familyMembersGroup;

  @NonNull
  public final TextView familyMembersView;

  @NonNull
  public final ImageButton signUpForClassButton;

  @NonNull
  public final ImageButton signUpForWaitingListButton;

  @NonNull
  public final ImageView trainerIconView;

  @NonNull
  public final TextView trainerNameView;

  @NonNull
  public final Group waitingListGroup;

  @NonNull
  public final TextView waitingListTxt;

  /**
   * Public, unlike the other bindings here, so an instance can also be built from views directly;
   * that path skips the null checks that bind makes.
   */
  public ClassesItemBinding(@NonNull ConstraintLayout rootView, @NonNull View accessibilityReader, @NonNull ImageButton cancelBookingButton, @NonNull AppCompatTextView classOpenTxt, @NonNull TextView classesDurationView, @NonNull AppCompatTextView classesFullView, @NonNull ImageView classesIsFavourite, @NonNull ImageView classesLastSpotsView, @NonNull ImageView classesMainListFullView, @NonNull TextView classesNameView, @NonNull TextView classesTimeView, @NonNull TextView clubNameView, @NonNull Group familyMembersGroup, @NonNull TextView familyMembersView, @NonNull ImageButton signUpForClassButton, @NonNull ImageButton signUpForWaitingListButton, @NonNull ImageView trainerIconView, @NonNull TextView trainerNameView, @NonNull Group waitingListGroup, @NonNull TextView waitingListTxt) {
    this.rootView = rootView;
    this.accessibilityReader = accessibilityReader;
    this.cancelBookingButton = cancelBookingButton;
    this.classOpenTxt = classOpenTxt;
    this.classesDurationView = classesDurationView;
    this.classesFullView = classesFullView;
    this.classesIsFavourite = classesIsFavourite;
    this.classesLastSpotsView = classesLastSpotsView;
    this.classesMainListFullView = classesMainListFullView;
    this.classesNameView = classesNameView;
    this.classesTimeView = classesTimeView;
    this.clubNameView = clubNameView;
    this.familyMembersGroup = familyMembersGroup;
    this.familyMembersView = familyMembersView;
    this.signUpForClassButton = signUpForClassButton;
    this.signUpForWaitingListButton = signUpForWaitingListButton;
    this.trainerIconView = trainerIconView;
    this.trainerNameView = trainerNameView;
    this.waitingListGroup = waitingListGroup;
    this.waitingListTxt = waitingListTxt;
  }

  /**
   * Overrides with the narrower ConstraintLayout return type, which Java allows for an overriding
   * method.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters suited to parent without
    // attaching the view yet; attaching is done separately just below.
    View root = inflater.inflate(R.layout.classes_item, parent, false);
    // If attachToParent is true while parent is null, addView fails with a NullPointerException
    // after the inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds against the inflated item root itself, not parent, so lookups are confined to this one
    // item even when parent holds other items.
    return bind(root);
  }

  @NonNull
  public static ClassesItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each of the nineteen lookups below breaks out of this block on a null result, leaving id set
    // to the first id that was not found; the throw after the block reports that id.
    missingId: {
      id = R.id.accessibilityReader;
      View accessibilityReader = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityReader == null) {
        break missingId;
      }

      id = R.id.cancelBookingButton;
      ImageButton cancelBookingButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelBookingButton == null) {
        break missingId;
      }

      id = R.id.classOpenTxt;
      AppCompatTextView classOpenTxt = ViewBindings.findChildViewById(rootView, id);
      if (classOpenTxt == null) {
        break missingId;
      }

      id = R.id.classesDurationView;
      TextView classesDurationView = ViewBindings.findChildViewById(rootView, id);
      if (classesDurationView == null) {
        break missingId;
      }

      id = R.id.classesFullView;
      AppCompatTextView classesFullView = ViewBindings.findChildViewById(rootView, id);
      if (classesFullView == null) {
        break missingId;
      }

      id = R.id.classesIsFavourite;
      ImageView classesIsFavourite = ViewBindings.findChildViewById(rootView, id);
      if (classesIsFavourite == null) {
        break missingId;
      }

      id = R.id.classesLastSpotsView;
      ImageView classesLastSpotsView = ViewBindings.findChildViewById(rootView, id);
      if (classesLastSpotsView == null) {
        break missingId;
      }

      // The resource id here is snake_case while the field is camel-case, so the field name cannot
      // be derived from the id by the usual rule.
      id = R.id.classes_main_list_full_view;
      ImageView classesMainListFullView = ViewBindings.findChildViewById(rootView, id);
      if (classesMainListFullView == null) {
        break missingId;
      }

      id = R.id.classesNameView;
      TextView classesNameView = ViewBindings.findChildViewById(rootView, id);
      if (classesNameView == null) {
        break missingId;
      }

      id = R.id.classesTimeView;
      TextView classesTimeView = ViewBindings.findChildViewById(rootView, id);
      if (classesTimeView == null) {
        break missingId;
      }

      id = R.id.clubNameView;
      TextView clubNameView = ViewBindings.findChildViewById(rootView, id);
      if (clubNameView == null) {
        break missingId;
      }

      // Groups are found like any other child because they carry an id in the hierarchy, even
      // though they draw nothing themselves.
      id = R.id.familyMembersGroup;
      Group familyMembersGroup = ViewBindings.findChildViewById(rootView, id);
      if (familyMembersGroup == null) {
        break missingId;
      }

      id = R.id.familyMembersView;
      TextView familyMembersView = ViewBindings.findChildViewById(rootView, id);
      if (familyMembersView == null) {
        break missingId;
      }

      id = R.id.signUpForClassButton;
      ImageButton signUpForClassButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpForClassButton == null) {
        break missingId;
      }

      id = R.id.signUpForWaitingListButton;
      ImageButton signUpForWaitingListButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpForWaitingListButton == null) {
        break missingId;
      }

      id = R.id.trainerIconView;
      ImageView trainerIconView = ViewBindings.findChildViewById(rootView, id);
      if (trainerIconView == null) {
        break missingId;
      }

      id = R.id.trainerNameView;
      TextView trainerNameView = ViewBindings.findChildViewById(rootView, id);
      if (trainerNameView == null) {
        break missingId;
      }

      id = R.id.waitingListGroup;
      Group waitingListGroup = ViewBindings.findChildViewById(rootView, id);
      if (waitingListGroup == null) {
        break missingId;
      }

      id = R.id.waitingListTxt;
      TextView waitingListTxt = ViewBindings.findChildViewById(rootView, id);
      if (waitingListTxt == null) {
        break missingId;
      }

      // The cast is made only after every lookup succeeded, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException rather than a missing-view error.
      return new ClassesItemBinding((ConstraintLayout) rootView, accessibilityReader, cancelBookingButton, classOpenTxt, classesDurationView, classesFullView, classesIsFavourite, classesLastSpotsView, classesMainListFullView, classesNameView, classesTimeView, clubNameView, familyMembersGroup, familyMembersView, signUpForClassButton, signUpForWaitingListButton, trainerIconView, trainerNameView, waitingListGroup, waitingListTxt);
    }
    // Turns the numeric id left by the failed lookup into its resource name so the message names
    // the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
