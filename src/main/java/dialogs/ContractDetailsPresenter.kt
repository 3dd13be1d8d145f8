package dialogs

/** The yes/no dialog of a DialogState, under the name the class details screen uses. */
typealias ContractDetailsPresenter = app.dialogs.DialogPresenter
