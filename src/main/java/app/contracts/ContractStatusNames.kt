/*
 * Builds, once on first use, the names of all ContractStatus constants in their declaration order.
 */
package app.contracts

import com.talsatro.nortevan.profile.contracts.ContractStatus

object ContractStatusNames {
  val statusNames: List<String>

  init {
    val entries = ContractStatus.entries
    val names = ArrayList<String>(entries.size)
    for (item in entries) names.add(item.name)
    statusNames = names
  }
}
