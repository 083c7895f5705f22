package settings

/** The appearance list's action: a mode's row was chosen ([isChecked]) with its mode [item]. */
fun interface AppearanceClickHandler {
    fun invoke(isChecked: Boolean, item: Any)
}
