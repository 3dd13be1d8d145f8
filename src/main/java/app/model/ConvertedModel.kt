package app.model

/** A model that a mapping function converts a value into (FunctionAdapter's mode 2 checks for it). */
interface ConvertedModel
