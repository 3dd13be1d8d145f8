/*
 * Exposes the three toggles of a filter section as getter and setter lambdas. Each getter ignores
 * its Unit argument and wraps the current checked state in OptionalValue, and each setter writes
 * the state straight back.
 */
package app.classes.filter

import app.navigation.OptionalValue
import app.sections.FilterSectionBinding

class FavouritesFilterHandler(binding: FilterSectionBinding) {
  private val favouriteCheckBox = binding.shareInLMViaSMS
  private val expandedToggle = binding.shareInLMSwitcher
  private val filterToggle = binding.shareInLMViaEmail

  val getIsFilterEnabled = { _: Unit -> OptionalValue(filterToggle.isChecked) }
  val setIsFilterEnabled: (Boolean) -> Unit = { filterToggle.setChecked(it) }
  val getIsFavouriteChecked = { _: Unit -> OptionalValue(favouriteCheckBox.isChecked) }
  val setIsFavouriteChecked: (Boolean) -> Unit = { favouriteCheckBox.setChecked(it) }
  val getIsExpanded = { _: Unit -> OptionalValue(expandedToggle.isChecked) }
  val setIsExpanded: (Boolean) -> Unit = { expandedToggle.setChecked(it) }
}
