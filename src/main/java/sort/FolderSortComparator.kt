package sort

import com.cynolia.authenticator.authent.data.roomdb.OtpFolder
import com.cynolia.authenticator.authent.data.roomdb.PasswordFolder

/**
 * Orders an Authenticator or password list by kind only (a stable sort keeps the order within each
 * kind): modes 3 and 15 put the folders first, any other mode the accounts or passwords first.
 */
class FolderSortComparator(private val mode: Int) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int {
        val foldersFirst = mode == 3 || mode == 15
        val firstRank = if (isFolder(first) == foldersFirst) 0 else 1
        val secondRank = if (isFolder(second) == foldersFirst) 0 else 1
        return firstRank - secondRank
    }

    private fun isFolder(item: Any?): Boolean = item is OtpFolder || item is PasswordFolder
}
