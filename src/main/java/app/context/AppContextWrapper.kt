package app.context

import android.content.Context

/** The application-context module of the singleton component: the context its bindings get. */
class AppContextWrapper(val context: Context)
