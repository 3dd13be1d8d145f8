/*
 * Binds one club row of the classes filter list. It builds an accessibility description from the
 * item's favourite flag, name, address and checked state, then fills the nested stat views and the
 * checkbox. Row clicks become LocationItemSelected events sent into the owning section's event
 * stream. The binding is resolved once in init and reused by every bind call, while the section
 * supplies both the event sink and the enabled state given to the checkbox.
 */
package app.classes.filter

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import app.classes.filter.ClubItemBinding as StatItemBinding
import app.navigation.BaseViewHolder
import app.navigation.CurrentActivityHolder
import app.navigation.subscribeWith
import app.support.rxClicks
import app.views.BoughtProductsBinding
import app.wiring.AppProviders
import com.talsatro.nortevan.classes.filter.NorsaLiaSection
import com.nortevan.perfectgymgo2.babelgroup.R
import la.l9_2
import t1.s0

class ClubItemViewHolder(
  val norsaLiaSection: NorsaLiaSection,
  itemView: View
) : BaseViewHolder(itemView) {
  val binding: BoughtProductsBinding

  init {
    // Resolve the required child views; the id of the first missing one is reported.
    var missingId = R.id.checkboxView
    // Stays null unless both views resolve, so the throw below reports whichever id was recorded
    // last.
    var bound: BoughtProductsBinding? = null
    val checkbox = l9_2.a(itemView, R.id.checkboxView) as AppCompatCheckBox?
    if (checkbox != null) {
      // Reached only once the checkbox exists, so from here a failure names the club item instead.
      missingId = R.id.clubItem
      val clubItem = l9_2.a(itemView, R.id.clubItem)
      if (clubItem != null) {
        // The root is cast to LinearLayout, so a layout with a different root type fails here with
        // a ClassCastException rather than the missing-view message.
        bound = BoughtProductsBinding(itemView as LinearLayout, checkbox, StatItemBinding.bind(clubItem), 20)
      }
    }
    binding = bound
      ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
  }

  override fun bind(item: Any) {
    // Unchecked cast: any other item type throws ClassCastException before anything is bound.
    item as ClassesFilterClubItem

    val address = item.address
    val clubName = item.name
    val isChecked = item.isChecked
    val distance = item.distanceFormatted
    val isFavourite = item.isFavourite

    // Empty for non-favourites, so the first format argument of the description adds no text.
    val favoriteString =
      when (isFavourite) {
        true -> {
          AppProviders.provideTranslator
          // Prefers the current activity and falls back to the application context when none is
          // held.
          val context = CurrentActivityHolder.currentActivity ?: AppProviders.provideApplication.application
          context.getString(R.string.android_wcag_classes_filter_favourite_club, *emptyArray<Any>())
        }
        else -> ""
      }

    // Exactly one of the checked or unchecked strings is always chosen, so this slot of the
    // description is never blank.
    val checkedString =
      when (isChecked) {
        true -> {
          AppProviders.provideTranslator
          val context = CurrentActivityHolder.currentActivity ?: AppProviders.provideApplication.application
          context.getString(R.string.android_wcag_item_checked, *emptyArray<Any>())
        }
        else -> {
          AppProviders.provideTranslator
          val context = CurrentActivityHolder.currentActivity ?: AppProviders.provideApplication.application
          context.getString(R.string.android_wcag_item_unchecked, *emptyArray<Any>())
        }
      }

    AppProviders.provideTranslator
    val descriptionContext = CurrentActivityHolder.currentActivity ?: AppProviders.provideApplication.application
    // A null address becomes an empty string, so the formatted description never contains the word
    // null.
    val itemContentDescription = descriptionContext.getString(
      R.string.android_wcag_classes_filter_club_item,
      favoriteString,
      clubName,
      address.orEmpty(),
      checkedString
    )

    binding.root.apply {
      contentDescription = itemContentDescription
      s0.j(this, com.google.android.material.datepicker.h(5))
      // A new subscription is made on every bind, and each click emits the item captured by that
      // bind.
      rxClicks
        .map<Any> { ClassesFilterViewEvent.LocationItemSelected(selectedItem = item) }
        .subscribeWith(norsaLiaSection.eventS)
    }

    norsaLiaSection.setBackgroundResource(R.color.windowBackground)
    with(binding.statItem) {
      name.text = clubName
      this.address.text = address
      // The icon and the text share the same null test, so they show or hide together; an empty
      // but non-null string still shows both.
      distanceIcon.visibility =
        when (distance) {
          null -> View.GONE
          else -> View.VISIBLE
        }
      favouriteIcon.visibility =
        when (isFavourite) {
          true -> View.VISIBLE
          else -> View.GONE
        }
      this.distance.apply {
        visibility =
          when (distance) {
            null -> View.GONE
            else -> View.VISIBLE
          }
        text = distance
      }
    }
    binding.checkbox.apply {
      // Read from the section at bind time, so a later change reaches existing rows only after
      // they are bound again.
      isEnabled = norsaLiaSection.isEnabled
      this.isChecked = isChecked
    }
  }
}
