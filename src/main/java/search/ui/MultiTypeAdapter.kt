/*
 * Drives one list adapter in three modes picked by the constructor: web search suggestions with
 * the typed text highlighted, appearance modes, or languages. The two callback fields and
 * searchQuery hold different types in each mode, so every use casts according to type. Binding a
 * row sets its text, image and click action. Setting selectedItem notifies all rows with a
 * payload, so bindPayloads only refreshes the selected flag in the appearance and language modes.
 */
package search.ui

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import app.appearance.AppearanceDiffCallback
import base.BaseListAdapter
import app.ui.binding.BrowserIconBaseBinding as ItemAppearanceBinding
import app.ui.binding.ImageStatusBinding as ItemLanguageBinding
import app.ui.binding.IconTextBinding as ItemSearchSuggestionBinding
import app.ui.actions.CallbackRunner as ClickAction
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cynolia.authenticator.authent.data.AppearanceProperty
import com.cynolia.authenticator.authent.data.model.LanguageItem
import databinding.DataBindingBase
import handlers.ItemActionHandler
import kotlin.text.indexOf
import app.language.LanguageDiffCallback
import app.wifilog.ui.WifiLogClickAction as SelectAction
import settings.AppearanceClickHandler
import extensions.ViewClicks

/** The name most callers give the multi-type list adapter. */
typealias MultiTypeAdapter = WebSuggestionAdapter

/**
 * Adapter hiển thị gợi ý tìm kiếm web.
 */
class WebSuggestionAdapter : BaseListAdapter {

  /**
   * 0 is suggestions, 1 is appearance and 2 is languages; bindItem and bindPayloads branch on it.
   */
  val type: Int
  /**
   * Holds the keyword handler for suggestions and the row handler for languages, but the Context
   * for appearance; onEnterClick holds the fill-text handler, the Context or the appearance
   * handler respectively.
   */
  val onItemClick: Any
  val onEnterClick: Any
  /**
   * Holds the typed text for suggestions, or the selected AppearanceProperty or LanguageItem
   * otherwise; it starts as empty text, as LIGHT, or as null for languages.
   */
  var searchQuery: Any? = null

  constructor(context: Context, onClickItem: ItemActionHandler) : super(2131558507, LanguageDiffCallback) {
    type = 2
    onEnterClick = context
    onItemClick = onClickItem
  }

  constructor(
    keywordClickListener: KeywordSearchHandler,
    fillTextClickListener: ItemActionHandler
  ) : super(2131558514, ItemDiffCallback) {
    type = 0
    onItemClick = keywordClickListener
    onEnterClick = fillTextClickListener
    searchQuery = ""
  }

  constructor(context: Context, onClickItem: AppearanceClickHandler) : super(2131558501, AppearanceDiffCallback) {
    type = 1
    onItemClick = context
    onEnterClick = onClickItem
    searchQuery = AppearanceProperty.LIGHT
  }

  /**
   * The callers' name for [searchQuery]: the typed text, or the selected appearance or language;
   * setting it moves the check mark.
   */
  var selectedItem: Any?
    get() = searchQuery
    set(value) {
      searchQuery = value
      notifyItemRangeChanged(0, itemCount, value)
    }

  /** Moves the check mark to the row at [position]: every row rebinds its selected state. */
  fun selectItem(position: Int, payload: Any) = notifyItemRangeChanged(0, itemCount, payload)

  /** The language list's row action. */
  val listener: Any get() = onItemClick

  /** The appearance list's row action: the tapped mode is the chosen one. */
  val onClickItem: (Any) -> Unit get() = { (onEnterClick as AppearanceClickHandler).invoke(true, it) }

  override fun bindItem(
    binding: DataBindingBase,
    item: Any?,
    position: Int
  ) {
    when (type) {
      0 -> {
        val suggestionBinding = binding as ItemSearchSuggestionBinding
        val itemText = item as String
        val searchText = searchQuery as String

        // indexOf finds the first occurrence: for "kotlin flow" and the query "flow", the span
        // covers 7 to 11. A query that is not found gives -1 and no span, and an empty query gives
        // a zero-length span at 0.
        SpannableString(itemText).let { span ->
          val start = itemText.indexOf(searchText)
          val end = searchText.length + start
          if (start > -1) span.setSpan(
            TextAppearanceSpan(suggestionBinding.root.context, 2131952044),
            start,
            end,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
          )
          suggestionBinding.titleView.text = span
        }

        // A tap on the row runs the keyword handler and a tap on the icon runs the fill-text
        // handler, through ItemClickListener types 0 and 1.
        suggestionBinding.root.setOnClickListener(ItemClickListener(this, itemText, position, 0))
        suggestionBinding.iconView.setOnClickListener(ItemClickListener(this, itemText, position, 1))
      }
      1 -> {
        val appearanceBinding = binding as ItemAppearanceBinding
        val property = item as AppearanceProperty
        appearanceBinding.setIsSelected(property == searchQuery as AppearanceProperty?)
        // The appearance constructor stored the Context in onItemClick.
        val context = onItemClick as Context
        appearanceBinding.titleView.text = context.getString(property.title)
        appearanceBinding.setShowSubtitle(property.showSubTitle)
        (Glide.with(context).load(property.icon).error(2131231039) as RequestBuilder<*>)
          .into(appearanceBinding.iconView)
        ViewClicks.setOnSingleClick(appearanceBinding.root, ClickAction(this, 11, property))
      }
      else -> {
        // In this mode the image loader's Context comes from onEnterClick, where the language
        // constructor stored it.
        val languageBinding = binding as ItemLanguageBinding
        val language = item as LanguageItem
        ViewClicks.setOnSingleClick(languageBinding.root, SelectAction(this, language, position, 2))
        languageBinding.setIsSelected(language == searchQuery as LanguageItem?)
        languageBinding.nameView.text = language.language
        (Glide.with(onEnterClick as Context).load(language.image).error(2131230914) as RequestBuilder<*>)
          .into(languageBinding.flagView)
      }
    }
  }

  /**
   * Payloads are not inspected: any partial update of an appearance or language row only
   * recomputes its selected flag, while suggestion rows go to the base class.
   */
  override fun bindPayloads(binding: DataBindingBase, item: Any?, payloads: List<Any>) {
    when (type) {
      1 -> {
        val appearanceBinding = binding as ItemAppearanceBinding
        val property = item as AppearanceProperty
        appearanceBinding.setIsSelected(property == searchQuery as AppearanceProperty?)
      }
      2 -> {
        val languageBinding = binding as ItemLanguageBinding
        val language = item as LanguageItem
        languageBinding.setIsSelected(language == searchQuery as LanguageItem?)
      }
      else -> super.bindPayloads(binding, item, payloads)
    }
  }
}
