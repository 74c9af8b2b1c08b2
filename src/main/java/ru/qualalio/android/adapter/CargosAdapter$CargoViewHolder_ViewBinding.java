/*
 * Connects a CargoViewHolder's public view fields to the views in its item layout and wires its
 * click handler, in the ButterKnife binding style. The constructor looks up each required view by
 * id, casts it to the field's type and stores it on the holder. It then attaches a debouncing
 * listener to clickableView that forwards clicks to the holder's onClick. unbind undoes all of
 * this once, and a second call throws.
 */
package ru.qualalio.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import by.soldeto.lib.view.Circle;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.qualalio.android.R;

public class CargosAdapter$CargoViewHolder_ViewBinding implements Unbinder {
    private View clickableView;

    private CargosAdapter.CargoViewHolder target;

    public CargosAdapter$CargoViewHolder_ViewBinding(final CargosAdapter.CargoViewHolder target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent from the layout, with the quoted field
        // name in the message. castView throws when the view is not of the requested class.
        target.cityFrom = Utils.castView(Utils.findRequiredView(source, R.id.cityFrom, "field 'cityFrom'"), R.id.cityFrom, "field 'cityFrom'", TextView.class);
        target.cityTo = Utils.castView(Utils.findRequiredView(source, R.id.cityTo, "field 'cityTo'"), R.id.cityTo, "field 'cityTo'", TextView.class);
        target.stateText = Utils.castView(Utils.findRequiredView(source, R.id.stateText, "field 'stateText'"), R.id.stateText, "field 'stateText'", TextView.class);
        target.from = Utils.castView(Utils.findRequiredView(source, R.id.from, "field 'from'"), R.id.from, "field 'from'", TextView.class);
        target.state = Utils.castView(Utils.findRequiredView(source, R.id.state, "field 'state'"), R.id.state, "field 'state'", Circle.class);
        // fromToContainer is typed as a plain View, so it needs no cast.
        target.fromToContainer = Utils.findRequiredView(source, R.id.fromToContainer, "field 'fromToContainer'");
        target.trackingNumber = Utils.castView(Utils.findRequiredView(source, R.id.trackingNumber, "field 'trackingNumber'"), R.id.trackingNumber, "field 'trackingNumber'", TextView.class);
        target.menu = Utils.castView(Utils.findRequiredView(source, R.id.menu, "field 'menu'"), R.id.menu, "field 'menu'", ImageView.class);
        target.trackIcon = Utils.castView(Utils.findRequiredView(source, R.id.trackIcon, "field 'trackIcon'"), R.id.trackIcon, "field 'trackIcon'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.clickableView, "method 'onClick'");
        // The view is kept so that unbind can remove the listener later.
        clickableView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        CargosAdapter.CargoViewHolder target = this.target;
        // After the first unbind the target is null, so a repeated call fails here instead of
        // clearing things twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the holder's views, so even a partly completed unbind counts
        // as done.
        this.target = null;

        target.cityFrom = null;
        target.cityTo = null;
        target.stateText = null;
        target.from = null;
        target.state = null;
        target.fromToContainer = null;
        target.trackingNumber = null;
        target.menu = null;
        target.trackIcon = null;

        // Detaching the listener stops the anonymous DebouncingOnClickListener from keeping the holder reachable
        // after unbinding.
        clickableView.setOnClickListener(null);
        clickableView = null;
    }
}
