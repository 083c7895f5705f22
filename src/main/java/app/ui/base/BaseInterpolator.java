/*
 * Declares nothing beyond CompatHelper; it only gives subclasses a common abstract parent.
 */
package app.ui.base;

import app.helpers.CompatHelper;

public abstract class BaseInterpolator extends CompatHelper {
}
