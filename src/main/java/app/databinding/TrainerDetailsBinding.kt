package app.databinding

/** The membership search's e-mail screen views (see app.bindings.TrainerDetailsBinding). */
typealias TrainerDetailsBinding = app.bindings.TrainerDetailsBinding
