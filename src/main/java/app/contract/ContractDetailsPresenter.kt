package app.contract

/** The yes/no dialog of a DialogState, under the name the class sign-up screen uses. */
typealias ContractDetailsPresenter = app.dialogs.DialogPresenter
