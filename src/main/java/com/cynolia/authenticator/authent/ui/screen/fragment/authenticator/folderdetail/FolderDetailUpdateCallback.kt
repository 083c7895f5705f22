/*
 * Launches updateToken for the fragment on its lifecycle scope each time a row reports a position.
 */
package com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.folderdetail

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class FolderDetailUpdateCallback(
    private val f: FolderDetailFragment,
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        f.lifecycleScope.launch { updateToken(f) }
    }
}
