// Written in the style of the ViewBinding class that Android's Gradle plugin generates for
// res/layout/class_rate_list.xml (Maven does not generate bindings): only the views the code reads.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nortevan.perfectgymgo2.babelgroup.R;

public final class ClassRateListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Group noClassesToRateView;

  @NonNull
  public final RecyclerView rateClassRecycler;

  private ClassRateListBinding(@NonNull View rootView, @NonNull Group noClassesToRateView, @NonNull RecyclerView rateClassRecycler) {
    this.rootView = rootView;
    this.noClassesToRateView = noClassesToRateView;
    this.rateClassRecycler = rateClassRecycler;
  }

  /** The order the callers build it in; the root is the parent of the first view. */
  public ClassRateListBinding(@NonNull Group noClassesToRateView, @NonNull RecyclerView rateClassRecycler) {
    this((View) noClassesToRateView.getParent(), noClassesToRateView, rateClassRecycler);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassRateListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.class_rate_list, parent);
    return bind(parent);
  }

  @NonNull
  public static ClassRateListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.noClassesToRateView;
      Group noClassesToRateView = ViewBindings.findChildViewById(rootView, id);
      if (noClassesToRateView == null) {
        break missingId;
      }

      id = R.id.rateClassRecycler;
      RecyclerView rateClassRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rateClassRecycler == null) {
        break missingId;
      }

      return new ClassRateListBinding(rootView, noClassesToRateView, rateClassRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
