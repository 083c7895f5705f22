package app.password.addpassword

/** The password form's two required inputs, as its validation reads them. */
typealias InputPairViewModel = addpassword.AddPasswordFormViewModel
