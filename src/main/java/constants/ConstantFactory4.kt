package constants

/** The two-state combiners, under the package the change-password model names. */
typealias ConstantFactory4 = app.constants.ConstantFactory4
