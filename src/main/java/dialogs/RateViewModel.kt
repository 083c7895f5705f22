package dialogs

import base.BaseViewModel

/** The rate dialog's view model; the star count lives in the dialog's binding. */
class RateViewModel : BaseViewModel()
