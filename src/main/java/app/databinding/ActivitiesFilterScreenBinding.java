// Written in the style of the ViewBinding class that Android's Gradle plugin generates for
// res/layout/activities_filter_screen.xml (Maven does not generate bindings): only the views the code reads.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nortevan.perfectgymgo2.babelgroup.R;

public final class ActivitiesFilterScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView activitiesFilterRecycler;

  @NonNull
  public final Button activitiesFilterSaveButton;

  @NonNull
  public final Toolbar toolbar;

  private ActivitiesFilterScreenBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView activitiesFilterRecycler, @NonNull Button activitiesFilterSaveButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activitiesFilterRecycler = activitiesFilterRecycler;
    this.activitiesFilterSaveButton = activitiesFilterSaveButton;
    this.toolbar = toolbar;
  }

  /** The order the callers build it in; the root is the parent of the first view. */
  public ActivitiesFilterScreenBinding(@NonNull RecyclerView activitiesFilterRecycler, @NonNull Button activitiesFilterSaveButton, @NonNull Toolbar toolbar) {
    this((ConstraintLayout) activitiesFilterRecycler.getParent(), activitiesFilterRecycler, activitiesFilterSaveButton, toolbar);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitiesFilterScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitiesFilterScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activities_filter_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitiesFilterScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.activitiesFilterRecycler;
      RecyclerView activitiesFilterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (activitiesFilterRecycler == null) {
        break missingId;
      }

      id = R.id.activitiesFilterSaveButton;
      Button activitiesFilterSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (activitiesFilterSaveButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitiesFilterScreenBinding((ConstraintLayout) rootView, activitiesFilterRecycler, activitiesFilterSaveButton, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
