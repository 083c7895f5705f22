/*
 * Forwards each incoming value to a wrapped collector after a step chosen by the id. Id 0 emits
 * Unit, and id 1 emits a range check. Id 2 unpacks a k_2 value, and any other id passes on values
 * that are not null.
 */
package ui.browser

import g0.b_2
import g0.e_2
import g0.f_2
import g0.k_2
import g0.l_2
import ja.d_2

class MappingCollector(private val collector: d_2<Any?>, private val id: Int) : d_2<Any?> {

    override suspend fun emit(value: Any?) {
        when(id) {
            0 -> {
                // A value that is not a String fails this cast before anything is emitted, and the
                // string itself is not forwarded.
                val str = value as String
                collector.emit(Unit)
            }
            1 -> {
                val num = (value as Number).toInt()
                // toInt truncates, so 99.7 becomes 99 and emits true, while 0 or 100 emits false.
                collector.emit(num in 1..99)
            }
            2 -> {
                // Three of the cases throw instead of emitting, and only b_2 passes its a field
                // on.
                when (val data = value as k_2<*>) {
                    is f_2 -> throw data.a
                    is e_2 -> throw data.a
                    is l_2 -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    is b_2 -> collector.emit(data.a)
                }
            }
            else -> {
                if (value != null) {
                    collector.emit(value)
                }
            }
        }
    }
}
