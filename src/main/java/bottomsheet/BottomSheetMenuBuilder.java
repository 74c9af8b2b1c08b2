/*
 * Collects menu rows in two places kept in step: an internal MenuBuilder that owns the MenuItem
 * objects, and adapterHolder.items, the ordered row list including dividers. setMenu and addItem
 * append to both, clear empties both, and build walks the row list once to make a dialog of text
 * rows. Flags are read at different times: enableDividers during setMenu, compact during build,
 * and dismissOnClick and both listeners at tap time. The setup methods are aliases that chain by
 * returning this.
 */
package bottomsheet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import java.util.ArrayList;
import java.util.List;

import bottomsheetitems.DividerItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Builds a bottom sheet menu: items come from a menu resource or are added one by one, optionally
 * separated by dividers, and are shown as a list of icon and title rows. A tap is reported to the
 * item listener and, when dismissOnClick is set, closes the sheet.
 */
@SuppressLint("RestrictedApi")
public class BottomSheetMenuBuilder {

    public static final int MODE_LIST = 0;

    /** The rows in order: MenuItem for an item, DividerItem for a separator. */
    public static class AdapterHolder {
        public final List<Object> items = new ArrayList<>();
    }

    public final AdapterHolder adapterHolder = new AdapterHolder();
    public int mode = MODE_LIST;
    public boolean dismissOnClick;
    public boolean enableDividers;
    public BottomSheetItemClickListener itemClickListener;

    private final Context context;
    private final Menu menu;
    private boolean compact;
    private Function1<MenuItem, Unit> itemListener;

    public BottomSheetMenuBuilder(Context context) {
        this.context = context;
        // MenuBuilder is a restricted appcompat class, which is why the class suppresses the
        // RestrictedApi lint check; it lets MenuItem objects exist without an activity menu.
        this.menu = new MenuBuilder(context);
    }

    // Starts a list-mode menu with no items.
    public BottomSheetMenuBuilder prepare() {
        return setupDefaults();
    }

    public BottomSheetMenuBuilder setupDefaults() {
        mode = MODE_LIST;
        // Only rows are dropped; flags and listeners are kept.
        clear();
        return this;
    }

    // Taps close the sheet.
    public BottomSheetMenuBuilder configure() {
        return attachDefaults();
    }

    public BottomSheetMenuBuilder attachDefaults() {
        dismissOnClick = true;
        return this;
    }

    // Taps close the sheet.
    public BottomSheetMenuBuilder setDefaultDismissListener() {
        dismissOnClick = true;
        return this;
    }

    public BottomSheetMenuBuilder clear() {
        menu.clear();
        adapterHolder.items.clear();
        return this;
    }

    public BottomSheetMenuBuilder setCompact(boolean compact) {
        this.compact = compact;
        return this;
    }

    // Adds the items of a menu resource, with a divider between groups when dividers are enabled.
    public BottomSheetMenuBuilder setMenu(int menuRes) {
        // Inflates into a scratch menu and copies only visible items, taking group, id, title and
        // icon; other item attributes are not carried over.
        Menu inflated = new MenuBuilder(context);
        new MenuInflater(context).inflate(menuRes, inflated);
        // With i > 0 the first item never gets a divider above it; groups A, A, B give rows A, A,
        // divider, B. Hidden items leave lastGroup unchanged.
        int lastGroup = Integer.MIN_VALUE;
        for (int i = 0; i < inflated.size(); i++) {
            MenuItem source = inflated.getItem(i);
            if (!source.isVisible()) {
                continue;
            }
            if (enableDividers && i > 0 && source.getGroupId() != lastGroup) {
                adapterHolder.items.add(new DividerItem());
            }
            lastGroup = source.getGroupId();
            MenuItem item = menu.add(source.getGroupId(), source.getItemId(), Menu.NONE, source.getTitle());
            item.setIcon(source.getIcon());
            adapterHolder.items.add(item);
        }
        return this;
    }

    public BottomSheetMenuBuilder addItem(int id, int titleRes, int iconRes) {
        // Items added here have no group and never get dividers.
        MenuItem item = menu.add(Menu.NONE, id, Menu.NONE, titleRes);
        item.setIcon(iconRes);
        adapterHolder.items.add(item);
        return this;
    }

    public BottomSheetMenuBuilder setItemListener(Function1<MenuItem, Unit> listener) {
        this.itemListener = listener;
        return this;
    }

    public BottomSheetDialog create() {
        return build();
    }

    public BottomSheetDialog createDialog() {
        return build();
    }

    public BottomSheetDialog build() {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // Compact rows get 8 dp above and below instead of 16; side padding stays 16 dp.
        int padding = dp(compact ? 8 : 16);
        for (Object row : adapterHolder.items) {
            if (row instanceof DividerItem) {
                View divider = new View(context);
                divider.setBackgroundColor(Color.LTGRAY);
                // A divider is a 1 dp light grey line across the full width.
                list.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(1)));
            } else if (row instanceof MenuItem) {
                final MenuItem item = (MenuItem) row;
                TextView view = new TextView(context);
                view.setText(item.getTitle());
                view.setGravity(Gravity.CENTER_VERTICAL);
                view.setPadding(dp(16), padding, dp(16), padding);
                view.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
                view.setCompoundDrawablePadding(dp(16));
                // The handler reads the fields when tapped, so listeners or dismissOnClick set
                // after build still apply; itemClickListener runs first, then itemListener, then
                // the dismissal.
                view.setOnClickListener(v -> {
                    if (itemClickListener != null) {
                        itemClickListener.onBottomSheetItemClick(item);
                    }
                    if (itemListener != null) {
                        itemListener.invoke(item);
                    }
                    if (dismissOnClick) {
                        dialog.dismiss();
                    }
                });
                list.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
        // The ScrollView lets a menu taller than the sheet scroll.
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        dialog.setContentView(scroll);
        return dialog;
    }

    /**
     * Converts density-independent pixels to pixels for this screen, truncating: at density 1.5,
     * dp(1) is 1 and dp(16) is 24.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
