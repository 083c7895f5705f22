/*
 * Empty abstract extension of CompatHelper; subclasses get only what CompatHelper provides.
 */
package app.ui.base;

import app.helpers.CompatHelper;

public abstract class BaseViewHolder extends CompatHelper {
}
