package base

/** The view model of the screens and dialogs that keep no state of their own in one. */
class BiometricViewModel : BaseViewModel()
