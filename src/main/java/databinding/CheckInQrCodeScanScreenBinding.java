// Written in the style of the ViewBinding class that Android's Gradle plugin generates for
// res/layout/check_in_qr_code_scan_screen.xml (Maven does not generate bindings): only the views the code reads.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nortevan.perfectgymgo2.babelgroup.R;

/**
 * Holds the check-in QR scan screen's views, each found once by id so callers read fields instead
 * of searching the view tree; instances come only from bind or inflate, since the constructor is
 * private.
 */
public final class CheckInQrCodeScanScreenBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final Group currentMemberGroup;

  @NonNull
  public final TextView currentMemberName;

  @NonNull
  public final ImageView currentMemberPhoto;

  @NonNull
  public final ImageView familyMemberPhoto;

  @NonNull
  public final RecyclerView familyMembersList;

  @NonNull
  public final ImageView flashlightIndicator;

  /**
   * The loader is an included layout, so this field holds that layout's own binding rather than a
   * bare view, and its inner views are read through it.
   */
  @NonNull
  public final RoundLoaderBinding loader;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View viewFinder;

  private CheckInQrCodeScanScreenBinding(@NonNull View rootView, @NonNull PreviewView cameraPreview, @NonNull Group currentMemberGroup, @NonNull TextView currentMemberName, @NonNull ImageView currentMemberPhoto, @NonNull ImageView familyMemberPhoto, @NonNull RecyclerView familyMembersList, @NonNull ImageView flashlightIndicator, @NonNull RoundLoaderBinding loader, @NonNull Toolbar toolbar, @NonNull View viewFinder) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.currentMemberGroup = currentMemberGroup;
    this.currentMemberName = currentMemberName;
    this.currentMemberPhoto = currentMemberPhoto;
    this.familyMemberPhoto = familyMemberPhoto;
    this.familyMembersList = familyMembersList;
    this.flashlightIndicator = flashlightIndicator;
    this.loader = loader;
    this.toolbar = toolbar;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root is whichever view bind was given; after inflate that is the parent passed in, not a
    // view created from the layout.
    return rootView;
  }

  @NonNull
  public static CheckInQrCodeScanScreenBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The parent is required because the layout is inflated straight into it and then bound from
    // it, so a null parent fails here with the argument name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent and no attach flag adds the layout's views to that parent; the
    // returned view is ignored because the parent itself is what gets bound next.
    inflater.inflate(R.layout.check_in_qr_code_scan_screen, parent);
    return bind(parent);
  }

  @NonNull
  public static CheckInQrCodeScanScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before searching, so when a view is absent the break leaves id naming
    // exactly that view for the error below; with several absent, the first in this order is the
    // one reported.
    missingId: {
      id = R.id.cameraPreview;
      PreviewView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.currentMemberGroup;
      Group currentMemberGroup = ViewBindings.findChildViewById(rootView, id);
      if (currentMemberGroup == null) {
        break missingId;
      }

      id = R.id.currentMemberName;
      TextView currentMemberName = ViewBindings.findChildViewById(rootView, id);
      if (currentMemberName == null) {
        break missingId;
      }

      id = R.id.currentMemberPhoto;
      ImageView currentMemberPhoto = ViewBindings.findChildViewById(rootView, id);
      if (currentMemberPhoto == null) {
        break missingId;
      }

      id = R.id.familyMemberPhoto;
      ImageView familyMemberPhoto = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberPhoto == null) {
        break missingId;
      }

      id = R.id.familyMembersList;
      RecyclerView familyMembersList = ViewBindings.findChildViewById(rootView, id);
      if (familyMembersList == null) {
        break missingId;
      }

      id = R.id.flashlightIndicator;
      ImageView flashlightIndicator = ViewBindings.findChildViewById(rootView, id);
      if (flashlightIndicator == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // The found loader view is wrapped in its own binding, which is what the loader field
      // stores.
      RoundLoaderBinding binding_loader = RoundLoaderBinding.bind(loader);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      View viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root is stored as a plain View, so any
      // view type can serve as the root.
      return new CheckInQrCodeScanScreenBinding(rootView, cameraPreview, currentMemberGroup, currentMemberName, currentMemberPhoto, familyMemberPhoto, familyMembersList, flashlightIndicator, binding_loader, toolbar, viewFinder);
    }
    // getResourceName turns the missing id into its full resource name, for example ending in
    // id/viewFinder, so the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
