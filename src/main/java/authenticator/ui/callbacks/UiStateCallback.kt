/*
 * Applies observed values to the views of several screens: the authenticator list, the intro
 * pages, the wifi log list, the selection toolbar and the settings views. Each call casts owner
 * and argument to the types its kind expects, so a mismatched pair throws ClassCastException. The
 * list kinds push the new list into their adapters and build a swipe helper from the list size.
 * The intro kinds pick an IntroElement by page position. The last kind hides the banner and ads
 * frame when IAPFlowCenter reports a purchase. Every branch returns Unit.
 */
package authenticator.ui.callbacks

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import app.ui.binding.BrowserInfoBaseBinding
import app.ui.binding.HomePagerBinding2
import app.ui.binding.ListRowBinding
import app.ui.binding.MotionSearchBinding
import app.ui.binding.SwitchGroupsBinding
import com.cynolia.authenticator.authent.service.iap.IAPFlowCenter
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.AuthenticatorFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.intro.IntroElementsFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.intro.IntroFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.more.wifilog.WifiLogFragment
import com.cynolia.authenticator.authent.ui.screen.fragment.settings.SettingsFragment
import recycler.SwipeHelperCallback
import app.ui.scroll.ScrollHost
import selection.SelectionViewModel
import app.link.IssuerNameParser
import app.ui.dialog.setSelected
import utils.AppResourceUtils

// One observer class for several screens; kind selects the branch to run.
class UiStateCallback(
    private val owner: Any,
    private val kind: Int,
    private val argument: Any,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val items = value as List<Any?>
                val fragment = owner as AuthenticatorFragment
                val binding = argument as MotionSearchBinding
                val popupWindow = fragment.popupWindow
                // An empty list marks the popup binding unselected and suppresses the popup; a
                // non-empty list selects it and lifts the suppression.
                val empty = items.isEmpty()
                popupWindow.binding.setSelected(!empty)
                popupWindow.suppressed = empty
                if (items.isNotEmpty()) {
                    val context = fragment.requireContext()
                    val size = items.size
                    val selectedItems = fragment.selectedItems
                    // The helper is built from the context, the list size and the fragment's
                    // selectedItems only when there is at least one item. With an empty list the
                    // previously stored helper is left as it is.
                    val swipeItemTouchHelper = fragment.homeDataAdapter.createSwipeHelper(
                        context,
                        size,
                        selectedItems,
                    )
                    fragment.swipeItemTouchHelper = swipeItemTouchHelper
                    swipeItemTouchHelper.attachToRecyclerView(binding.recyclerView)
                }
                // Null entries are dropped before the adapter gets the list. Then every row is
                // rebound, and the search state's isEmpty flag follows the same emptiness check.
                fragment.homeDataAdapter.submitList(items.filterNotNull())
                fragment.homeDataAdapter.notifyDataSetChanged()
                fragment.getSearchState().isEmpty.value = items.isEmpty()
                return Unit
            }

            1 -> {
                val progress = value as Int?
                val binding = owner as ListRowBinding
                val fragment = argument as IntroElementsFragment
                // Progress 3 leaves this row untouched. Any other progress picks the IntroElement
                // whose position equals it, and null or an unknown value falls back to
                // FIRST_INTRO. For example, null gives FIRST_INTRO with its own subtitleRes, while
                // 0 builds the styled subtitle below.
                if (progress != 3) {
                    val element = IntroElementsFragment.IntroElement.entries.firstOrNull { positionValue ->
                        progress != null && positionValue.position == progress
                    } ?: IntroElementsFragment.IntroElement.FIRST_INTRO
                    if (progress == 0) {
                        val subtitlePrefix = "2FA"
                        // The subtitle is the text 2FA, added through
                        // IssuerNameParser.appendStyled with a color resource and 1.45f, then a
                        // line break, then a string resource. SpannedString makes an immutable
                        // copy of it for the view.
                        val summary = SpannableStringBuilder()
                        IssuerNameParser.appendStyled(
                            summary,
                            subtitlePrefix,
                            AppResourceUtils.getColor(fragment.requireContext(), 2131099906),
                            1.45f,
                        )
                        summary.append("\n")
                        summary.append(fragment.getString(2131886473))
                        binding.subtitleView.text = SpannedString(summary)
                    } else {
                        binding.subtitleView.text = fragment.getString(element.subtitleRes)
                    }
                    binding.titleView.text = fragment.getString(element.titleRes)
                    binding.iconView.setImageResource(element.imageRes)
                }
                return Unit
            }

            2 -> {
                val position = value as Int
                val binding = owner as HomePagerBinding2
                val fragment = argument as IntroFragment
                binding.viewPager.setCurrentItem(position)
                // Position 3 gets the final page setup. The fourth dot is hidden, system bars come
                // back with a new status bar color and the three header texts are underlined. When
                // the view model holds a CTA, its text and color go onto the fragment's title
                // view.
                if (position == 3) {
                    binding.dot4.visibility = View.GONE
                    AppResourceUtils.showSystemBars(fragment)
                    AppResourceUtils.setStatusBarColor(2131099682, fragment)
                    IssuerNameParser.underline(binding.headerLayout.textTerm)
                    IssuerNameParser.underline(binding.headerLayout.textPolicy)
                    IssuerNameParser.underline(binding.headerLayout.textRestore)
                    val cta = fragment.viewModel.ctaButton.value
                    if (cta != null) {
                        val typedBinding = fragment.binding
                        typedBinding.titleView.text = cta.text
                        // Color.parseColor throws IllegalArgumentException if the CTA color string
                        // cannot be parsed.
                        typedBinding.titleView.setTextColor(Color.parseColor(cta.color))
                    }
                } else {
                    // Other positions only set the header text, taken from the matching element,
                    // or from FIRST_INTRO when none matches.
                    val element = IntroElementsFragment.IntroElement.entries.firstOrNull { positionValue ->
                        positionValue.position == position
                    }
                    binding.titleView.text = fragment.getString((element ?: IntroElementsFragment.IntroElement.FIRST_INTRO).headerRes)
                }
                return Unit
            }

            3 -> {
                val items = value as List<Any?>
                val fragment = owner as WifiLogFragment
                val binding = argument as BrowserInfoBaseBinding
                // The same list goes to both the adapter and the selection view model, so both
                // hold the emitted list.
                fragment.wifiLogAdapter.submitList(items)
                fragment.selectionViewModel.submitList(items)
                // The motion layout moves to one of two states depending on whether the list is
                // empty.
                if (items.isEmpty()) {
                    binding.motionLayout.transitionToState(2131362855)
                } else {
                    binding.motionLayout.transitionToState(2131362856)
                }

                val context = fragment.requireContext()
                val size = items.size
                // Every emission builds a new helper with a new empty id set, and unlike kind 0 it
                // is attached even when the list is empty. The helper it replaces, if any, is
                // detached first.
                runCatching { fragment.swipeItemTouchHelper }.getOrNull()?.attachToRecyclerView(null)
                val set = linkedSetOf<Long>()
                val swipeItemTouchHelper = SwipeHelperCallback(
                    ScrollHost(context, 100F, set, size)
                )
                fragment.swipeItemTouchHelper = swipeItemTouchHelper
                swipeItemTouchHelper.attachToRecyclerView(binding.recyclerView)

                return Unit
            }

            4 -> {
                val binding = owner as BrowserInfoBaseBinding
                val selectionViewModel = argument as SelectionViewModel
                // Both views are recomputed from the selection view model on every call, so no
                // extra state is kept here.
                binding.setSecure(selectionViewModel.isSelectionMode())
                // The select-all check is filled while every entry is picked (its tap reads it).
                binding.icon.isActivated = selectionViewModel.isAllSelected()
                return Unit
            }

            else -> {
                // Every kind above 4, and any kind below 0, lands here, so owner must be a
                // SwitchGroupsBinding and argument a SettingsFragment.
                val binding = owner as SwitchGroupsBinding
                val fragment = argument as SettingsFragment
                // The view model getter still runs before each purchase check.
                fragment.settingsViewModel
                // 8 is View.GONE and 0 is View.VISIBLE, so premium hides both the banner and the
                // ads frame, each after its own purchase check.
                binding.groupSettingBanner.setVisibility(
                    if (
                        IAPFlowCenter.isPurchased()
                    ) 8
                    else 0
                )
                fragment.settingsViewModel
                binding.adsFrame.setVisibility(
                    if (
                        IAPFlowCenter.isPurchased()
                    ) 8
                    else 0
                )
                return Unit
            }
        }
    }
}
