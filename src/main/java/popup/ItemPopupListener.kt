package popup

/** What a folder screen's small menu reports: its three rows. */
interface ItemPopupListener {
    fun onEdit()
    fun onExport()
    fun onDelete()
}
