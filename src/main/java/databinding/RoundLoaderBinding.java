// Written in the style of the ViewBinding class that Android's Gradle plugin generates for
// res/layout/round_loader.xml (Maven does not generate bindings): only the views the code reads.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nortevan.perfectgymgo2.babelgroup.R;

public final class RoundLoaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout roundLoader;

  private RoundLoaderBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout roundLoader) {
    this.rootView = rootView;
    this.roundLoader = roundLoader;
  }

  /** As the restored caller builds it: the int is the selector of a merged constructor and is not used. */
  public RoundLoaderBinding(int selector, @NonNull FrameLayout rootView) {
    this(rootView, rootView);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundLoaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.round_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundLoaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    FrameLayout roundLoader = (FrameLayout) rootView;
    return new RoundLoaderBinding(roundLoader, roundLoader);
  }
}
