package app.ui.hilt

import androidx.lifecycle.Observer
import app.ui.callback.SwitchCallback
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a function as a LiveData [Observer]; equality and hash code follow the wrapped function.
 */
class LiveDataObserverAdapter(private val kind: Int, private val function: Function1<Any?, Any?>) : Observer<Any?>, FunctionAdapter {
    constructor(function: SwitchCallback) : this(1, function)

    /** Wraps a callback whose result is dropped. */
    constructor(function: (Any?) -> Any?) : this(1, function)

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function1<Any?, Any?> {
        return function
    }

    /**
     * Two adapters that wrap the same function compare equal. A fresh wrapper therefore matches an
     * observer that is already registered.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return this.function == other.getFunctionDelegate()
        } else {
            return false
        }
    }

    /**
     * Hashes the wrapped function to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return this.function.hashCode()
    }
}
