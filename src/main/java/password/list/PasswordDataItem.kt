package password.list

/** Payload that asks a password row to redraw only its selection look. */
class PasswordDataItem
