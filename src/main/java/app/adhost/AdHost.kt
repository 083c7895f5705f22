package app.adhost

/** The executor an ad controller runs its steps on. */
typealias AdHost = java.util.concurrent.Executor
