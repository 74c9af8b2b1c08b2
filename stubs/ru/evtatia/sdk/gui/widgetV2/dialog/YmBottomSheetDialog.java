// Stand-in for the SDKs' menu bottom sheet (the vendor GUI kit, not rebuilt): its menu items and the
// listener of their clicks, which is the fragment or activity that hosts the sheet.
package ru.evtatia.sdk.gui.widgetV2.dialog;

public class YmBottomSheetDialog extends YmBaseBottomSheetDialogFragment {
    public static final Companion Companion = new Companion();

    /** The sheet's companion. */
    public static final class Companion {
    }

    public interface DialogListener {
        void itemClick(String itemId);
    }

    public abstract static class ContentItem {

        public static final class MenuItem extends ContentItem {
            public final String itemId;

            public MenuItem(String itemId) {
                this.itemId = itemId;
            }
        }

        public static final class MenuLargeItem extends ContentItem {
            public final String itemId;

            public MenuLargeItem(String itemId) {
                this.itemId = itemId;
            }
        }
    }

    public DialogListener getListener() {
        return (DialogListener) (getParentFragment() != null ? getParentFragment() : requireActivity());
    }
}
