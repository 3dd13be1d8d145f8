/*
 * A named section header in the contract list.
 */
package app.contracts

class HeaderItem(val name: String) : ContractListItem() {
  /**
   * The id is the negated name hash, so a name hashing to 7 gets id -7.
   */
  override val id: Long = -name.hashCode().toLong()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HeaderItem) return false
    if (name != other.name) return false
    return true
  }

  override fun hashCode(): Int {
    return name.hashCode()
  }

  override fun toString(): String {
    return "Header(name=" + name + ")"
  }
}
