package hk

/**
 * The owner a ModelMapper of kind 2 is built for (ModelMapper's second constructor). Nothing in
 * the app reads it; the library type it stands for is not known.
 */
class l_2
