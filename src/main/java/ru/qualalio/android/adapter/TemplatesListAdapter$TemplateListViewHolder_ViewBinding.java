/*
 * Connects each view of a template list row to its holder. The constructor looks up every required
 * child of the row by id and assigns it to the holder's public field with the expected widget
 * type. It also installs debounced click listeners that call the holder's options handler and its
 * whole-row handler. The holder and the two clicked views are kept so that unbind can later detach
 * both listeners and null every field, and unbind may run only once.
 */
package ru.qualalio.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.qualalio.android.R;

public class TemplatesListAdapter$TemplateListViewHolder_ViewBinding implements
        Unbinder {
    /**
     * Each lookup throws if the row layout lacks the id, with the quoted field name in the
     * message. A layout missing any of these views therefore fails when the holder is created, not
     * later at bind time.
     */
    public TemplatesListAdapter$TemplateListViewHolder_ViewBinding(TemplatesListAdapter.TemplateListViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        target.cityFromIcon = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.cityFromIcon, "field 'cityFromIcon'"), R.id.cityFromIcon, "field 'cityFromIcon'", ImageView.class);
        target.cityToIcon = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.cityToIcon, "field 'cityToIcon'"), R.id.cityToIcon, "field 'cityToIcon'", ImageView.class);
        target.cityFrom = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.cityFrom, "field 'cityFrom'"), R.id.cityFrom, "field 'cityFrom'", TextView.class);
        target.cityTo = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.cityTo, "field 'cityTo'"), R.id.cityTo, "field 'cityTo'", TextView.class);
        target.cityFromAddress = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.cityFromAddress, "field 'cityFromAddress'"), R.id.cityFromAddress, "field 'cityFromAddress'", TextView.class);
        target.cityToAddress = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.cityToAddress, "field 'cityToAddress'"), R.id.cityToAddress, "field 'cityToAddress'", TextView.class);
        // The expandable and dropdown views are kept as plain View, so no widget type is checked
        // for them.
        target.expandable = Utils.findRequiredView(source, R.id.expandable, "field 'expandable'");
        target.dropdown = Utils.findRequiredView(source, R.id.dropdown, "field 'dropdown'");
        // The options view is both a field and a click target, so it is looked up once and kept in
        // optionsView for unbind to clear its listener.
        View view = Utils.findRequiredView(source, R.id.options, "field 'options' and method 'onClickOptions'");
        target.options = Utils.findRequiredViewAsType(view, R.id.options, "field 'options'", ImageView.class);
        optionsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClickOptions();
            }
        });
        target.icon = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.icon, "field 'icon'"), R.id.icon, "field 'icon'", ImageView.class);
        // The clickable view is needed only for its listener and gets no holder field.
        view = Utils.findRequiredView(source, R.id.clickableView, "method 'onClick'");
        clickableView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick();
            }
        });
    }

    /**
     * These are held only so that unbind can remove the click listeners set in the constructor.
     */
    private View optionsView;
    private View clickableView;

    @Override
    public void unbind() {
        TemplatesListAdapter.TemplateListViewHolder target = this.target;
        // Nulling target first makes a second unbind throw instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.cityFromIcon = null;
        target.cityToIcon = null;
        target.cityFrom = null;
        target.cityTo = null;
        target.cityFromAddress = null;
        target.cityToAddress = null;
        target.expandable = null;
        target.dropdown = null;
        target.options = null;
        target.icon = null;
        optionsView.setOnClickListener(null);
        optionsView = null;
        clickableView.setOnClickListener(null);
        clickableView = null;
    }

    private TemplatesListAdapter.TemplateListViewHolder target;
}
