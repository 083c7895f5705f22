package guide

import base.BaseViewModel

/** The browser home page's view model, the variable of its layout. */
class GuideItemViewModel : BaseViewModel()
