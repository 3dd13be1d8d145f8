/*
 * Builds the membership screen: inflates its layout, looks up six child views, wraps them in a
 * MembershipScreenBinding and forwards the event streams of the four content views into eventS.
 * The constructor throws unless every lookup succeeds, so binding is set whenever construction
 * returns. render then fans one MembershipState out to the loader, the OneOfLayout and the content
 * views.
 */
package app.mapping3;

import android.view.View;
import android.widget.FrameLayout;

import app.core.ViewFinder;
import app.databinding.MembershipScreenBinding;
import app.streams.EventRelay;
import app.streams.EventStream;
import app.navigation.RxExtensionsKt;
import app.rx.StreamUtils;
import app.support.ListUpdater;
import app.support.ViewUtils;
import app.util.EmptyItems;
import app.util.ListExtensions;
import app.views.ViewWrapper;
import app.wiring.StatefulView;

import com.talsatro.nortevan.data.Company;
import com.talsatro.nortevan.membership.MembershipActivity;
import com.talsatro.nortevan.membership.views.ConfirmAccountView;
import com.talsatro.nortevan.membership.views.MembershipNotFoundView;
import com.talsatro.nortevan.membership.views.MultipleMembershipsFoundView;
import com.talsatro.nortevan.membership.views.OneMembershipFoundView;
import com.talsatro.nortevan.widget.OneOfLayout;
import com.nortevan.perfectgymgo2.babelgroup.R;

import java.util.List;

public final class MembershipView extends FrameLayout implements StatefulView {
   /**
    * The same relay is returned by getEventS, so listeners see every merged child event.
    */
   public final EventRelay eventS = new EventRelay();
   public final MembershipScreenBinding binding;

   public MembershipView(MembershipActivity activity) {
      super(activity, null, 0);
      ViewUtils.inflate(this, R.layout.membership_screen, true);
      // Id of the view being looked up, reported if it is missing
      int missingId = R.id.emailNotConfirmedView;
      // Each lookup runs only if the previous one succeeded, and missingId is moved to the next id
      // just before it, so any failure falls through to the throw naming that id.
      ConfirmAccountView emailNotConfirmedView = (ConfirmAccountView) ViewFinder.find(this, R.id.emailNotConfirmedView);
      if (emailNotConfirmedView != null) {
         missingId = R.id.loader;
         View loaderView = ViewFinder.find(this, R.id.loader);
         if (loaderView != null) {
            FrameLayout loaderLayout = (FrameLayout) loaderView;
            ViewWrapper loader = new ViewWrapper(17, loaderLayout);
            missingId = R.id.membershipFoundView;
            OneMembershipFoundView membershipFoundView = (OneMembershipFoundView) ViewFinder.find(this, R.id.membershipFoundView);
            if (membershipFoundView != null) {
               missingId = R.id.membershipNotFoundView;
               MembershipNotFoundView membershipNotFoundView = (MembershipNotFoundView) ViewFinder.find(this, R.id.membershipNotFoundView);
               if (membershipNotFoundView != null) {
                  missingId = R.id.multipleMembershipsFoundView;
                  MultipleMembershipsFoundView multipleMembershipsFoundView = (MultipleMembershipsFoundView) ViewFinder.find(this,
                        R.id.multipleMembershipsFoundView);
                  if (multipleMembershipsFoundView != null) {
                     missingId = R.id.oneOfLayout;
                     OneOfLayout oneOfLayout = (OneOfLayout) ViewFinder.find(this, R.id.oneOfLayout);
                     if (oneOfLayout != null) {
                        binding = new MembershipScreenBinding(emailNotConfirmedView, loader, membershipFoundView,
                              membershipNotFoundView, multipleMembershipsFoundView, oneOfLayout);
                        // Forwarding starts only after binding is assigned; the loader and
                        // OneOfLayout are not merged.
                        RxExtensionsKt.forwardTo(StreamUtils.merge(emailNotConfirmedView.getEventS(),
                              membershipNotFoundView.getEventS(), membershipFoundView.getEventS(),
                              multipleMembershipsFoundView.getEventS()), getEventS());
                        return;
                     }
                  }
               }
            }
         }
      }
      // Example: with the loader absent, missingId still holds R.id.loader, so the message ends
      // with that id's resource name.
      String resourceName = getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void render(Object o) {
      // A null state hides the loader and hands null, or EmptyItems for the list, to the content
      // views.
      MembershipState state = (MembershipState) o;
      // 0 and 8 are View.VISIBLE and View.GONE, so the loader shows only while state.loading is
      // true.
      MembershipScreenBinding binding = this.binding;
      ((FrameLayout) ((ViewWrapper) binding.loader).root).setVisibility(state != null && state.loading ? 0 : 8);
      OneOfLayout oneOfLayout = (OneOfLayout) binding.oneOfLayout;
      List companies = null;
      // The confirmation view on the next line is built from notFoundText and loading, or gets
      // null.
      oneOfLayout.setSelected(String.valueOf(state != null ? state.screen : null));
      ((ConfirmAccountView) binding.emailNotConfirmedView).bindState(state != null ? new states.ConfirmAccountState(state.notFoundText, state.loading) : null);
      MembershipNotFoundView notFoundView = (MembershipNotFoundView) binding.membershipNotFoundView;
      String notFoundText = state != null ? state.notFoundText : null;
      notFoundView.bindState(notFoundText);
      OneMembershipFoundView foundView = (OneMembershipFoundView) binding.membershipFoundView;
      List stateCompanies;
      Company company;
      // With three companies, the single-membership view is bound to the first and the multiple
      // view below receives all three.
      if (state != null && (stateCompanies = state.companies) != null) {
         company = (Company) ListExtensions.firstItem(stateCompanies);
      } else {
         company = null;
      }
      foundView.bindState(company);
      MultipleMembershipsFoundView multipleView = (MultipleMembershipsFoundView) binding.multipleMembershipsFoundView;
      if (state != null) {
         companies = state.companies;
      }
      // A null list becomes EmptyItems.INSTANCE, so this bindState never receives null.
      multipleView.bindState(companies == null ? EmptyItems.INSTANCE : companies);
   }

   @Override
   public EventStream getEventS() {
      return eventS;
   }
}
