package app.ui.dialog

/** What the list screens' options popup reports: its four rows. */
interface OptionsPopupListener {
    fun onEdit()
    fun onNewFolder()
    fun onExport()
    fun onFolderOnTopChanged(checked: Boolean)
}
