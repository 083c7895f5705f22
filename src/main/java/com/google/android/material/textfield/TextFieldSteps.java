package com.google.android.material.textfield;

import android.text.Editable;

/**
 * The text fields' own steps after their text changes, which Material keeps package-private, for
 * the app's merged text watcher.
 */
public final class TextFieldSteps {
    private TextFieldSteps() {}

    /** The clear-text end icon's step: the icon shows while the focused field holds text. */
    public static void afterClearTextChanged(Object clearTextDelegate, Editable text) {
        ((ClearTextEndIconDelegate) clearTextDelegate).afterEditTextChanged(text);
    }

    /** The layout's label follows the text, animated. */
    public static void updateLabelState(TextInputLayout layout) {
        layout.updateLabelState(true);
    }

    /** The layout's counter shows the text's length. */
    public static void updateCounter(TextInputLayout layout, Editable text) {
        layout.updateCounter(text);
    }
}
