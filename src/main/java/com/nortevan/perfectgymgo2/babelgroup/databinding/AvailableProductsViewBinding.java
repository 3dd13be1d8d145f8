// Written in the style of the ViewBinding class that Android's Gradle plugin generates for
// res/layout/available_products_view.xml (Maven does not generate bindings): only the views the code reads.
package com.nortevan.perfectgymgo2.babelgroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nortevan.perfectgymgo2.babelgroup.R;

/**
 * Holds typed references to the views of the available-products layout, found once by bind so that
 * callers read fields instead of searching the view tree again; every field is non-null, because
 * bind throws before it builds an instance if any id is not found.
 */
public final class AvailableProductsViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView productsAvailableClubName;

  /**
   * Typed as a plain View, so whatever view type carries this id in the layout is accepted.
   */
  @NonNull
  public final View productsAvailableClubSelector;

  @NonNull
  public final ImageView productsAvailableClubSelectorArrow;

  @NonNull
  public final LinearLayout productsAvailableEmpty;

  @NonNull
  public final TextView productsAvailableEmptyDescription;

  @NonNull
  public final RecyclerView productsAvailableRecycler;

  @NonNull
  public final SwipeRefreshLayout productsAvailableSwipeToRefresh;

  @NonNull
  public final SearchView productsSearchView;

  /**
   * Private, so instances come only from bind, which has checked every argument for null before
   * calling it.
   */
  private AvailableProductsViewBinding(@NonNull View rootView, @NonNull TextView productsAvailableClubName, @NonNull View productsAvailableClubSelector, @NonNull ImageView productsAvailableClubSelectorArrow, @NonNull LinearLayout productsAvailableEmpty, @NonNull TextView productsAvailableEmptyDescription, @NonNull RecyclerView productsAvailableRecycler, @NonNull SwipeRefreshLayout productsAvailableSwipeToRefresh, @NonNull SearchView productsSearchView) {
    this.rootView = rootView;
    this.productsAvailableClubName = productsAvailableClubName;
    this.productsAvailableClubSelector = productsAvailableClubSelector;
    this.productsAvailableClubSelectorArrow = productsAvailableClubSelectorArrow;
    this.productsAvailableEmpty = productsAvailableEmpty;
    this.productsAvailableEmptyDescription = productsAvailableEmptyDescription;
    this.productsAvailableRecycler = productsAvailableRecycler;
    this.productsAvailableSwipeToRefresh = productsAvailableSwipeToRefresh;
    this.productsSearchView = productsSearchView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailableProductsViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails at once, naming the parameter, because the layout is attached straight into parent and
    // then looked up there; with no parent there would be nothing to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the layout's views to parent, which is why parent and not a
    // new view becomes the root; calling this twice on one parent adds the views twice under the
    // same ids.
    inflater.inflate(R.layout.available_products_view, parent);
    return bind(parent);
  }

  @NonNull
  public static AvailableProductsViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets each failed lookup jump to the single throw below while id still
    // holds the id that was not found; for example, if productsAvailableRecycler is absent, id
    // equals R.id.productsAvailableRecycler when control leaves the block, and the four later
    // lookups are skipped.
    missingId: {
      id = R.id.productsAvailableClubName;
      TextView productsAvailableClubName = ViewBindings.findChildViewById(rootView, id);
      if (productsAvailableClubName == null) {
        break missingId;
      }

      id = R.id.productsAvailableClubSelector;
      View productsAvailableClubSelector = ViewBindings.findChildViewById(rootView, id);
      if (productsAvailableClubSelector == null) {
        break missingId;
      }

      id = R.id.productsAvailableClubSelectorArrow;
      ImageView productsAvailableClubSelectorArrow = ViewBindings.findChildViewById(rootView, id);
      if (productsAvailableClubSelectorArrow == null) {
        break missingId;
      }

      id = R.id.productsAvailableEmpty;
      LinearLayout productsAvailableEmpty = ViewBindings.findChildViewById(rootView, id);
      if (productsAvailableEmpty == null) {
        break missingId;
      }

      id = R.id.productsAvailableEmptyDescription;
      TextView productsAvailableEmptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (productsAvailableEmptyDescription == null) {
        break missingId;
      }

      id = R.id.productsAvailableRecycler;
      RecyclerView productsAvailableRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productsAvailableRecycler == null) {
        break missingId;
      }

      id = R.id.productsAvailableSwipeToRefresh;
      SwipeRefreshLayout productsAvailableSwipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (productsAvailableSwipeToRefresh == null) {
        break missingId;
      }

      id = R.id.productsSearchView;
      SearchView productsSearchView = ViewBindings.findChildViewById(rootView, id);
      if (productsSearchView == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      return new AvailableProductsViewBinding(rootView, productsAvailableClubName, productsAvailableClubSelector, productsAvailableClubSelectorArrow, productsAvailableEmpty, productsAvailableEmptyDescription, productsAvailableRecycler, productsAvailableSwipeToRefresh, productsSearchView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; it
    // throws Resources.NotFoundException instead if the id is unknown to those resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
