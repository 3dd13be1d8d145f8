package app.products.state

/** A bought product row ([Item]) built from its fields in the order the products mapper has them; a missing club name shows as empty. */
fun Item2(
    name: String,
    quantity: String?,
    expireDate: String?,
    clubName: String?,
    id: Long,
    purchaseDate: String,
    type: String,
): Item = Item(id, name, quantity, expireDate, clubName.orEmpty(), purchaseDate, type)
