// Written in the style of the ViewBinding class that Android's Gradle plugin generates for
// res/layout/products_bought_view.xml (Maven does not generate bindings): only the views the code reads.
package com.nortevan.perfectgymgo2.babelgroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nortevan.perfectgymgo2.babelgroup.R;

/**
 * Binds the purchased-products screen: an empty-state layout, the list and the pull-to-refresh
 * wrapper, all three required.
 */
public final class ProductsBoughtViewBinding implements ViewBinding {
  /**
   * Stays a plain View because, through inflate, it is the parent passed in, so no layout-specific
   * root type is assumed.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout productsBoughtEmpty;

  @NonNull
  public final RecyclerView productsBoughtRecycler;

  @NonNull
  public final SwipeRefreshLayout productsBoughtSwipeToRefresh;

  private ProductsBoughtViewBinding(@NonNull View rootView, @NonNull LinearLayout productsBoughtEmpty, @NonNull RecyclerView productsBoughtRecycler, @NonNull SwipeRefreshLayout productsBoughtSwipeToRefresh) {
    this.rootView = rootView;
    this.productsBoughtEmpty = productsBoughtEmpty;
    this.productsBoughtRecycler = productsBoughtRecycler;
    this.productsBoughtSwipeToRefresh = productsBoughtSwipeToRefresh;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates products_bought_view straight into parent and binds from there. Calling it twice on
   * the same parent adds a second set of views with the same ids.
   */
  @NonNull
  public static ProductsBoughtViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails here, before any inflating, with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.products_bought_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ProductsBoughtViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order. The first one that returns null breaks out with id naming that
    // view, and the binding is built only if all three succeed.
    missingId: {
      id = R.id.productsBoughtEmpty;
      LinearLayout productsBoughtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (productsBoughtEmpty == null) {
        break missingId;
      }

      id = R.id.productsBoughtRecycler;
      RecyclerView productsBoughtRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productsBoughtRecycler == null) {
        break missingId;
      }

      id = R.id.productsBoughtSwipeToRefresh;
      SwipeRefreshLayout productsBoughtSwipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (productsBoughtSwipeToRefresh == null) {
        break missingId;
      }

      return new ProductsBoughtViewBinding(rootView, productsBoughtEmpty, productsBoughtRecycler, productsBoughtSwipeToRefresh);
    }
    // The message carries the resource name of the missing id, so a layout edit that drops or
    // renames one of these views shows up here at the first bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
