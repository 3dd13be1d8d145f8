// Written in the style of the ViewBinding class that Android's Gradle plugin generates for
// res/layout/trainer_details_screen.xml (Maven does not generate bindings): only the views the code reads.
package com.nortevan.perfectgymgo2.babelgroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nortevan.perfectgymgo2.babelgroup.R;

/**
 * Binds the trainer details screen: toolbar, name, position, description, photo and a nested
 * scroll view. bind produces an instance only when all six are found.
 */
public final class TrainerDetailsScreenBinding implements ViewBinding {
  /**
   * The view bind was given. Through inflate this is parent, so getRoot does not return a view
   * created from trainer_details_screen.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView trainerDescriptionView;

  @NonNull
  public final TextView trainerNameView;

  @NonNull
  public final ImageView trainerPhotoView;

  @NonNull
  public final TextView trainerPositionView;

  @NonNull
  public final NestedScrollView trainerScroll;

  /**
   * Called only by bind, after every lookup has succeeded, so each field is set to a view that was
   * found.
   */
  private TrainerDetailsScreenBinding(@NonNull View rootView, @NonNull Toolbar toolbar, @NonNull TextView trainerDescriptionView, @NonNull TextView trainerNameView, @NonNull ImageView trainerPhotoView, @NonNull TextView trainerPositionView, @NonNull NestedScrollView trainerScroll) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.trainerDescriptionView = trainerDescriptionView;
    this.trainerNameView = trainerNameView;
    this.trainerPhotoView = trainerPhotoView;
    this.trainerPositionView = trainerPositionView;
    this.trainerScroll = trainerScroll;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Attaches the inflated views to parent, which must not be null, and returns bind(parent). The
   * views therefore become children of parent and are found by searching from it.
   */
  @NonNull
  public static TrainerDetailsScreenBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.trainer_details_screen, parent);
    return bind(parent);
  }

  @NonNull
  public static TrainerDetailsScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets each failed lookup jump to the single throw below. id is assigned
    // before each lookup, so after a break it is the id of the view that was not found, e.g.
    // R.id.trainerPhotoView if only the photo is missing.
    missingId: {
      id = R.id.toolbar;
      // The Toolbar type is the AndroidX one. A view with this id but a different class throws
      // ClassCastException at this assignment.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.trainerDescriptionView;
      TextView trainerDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (trainerDescriptionView == null) {
        break missingId;
      }

      id = R.id.trainerNameView;
      TextView trainerNameView = ViewBindings.findChildViewById(rootView, id);
      if (trainerNameView == null) {
        break missingId;
      }

      id = R.id.trainerPhotoView;
      ImageView trainerPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (trainerPhotoView == null) {
        break missingId;
      }

      id = R.id.trainerPositionView;
      TextView trainerPositionView = ViewBindings.findChildViewById(rootView, id);
      if (trainerPositionView == null) {
        break missingId;
      }

      id = R.id.trainerScroll;
      NestedScrollView trainerScroll = ViewBindings.findChildViewById(rootView, id);
      if (trainerScroll == null) {
        break missingId;
      }

      return new TrainerDetailsScreenBinding(rootView, toolbar, trainerDescriptionView, trainerNameView, trainerPhotoView, trainerPositionView, trainerScroll);
    }
    // getResourceName makes the message readable with the view's resource name rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
