package com.talsatro.nortevan.pt.trainer.book

/** The personal trainings screen's view, whose slot rows are made by its SheetBinder. */
internal typealias BookTorreRexScreen = app.torrerex.TrainingsView
