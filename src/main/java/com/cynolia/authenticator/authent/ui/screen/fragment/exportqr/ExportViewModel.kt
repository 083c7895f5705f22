package com.cynolia.authenticator.authent.ui.screen.fragment.exportqr

import base.BaseViewModel

/** The export screen's view model: the screen keeps its images itself (they come from the home view model). */
class ExportViewModel : BaseViewModel()
