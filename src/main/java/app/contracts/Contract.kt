/*
 * A contract list entry whose equality, hash and text form all cover id, name and status, so two
 * entries match only when all three agree.
 */
package app.contracts

import com.talsatro.nortevan.profile.contracts.ContractStatus

class Contract(override val id: Long, val name: String, val status: ContractStatus) : ContractListItem() {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Contract) return false
    if (id != other.id) return false
    if (name != other.name) return false
    if (status != other.status) return false
    return true
  }

  override fun hashCode(): Int {
    // Fields combine as 31 times the previous result plus the next hash; hashes 1, 2 and 3 give
    // (1*31+2)*31+3 = 1026.
    var result = id.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + status.hashCode()
    return result
  }

  override fun toString(): String {
    return "Contract(id=" + id + ", name=" + name + ", status=" + status + ")"
  }
}
