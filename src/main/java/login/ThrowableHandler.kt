package login

/** The login flows' merged lambda, under the name NorteVanApplication uses for its case 27: logging an RxJava error that reached no subscriber. */
typealias ThrowableHandler = StreamFunctions
