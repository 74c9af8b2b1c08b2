package bottomsheetitems;

/**
 * A separator line between groups of items in a bottom sheet menu.
 */
public class DividerItem {
}
