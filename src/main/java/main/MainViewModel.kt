package main

import base.BaseViewModel

/** The main activity's view model, the variable of its host layout. */
class MainViewModel : BaseViewModel()
