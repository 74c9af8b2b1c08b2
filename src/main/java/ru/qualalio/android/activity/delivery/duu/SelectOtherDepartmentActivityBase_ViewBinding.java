/*
 * Binds the header, list and map-switch views of SelectOtherDepartmentActivityBase and wires two
 * clicks: the back area calls onBackPressed and a clickable area calls onPhoneClick. The
 * constructor stores each found view in an activity field, failing if any id is missing or of the
 * wrong class. Only the two clickable views are kept here, so unbind() can remove their listeners
 * after nulling the fields. unbind() must follow construction and fails on a second call.
 */
package ru.qualalio.android.activity.delivery.duu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.qualalio.android.R;

public class SelectOtherDepartmentActivityBase_ViewBinding implements Unbinder {
    private SelectOtherDepartmentActivityBase target;
    private View backView;
    private View clickableView;

    /**
     * The parameter is typed as the base activity, so this binding applies to any subclass whose
     * layout provides all these ids.
     */
    public SelectOtherDepartmentActivityBase_ViewBinding(SelectOtherDepartmentActivityBase base) {
        this(base, base.getWindow().getDecorView());
    }

    /**
     * All lookups are required; a subclass layout missing even one id fails during construction.
     */
    public SelectOtherDepartmentActivityBase_ViewBinding(final SelectOtherDepartmentActivityBase target, View source) {
        this.target = target;

        // Fields declared as plain View are stored without a cast, so their widget type is not
        // checked.
        target.chooser = Utils.findRequiredView(source, R.id.choose_view, "field 'chooser'");
        target.dividerHeader = Utils.findRequiredView(source, R.id.divider, "field 'dividerHeader'");
        target.departmentName = Utils.castView(Utils.findRequiredView(source, R.id.warehouse, "field 'departmentName'"), R.id.warehouse, "field 'departmentName'", TextView.class);
        target.departmentAddress = Utils.castView(Utils.findRequiredView(source, R.id.address, "field 'departmentAddress'"), R.id.address, "field 'departmentAddress'", TextView.class);
        target.phone = Utils.castView(Utils.findRequiredView(source, R.id.phone, "field 'phone'"), R.id.phone, "field 'phone'", TextView.class);
        target.price = Utils.castView(Utils.findRequiredView(source, R.id.title_price, "field 'price'"), R.id.title_price, "field 'price'", TextView.class);
        target.days = Utils.castView(Utils.findRequiredView(source, R.id.title_days, "field 'days'"), R.id.title_days, "field 'days'", TextView.class);
        target.sliderHeader = Utils.castView(Utils.findRequiredView(source, R.id.sliderHeader, "field 'sliderHeader'"), R.id.sliderHeader, "field 'sliderHeader'", LinearLayout.class);
        target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        // The back_image id goes into a field, while the separate back id below is used only for
        // its click listener.
        target.back = Utils.castView(Utils.findRequiredView(source, R.id.back_image, "field 'back'"), R.id.back_image, "field 'back'", ImageView.class);
        target.list = Utils.castView(Utils.findRequiredView(source, R.id.list, "field 'list'"), R.id.list, "field 'list'", RecyclerView.class);
        target.infoContainer = Utils.findRequiredView(source, R.id.infoContainer, "field 'infoContainer'");
        target.chooseButton = Utils.findRequiredView(source, R.id.choose_button, "field 'chooseButton'");
        target.fabSwitch = Utils.castView(Utils.findRequiredView(source, R.id.fab_map_switch, "field 'fabSwitch'"), R.id.fab_map_switch, "field 'fabSwitch'", ImageView.class);
        // Uses the back id, not back_image; taps here run the activity's onBackPressed.
        backView = Utils.findRequiredView(source, R.id.back, "method 'onBackPressed'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackPressed();
            }
        });
        // The id clickableView is tied to onPhoneClick; the phone TextView bound above has no
        // listener of its own.
        clickableView = Utils.findRequiredView(source, R.id.clickableView, "method 'onPhoneClick'");
        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Takes no arguments, so the handler must read any phone data from the activity's
                // own state.
                target.onPhoneClick();
            }
        });
    }

    @Override
    public void unbind() {
        SelectOtherDepartmentActivityBase target = this.target;
        // Fails on a repeat call, since target is cleared right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chooser = null;
        target.dividerHeader = null;
        target.departmentName = null;
        target.departmentAddress = null;
        target.phone = null;
        target.price = null;
        target.days = null;
        target.sliderHeader = null;
        target.toolbar = null;
        target.title = null;
        target.back = null;
        target.list = null;
        target.infoContainer = null;
        target.chooseButton = null;
        target.fabSwitch = null;

        // Listeners are removed after the fields are nulled, using the views kept in this class,
        // which stay reachable here.
        backView.setOnClickListener(null);
        backView = null;
        clickableView.setOnClickListener(null);
        clickableView = null;
    }
}
