// Stand-in for the SDKs' list item with an icon (the vendor GUI kit, not rebuilt): only the table of
// its delegated properties, which the app's shared click listener reads.
package ru.evtatia.sdk.gui.widgetV2.list.item_icon;

import kotlin.reflect.KProperty;

public class ItemIconView {

    public static final KProperty<Object>[] delegatedProperties = new KProperty[0];
}
