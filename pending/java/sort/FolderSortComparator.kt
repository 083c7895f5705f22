package sort

import com.cynolia.authenticator.authent.data.roomdb.OtpFolder
import com.cynolia.authenticator.authent.data.roomdb.PasswordFolder

/**
 * Orders a list of folders and entries, keeping each group's order: kinds 3 (accounts) and 15
 * (passwords) put folders first, kinds 4 and 16 put them last.
 */
class FolderSortComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        val rankA = rank(a)
        val rankB = rank(b)
        return when (kind) {
            3, 15 -> rankB.compareTo(rankA)
            else -> rankA.compareTo(rankB)
        }
    }

    private fun rank(item: Any?): Int = if (item is OtpFolder || item is PasswordFolder) 1 else 0
}
