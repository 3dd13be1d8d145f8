/*
 * Maps a click on the holder's row: index 0 tests whether a contract id is set, and other indexes
 * wrap that id.
 */
package app.contracts

class ContractIdMapper(val holder: ContractViewHolder, val index: Int) : (Any?) -> Any {
  override fun invoke(ordered: Any?): Any {
    ordered as Unit
    return when (index) {
      0 -> {
        val contractId = holder.contractId
        contractId != -1L
      }
      else -> {
        ContractIdState(holder.contractId)
      }
    }
  }
}
