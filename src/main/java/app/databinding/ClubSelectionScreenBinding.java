// Written in the style of the ViewBinding class that Android's Gradle plugin generates for
// res/layout/club_selection_screen.xml (Maven does not generate bindings): only the views the code reads.
// The code casts clubSelectionScreenClubs and bottomNavigation to their view classes, so the fields are plain Views.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nortevan.perfectgymgo2.babelgroup.R;

public final class ClubSelectionScreenBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bottomNavigation;

  @NonNull
  public final View clubSelectionScreenClubs;

  @NonNull
  public final Toolbar toolbar;

  private ClubSelectionScreenBinding(@NonNull View rootView, @NonNull View bottomNavigation, @NonNull View clubSelectionScreenClubs, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.clubSelectionScreenClubs = clubSelectionScreenClubs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ClubSelectionScreenBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.club_selection_screen, parent);
    return bind(parent);
  }

  @NonNull
  public static ClubSelectionScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.bottomNavigation;
      View bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.clubSelectionScreenClubs;
      View clubSelectionScreenClubs = ViewBindings.findChildViewById(rootView, id);
      if (clubSelectionScreenClubs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ClubSelectionScreenBinding(rootView, bottomNavigation, clubSelectionScreenClubs, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
