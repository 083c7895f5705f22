package sort

import com.cynolia.authenticator.authent.data.roomdb.OtpFolder

/**
 * Orders an Authenticator list by kind only (a stable sort keeps the order within each kind):
 * mode 3 puts the folders first, any other mode the accounts first.
 */
class FolderSortComparator(private val mode: Int) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int {
        val firstRank = if ((first is OtpFolder) == (mode == 3)) 0 else 1
        val secondRank = if ((second is OtpFolder) == (mode == 3)) 0 else 1
        return firstRank - secondRank
    }
}
