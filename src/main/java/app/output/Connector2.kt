package app.output

/** The contract-freeze request (a bound API call of three arguments), as the freeze streams take it. */
typealias Connector2 = ApiCallAdapter2
