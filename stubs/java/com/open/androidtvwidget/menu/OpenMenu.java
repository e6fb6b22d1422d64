// Replacement for AndroidTVWidget's OpenMenu (not served by any registry): the type the old home names.
package com.open.androidtvwidget.menu;

/** A pop-up menu of the library; the app only declares a field of this type. */
public class OpenMenu {
}
