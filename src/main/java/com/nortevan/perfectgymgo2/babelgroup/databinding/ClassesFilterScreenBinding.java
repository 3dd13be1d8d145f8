// Written in the style of the ViewBinding class that Android's Gradle plugin generates for
// res/layout/classes_filter_screen.xml (Maven does not generate bindings): only the views the code reads.
package com.nortevan.perfectgymgo2.babelgroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nortevan.perfectgymgo2.babelgroup.R;
import com.talsatro.nortevan.classes.filter.FavouritesFilterSection;
import com.talsatro.nortevan.classes.filter.NorsaLiaSection;

public final class ClassesFilterScreenBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NorsaLiaSection clubsSection;

  @NonNull
  public final FavouritesFilterSection favouritesSection;

  @NonNull
  public final Button saveFiltersBtn;

  @NonNull
  public final Toolbar toolbar;

  private ClassesFilterScreenBinding(@NonNull View rootView, @NonNull NorsaLiaSection clubsSection,
      @NonNull FavouritesFilterSection favouritesSection, @NonNull Button saveFiltersBtn,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.clubsSection = clubsSection;
    this.favouritesSection = favouritesSection;
    this.saveFiltersBtn = saveFiltersBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The layout's root is a merge tag, so it is always inflated into [parent]. */
  @NonNull
  public static ClassesFilterScreenBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.classes_filter_screen, parent);
    return bind(parent);
  }

  @NonNull
  public static ClassesFilterScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.clubsSection;
      NorsaLiaSection clubsSection = ViewBindings.findChildViewById(rootView, id);
      if (clubsSection == null) {
        break missingId;
      }

      id = R.id.favouritesSection;
      FavouritesFilterSection favouritesSection = ViewBindings.findChildViewById(rootView, id);
      if (favouritesSection == null) {
        break missingId;
      }

      id = R.id.saveFiltersBtn;
      Button saveFiltersBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveFiltersBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ClassesFilterScreenBinding(rootView, clubsSection, favouritesSection, saveFiltersBtn, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
