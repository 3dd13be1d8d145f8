// Written in the style of the ViewBinding class that Android's Gradle plugin generates for
// res/layout/activity_type_item.xml (Maven does not generate bindings): only the views the code reads.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nortevan.perfectgymgo2.babelgroup.R;

public final class ActivityTypeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activityTypeItemIcon;

  @NonNull
  public final TextView activityTypeItemName;

  public ActivityTypeItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView activityTypeItemIcon, @NonNull TextView activityTypeItemName) {
    this.rootView = rootView;
    this.activityTypeItemIcon = activityTypeItemIcon;
    this.activityTypeItemName = activityTypeItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTypeItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.activityTypeItemIcon;
      ImageView activityTypeItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityTypeItemIcon == null) {
        break missingId;
      }

      id = R.id.activityTypeItemName;
      TextView activityTypeItemName = ViewBindings.findChildViewById(rootView, id);
      if (activityTypeItemName == null) {
        break missingId;
      }

      return new ActivityTypeItemBinding((ConstraintLayout) rootView, activityTypeItemIcon, activityTypeItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
