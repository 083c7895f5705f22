/*
 * Reacts to RecyclerView scrolls on one of five screens, chosen by the integer given at
 * construction, casting the fragment and binding to that screen's types. On the authenticator,
 * password and both folder-detail screens it plays a MotionLayout transition toward a tile layout
 * on downward scroll and back to normal otherwise. This happens only when the list has more than
 * two items, the layout is normal and no selection state is active. On the export QR screen it
 * instead keeps the fragment's selected index and a numbered subtitle in step with the first
 * visible item.
 */
package authenticator.ui.callbacks

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListBinding
import app.ui.binding.MainContentBindingBase
import app.ui.binding.MotionSearchBinding
import app.ui.binding.FragmentHomeBinding
import com.cynolia.authenticator.authent.R
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.AuthenticatorFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.folderdetail.FolderDetailFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.exportqr.ExportQrFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.password.PasswordFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.password.pwfolderdetail.PwFolderDetailFragment
import com.cynolia.authenticator.authent.ui.screen.viewmodel.LayoutState
import state.ListStateSelected
import state.ListStateUnselected
import base.BaseBindingFragment
import databinding.DataBindingBase

/**
 * The fragment and binding must have the types that fragmentType selects; a mismatch throws
 * ClassCastException on the first scroll, not at construction.
 */
class ScrollHintListener(
    private val fragment: androidx.fragment.app.Fragment,
    private val binding: DataBindingBase,
    private val fragmentType: Int
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // fragmentType: 0 authenticator, 1 folder detail, 2 export QR, 3 password, else password folder detail
        when (fragmentType) {
            0 -> {
                val authenticatorFragment = fragment as AuthenticatorFragment
                // Any one condition skips the scroll. These are two or fewer items, a layout state
                // other than NORMAL, or a selection mode that is either selected or unselected.
                // With 2 items nothing moves, however large dy is.
                if (authenticatorFragment.homeDataAdapter.itemCount <= 2
                    || authenticatorFragment.getSearchState().layoutState.value != LayoutState.NORMAL
                    || authenticatorFragment.getSelectionState().selectionMode.value is ListStateSelected
                    || authenticatorFragment.getSelectionState().selectionMode.value is ListStateUnselected
                ) {
                    return
                }
                // at most one layout transition per 30 ms
                val currentTimeMillis = System.currentTimeMillis()
                // The timestamp lives on the fragment, so it carries across calls; it is updated
                // whenever the window has passed, even when no transition runs.
                if (currentTimeMillis - authenticatorFragment.lastClickTime > 30) {
                    authenticatorFragment.lastClickTime = currentTimeMillis
                    val sb = binding as MotionSearchBinding
                    // Example: dy 45 plays normal-to-tile; dy 10 or -20 plays tile-to-normal; dy
                    // exactly 30 matches neither branch.
                    if (dy > 30) {
                        // setTransition runs first so transitionToEnd animates to the end of the
                        // chosen transition, not of whichever was set before.
                        sb.motionLayout.run { setTransition(R.id.normal_2_tile_auth); transitionToEnd() }
                    } else if (dy < 30) {
                        sb.motionLayout.run { setTransition(R.id.tile_2_normal_auth); transitionToEnd() }
                    }
                }
            }

            1 -> {
                val folderDetailFragment = fragment as FolderDetailFragment
                // Selection is read both from selectionViewModel and from homeViewModel's list
                // state, and either one blocks. This screen makes no layout-state check.
                if (folderDetailFragment.listOtpAuthAdapter.itemCount <= 2
                    || folderDetailFragment.selectionViewModel.isSelectionMode()
                    || folderDetailFragment.homeViewModel.listLiveData.value is ListStateSelected
                    || folderDetailFragment.homeViewModel.listLiveData.value is ListStateUnselected
                ) {
                    return
                }
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - folderDetailFragment.lastClickTime > 30) {
                    folderDetailFragment.lastClickTime = currentTimeMillis
                    val ma = binding as MainContentBindingBase
                    if (dy > 30) {
                        // These transition ids and motionRoot are shared with the password folder
                        // detail branch.
                        ma.motionRoot.run { setTransition(R.id.normal_2_tile); transitionToEnd() }
                    } else if (dy < 30) {
                        ma.motionRoot.run { setTransition(R.id.tile_2_normal); transitionToEnd() }
                    }
                }
            }

            2 -> {
                val exportQrFragment = fragment as ExportQrFragment
                // Requires a LinearLayoutManager; findFirstVisibleItemPosition returns
                // RecyclerView.NO_POSITION, -1, when no item is visible.
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                // Runs on every scroll with no guard or throttle, so selectedIndex follows the
                // list continuously.
                exportQrFragment.selectedIndex = linearLayoutManager.findFirstVisibleItemPosition()
                val ds = binding as ListBinding
                // Shown one-based: position 0 shows #1 and position 4 shows #5; NO_POSITION would
                // show #0.
                ds.subtitleView.text = "#" + (exportQrFragment.selectedIndex + 1)
            }

            3 -> {
                val passwordFragment = fragment as PasswordFragment
                // Layout state comes from listViewModel and selection from selectionViewModel.
                if (passwordFragment.passwordDataAdapter.itemCount <= 2
                    || passwordFragment.listViewModel.layoutState.value != LayoutState.NORMAL
                    || passwordFragment.selectionViewModel.selectionMode.value is ListStateSelected
                    || passwordFragment.selectionViewModel.selectionMode.value is ListStateUnselected
                ) {
                    return
                }
                val currentTimeMillis = System.currentTimeMillis()
                // This screen throttles on lastTimestamp rather than lastClickTime, with the same
                // 30 ms window and dy threshold.
                if (currentTimeMillis - passwordFragment.lastTimestamp > 30) {
                    passwordFragment.lastTimestamp = currentTimeMillis
                    val hb = binding as FragmentHomeBinding
                    if (dy > 30) {
                        hb.motionLayout.run { setTransition(R.id.normal_2_tile_pw); transitionToEnd() }
                    } else if (dy < 30) {
                        hb.motionLayout.run { setTransition(R.id.tile_2_normal_pw); transitionToEnd() }
                    }
                }
            }

            else -> {
                // Any fragmentType other than 0 to 3 lands here and must be a
                // PwFolderDetailFragment.
                val pwFolderDetailFragment = fragment as PwFolderDetailFragment
                // Layout state comes from sharedViewModel and selection from homeViewModel's list
                // state.
                if (pwFolderDetailFragment.passwordDataAdapter.itemCount <= 2
                    || pwFolderDetailFragment.sharedViewModel.layoutState.value != LayoutState.NORMAL
                    || pwFolderDetailFragment.homeViewModel.listLiveData.value is ListStateSelected
                    || pwFolderDetailFragment.homeViewModel.listLiveData.value is ListStateUnselected
                ) {
                    return
                }
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - pwFolderDetailFragment.lastClickTime > 30) {
                    pwFolderDetailFragment.lastClickTime = currentTimeMillis
                    val mb = binding as MainContentBindingBase
                    if (dy > 30) {
                        mb.motionRoot.run { setTransition(R.id.normal_2_tile); transitionToEnd() }
                    } else if (dy < 30) {
                        mb.motionRoot.run { setTransition(R.id.tile_2_normal); transitionToEnd() }
                    }
                }
            }
        }
    }
}
