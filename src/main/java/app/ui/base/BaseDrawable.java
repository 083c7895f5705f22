/*
 * Abstract CompatHelper subclass with no members of its own; subclasses inherit only
 * CompatHelper's behavior.
 */
package app.ui.base;

import app.helpers.CompatHelper;

public abstract class BaseDrawable extends CompatHelper {
}
