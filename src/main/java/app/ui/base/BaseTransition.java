/*
 * Abstract, member-free subclass of CompatHelper; all its behavior is inherited.
 */
package app.ui.base;

import app.helpers.CompatHelper;

public abstract class BaseTransition extends CompatHelper {
}
