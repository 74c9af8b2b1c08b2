/*
 * Extends Settings without adding members, so implementers satisfy Settings through it.
 */
package app.defaults;

import app.preferences.Settings;

public interface Settings2 extends Settings { }
