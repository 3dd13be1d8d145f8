// Written in the style of the ViewBinding class that Android's Gradle plugin generates for
// res/layout/day_item.xml (Maven does not generate bindings): only the views the code reads.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nortevan.perfectgymgo2.babelgroup.R;

/**
 * Holds the root LinearLayout of day_item and its four text views, so callers can set text without
 * looking views up again. Either inflate overload builds the view tree and passes it to bind. bind
 * checks each id in turn and either returns a binding with every field set or throws, naming the
 * first view it could not find.
 */
public final class DayItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dayOfWeekView;

  @NonNull
  public final TextView displayDateView;

  @NonNull
  public final TextView dayName;

  @NonNull
  public final TextView date;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private DayItemBinding(@NonNull LinearLayout rootView, @NonNull TextView dayOfWeekView, @NonNull TextView displayDateView, @NonNull TextView dayName, @NonNull TextView date) {
    this.rootView = rootView;
    this.dayOfWeekView = dayOfWeekView;
    this.displayDateView = displayDateView;
    this.dayName = dayName;
    this.date = date;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the parent supply layout params for the
    // root, while returning the inflated root itself rather than the parent; the add below is then
    // done by hand.
    View root = inflater.inflate(R.layout.day_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id last tried, so a break out of this labeled block reports the first
    // view that was not found; for example, with dayName absent, the message ends in the resource
    // name of R.id.dayName.
    missingId: {
      id = R.id.dayOfWeekView;
      TextView dayOfWeekView = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeekView == null) {
        break missingId;
      }

      id = R.id.displayDateView;
      TextView displayDateView = ViewBindings.findChildViewById(rootView, id);
      if (displayDateView == null) {
        break missingId;
      }

      id = R.id.dayName;
      TextView dayName = ViewBindings.findChildViewById(rootView, id);
      if (dayName == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // The cast expects the root of the tree to be a LinearLayout; a tree with another root type
      // fails here with a ClassCastException.
      return new DayItemBinding((LinearLayout) rootView, dayOfWeekView, displayDateView, dayName, date);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
