// Written in the style of the ViewBinding class that Android's Gradle plugin generates for
// res/layout/home_upcoming_pt_tile.xml (Maven does not generate bindings): only the views the code reads.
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
 * Binds four views of the home_upcoming_pt_tile layout to final, non-null fields in a single pass
 * by bind.
 */
public final class HomeUpcomingPtTileBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton bookPtButton;

  @NonNull
  public final LinearLayout noUpcomingPtLayout;

  /**
   * upcomingPtLayout and noUpcomingPtLayout are both required; bind fails if either is absent.
   */
  @NonNull
  public final LinearLayout upcomingPtLayout;

  @NonNull
  public final RecyclerView upcomingPtRecycler;

  private HomeUpcomingPtTileBinding(@NonNull View rootView, @NonNull MaterialButton bookPtButton, @NonNull LinearLayout noUpcomingPtLayout, @NonNull LinearLayout upcomingPtLayout, @NonNull RecyclerView upcomingPtRecycler) {
    this.rootView = rootView;
    this.bookPtButton = bookPtButton;
    this.noUpcomingPtLayout = noUpcomingPtLayout;
    this.upcomingPtLayout = upcomingPtLayout;
    this.upcomingPtRecycler = upcomingPtRecycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Adds the inflated views directly to parent and binds parent, so getRoot returns parent;
   * calling it twice on one parent binds the first set, the first match in child order.
   */
  @NonNull
  public static HomeUpcomingPtTileBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.home_upcoming_pt_tile, parent);
    return bind(parent);
  }

  /**
   * Checks bookPtButton, noUpcomingPtLayout, upcomingPtLayout and upcomingPtRecycler below
   * rootView, in that order.
   */
  @NonNull
  public static HomeUpcomingPtTileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any null result breaks out here with id holding the id that failed.
    missingId: {
      id = R.id.bookPtButton;
      MaterialButton bookPtButton = ViewBindings.findChildViewById(rootView, id);
      if (bookPtButton == null) {
        break missingId;
      }

      id = R.id.noUpcomingPtLayout;
      LinearLayout noUpcomingPtLayout = ViewBindings.findChildViewById(rootView, id);
      if (noUpcomingPtLayout == null) {
        break missingId;
      }

      id = R.id.upcomingPtLayout;
      LinearLayout upcomingPtLayout = ViewBindings.findChildViewById(rootView, id);
      if (upcomingPtLayout == null) {
        break missingId;
      }

      id = R.id.upcomingPtRecycler;
      RecyclerView upcomingPtRecycler = ViewBindings.findChildViewById(rootView, id);
      if (upcomingPtRecycler == null) {
        break missingId;
      }

      // Every lookup succeeded, so all four arguments are non-null.
      return new HomeUpcomingPtTileBinding(rootView, bookPtButton, noUpcomingPtLayout, upcomingPtLayout, upcomingPtRecycler);
    }
    // Example: with bookPtButton missing, the search stops at the first check and only that id is
    // reported, even if others are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
