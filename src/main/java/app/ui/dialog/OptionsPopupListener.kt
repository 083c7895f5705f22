package app.ui.dialog

/** What the list screens do with the options popup's items. */
interface OptionsPopupListener {
    /** Select rows to delete or move them. */
    fun onEdit()

    fun onNewFolder()

    /** Select rows to export them. */
    fun onExport()

    fun onFolderOnTopChanged(checked: Boolean)
}
