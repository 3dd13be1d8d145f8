package app.data.functions

/**
 * The combiners of the payment streams are those of [ChargeCombiner], case for case: 1 whether a
 * contract's charges are all paid, 2 the two charge maps merged, 3 the outstanding and upcoming
 * charges of a contract, 4 either flag, 5 the charges of a contract.
 */
typealias PaymentCombiners = ChargeCombiner
