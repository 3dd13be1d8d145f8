// Written in the style of the ViewBinding class that Android's Gradle plugin generates for
// res/layout/home_upcoming_classes_tile.xml (Maven does not generate bindings): only the views the code reads.
package com.nortevan.perfectgymgo2.babelgroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.nortevan.perfectgymgo2.babelgroup.R;

/**
 * Binds four views of the home_upcoming_classes_tile layout, a button, two containers and a
 * recycler, found once under the root and kept in final, non-null fields.
 */
public final class HomeUpcomingClassesTileBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton bookAClassButton;

  /**
   * noUpcomingClassesLayout and upcomingClassesLayout are both required, so bind fails if either
   * container is missing from the layout.
   */
  @NonNull
  public final LinearLayout noUpcomingClassesLayout;

  @NonNull
  public final LinearLayout upcomingClassesLayout;

  @NonNull
  public final RecyclerView upcomingClassesRecycler;

  private HomeUpcomingClassesTileBinding(@NonNull View rootView, @NonNull MaterialButton bookAClassButton, @NonNull LinearLayout noUpcomingClassesLayout, @NonNull LinearLayout upcomingClassesLayout, @NonNull RecyclerView upcomingClassesRecycler) {
    this.rootView = rootView;
    this.bookAClassButton = bookAClassButton;
    this.noUpcomingClassesLayout = noUpcomingClassesLayout;
    this.upcomingClassesLayout = upcomingClassesLayout;
    this.upcomingClassesRecycler = upcomingClassesRecycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout into parent, which then holds the new views, and binds parent as the root;
   * a null parent throws NullPointerException with the message "parent" before any inflation.
   */
  @NonNull
  public static HomeUpcomingClassesTileBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.home_upcoming_classes_tile, parent);
    return bind(parent);
  }

  /**
   * Runs four lookups below rootView in field order; the first one that returns null stops the
   * search.
   */
  @NonNull
  public static HomeUpcomingClassesTileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id keeps the value from the lookup that failed, for the message after this block.
    missingId: {
      id = R.id.bookAClassButton;
      MaterialButton bookAClassButton = ViewBindings.findChildViewById(rootView, id);
      if (bookAClassButton == null) {
        break missingId;
      }

      id = R.id.noUpcomingClassesLayout;
      LinearLayout noUpcomingClassesLayout = ViewBindings.findChildViewById(rootView, id);
      if (noUpcomingClassesLayout == null) {
        break missingId;
      }

      id = R.id.upcomingClassesLayout;
      LinearLayout upcomingClassesLayout = ViewBindings.findChildViewById(rootView, id);
      if (upcomingClassesLayout == null) {
        break missingId;
      }

      id = R.id.upcomingClassesRecycler;
      RecyclerView upcomingClassesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (upcomingClassesRecycler == null) {
        break missingId;
      }

      // All four views were found, so the binding is complete.
      return new HomeUpcomingClassesTileBinding(rootView, bookAClassButton, noUpcomingClassesLayout, upcomingClassesLayout, upcomingClassesRecycler);
    }
    // Example: if upcomingClassesRecycler, the last lookup, is missing, three lookups succeed
    // first and the message names only that recycler, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
