package app.reporting

/** A report sender whose pending reports are sent when it is flushed. */
class ReportFlusher(@JvmField val send: Runnable) {
    companion object {
        /** Sends the flusher's pending reports. */
        @JvmStatic
        fun flush(flusher: ReportFlusher) = flusher.send.run()
    }
}

/** Holds a task that runs once. */
class RunnableHolder(@JvmField var task: Runnable?)
