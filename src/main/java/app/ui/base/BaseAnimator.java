/*
 * Abstract subclass of CompatHelper that declares no members; everything comes from CompatHelper.
 */
package app.ui.base;

import app.helpers.CompatHelper;

public abstract class BaseAnimator extends CompatHelper {
}
