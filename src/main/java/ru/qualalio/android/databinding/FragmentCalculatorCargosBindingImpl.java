/*
 * Builds the cargo calculator binding from an inflated view tree and keeps its seven included
 * sub-bindings in step with it. The public constructor has mapBindings fill a 28-slot array from
 * the include table and id table in the static block. The private constructor casts those slots
 * into the parent's fields, links the includes to this binding and schedules a first rebind. The
 * layout declares no variables, so all bookkeeping concerns the includes. onFieldChange sets one
 * dirty bit per include. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each fan out to all seven. mDirtyFlags is always read and written under synchronized(this).
 */
package ru.qualalio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.qualalio.android.BR;
import ru.qualalio.android.R;

public class FragmentCalculatorCargosBindingImpl extends FragmentCalculatorCargosBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twenty-eight slots in total: 0 is the root FrameLayout, 1 is listOptions, 2 to 8 hold
        // the included layouts and 9 to 27 hold the views with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(28);
        // Registers seven layouts included inside slot 1. The name, slot and layout arrays line up
        // by position; for example, view_direction_date goes to slot 3 and comes back as the
        // ViewDirectionDateBinding cast stored in dateView.
        sIncludes.setIncludes(1, 
            new String[] {"item_calculator_cargo_transport_type", "view_direction_date", "item_calculator_cargo_services", "item_calculator_cargo_boxing", "item_calculator_optional_services", "item_calculator_cargo_nomination", "item_calculator_cargo_nomination_2"},
            new int[] {2, 3, 4, 5, 6, 7, 8},
            new int[] {R.layout.item_calculator_cargo_transport_type,
                R.layout.view_direction_date,
                R.layout.item_calculator_cargo_services,
                R.layout.item_calculator_cargo_boxing,
                R.layout.item_calculator_optional_services,
                R.layout.item_calculator_cargo_nomination,
                R.layout.item_calculator_cargo_nomination_2});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to the slot that the private constructor reads. Renumbering one entry
        // without its cast would hand the wrong view to a field or make the cast throw.
        sViewsWithIds.put(R.id.content_container, 9);
        sViewsWithIds.put(R.id.container, 10);
        sViewsWithIds.put(R.id.cargoTitle, 11);
        sViewsWithIds.put(R.id.list, 12);
        sViewsWithIds.put(R.id.directions_type_label, 13);
        sViewsWithIds.put(R.id.directions_list, 14);
        sViewsWithIds.put(R.id.transport_type_label, 15);
        sViewsWithIds.put(R.id.optional_services_title, 16);
        sViewsWithIds.put(R.id.fragment_calculator_cargos_continue_btn, 17);
        sViewsWithIds.put(R.id.title_stub, 18);
        sViewsWithIds.put(R.id.shadow_view, 19);
        sViewsWithIds.put(R.id.nomination_view, 20);
        sViewsWithIds.put(R.id.close_text_view, 21);
        sViewsWithIds.put(R.id.nominationTIL, 22);
        sViewsWithIds.put(R.id.nominationEditText, 23);
        sViewsWithIds.put(R.id.clear_button, 24);
        sViewsWithIds.put(R.id.nomination_action, 25);
        sViewsWithIds.put(R.id.progress_nomination, 26);
        sViewsWithIds.put(R.id.nomination_recycler_view, 27);
    }

    public FragmentCalculatorCargosBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 28 must equal the highest slot used, 27, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentCalculatorCargosBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observed local fields, one per include, matching the localFieldId
        // cases 0 to 6 in onFieldChange. The arguments follow the parent constructor's parameter
        // order, not slot order, so bindings[0] appears tenth.
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ScrollView) bindings[9]
            , (ru.qualalio.android.databinding.ViewDirectionDateBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Button) bindings[17]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Button) bindings[25]
            , (ru.qualalio.android.databinding.ItemCalculatorCargoNominationBinding) bindings[7]
            , (ru.qualalio.android.databinding.ItemCalculatorCargoNomination2Binding) bindings[8]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (com.google.android.material.textfield.TextInputLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[20]
            , (ru.qualalio.android.databinding.ItemCalculatorOptionalServicesBinding) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (ru.qualalio.android.databinding.ItemCalculatorCargoBoxingBinding) bindings[5]
            , (com.pnikosis.materialishprogress.ProgressWheel) bindings[26]
            , (ru.qualalio.android.databinding.ItemCalculatorCargoServicesBinding) bindings[4]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (ru.qualalio.android.databinding.ItemCalculatorCargoTransportTypeBinding) bindings[2]
            , (android.widget.TextView) bindings[15]
            );
        // setContainedBinding records this binding as the container of each include, so a rebind
        // requested by an include is routed through this binding.
        setContainedBinding(this.dateView);
        // Slots 0 and 1 have no id in sViewsWithIds and were located by their tags, which are
        // cleared here once the views are held in fields.
        this.fragmentCalculatorCargosRootFl.setTag(null);
        this.listOptions.setTag(null);
        setContainedBinding(this.nominationContainer);
        setContainedBinding(this.nominationContainer2);
        setContainedBinding(this.optionalServicesContainer);
        setContainedBinding(this.packContainer);
        setContainedBinding(this.servicesContainer);
        setContainedBinding(this.transportContainer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 (flag 7) stands for a full rebind of this binding. The assignment
                // resets the per-include bits, and each include is invalidated directly below
                // instead.
                mDirtyFlags = 0x80L;
        }
        transportContainer.invalidateAll();
        dateView.invalidateAll();
        servicesContainer.invalidateAll();
        packContainer.invalidateAll();
        optionalServicesContainer.invalidateAll();
        nominationContainer.invalidateAll();
        nominationContainer2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending if this binding has any dirty bit or any include reports pending. The
        // checks stop at the first true and follow the same order that executeBindings uses.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (transportContainer.hasPendingBindings()) {
            return true;
        }
        if (dateView.hasPendingBindings()) {
            return true;
        }
        if (servicesContainer.hasPendingBindings()) {
            return true;
        }
        if (packContainer.hasPendingBindings()) {
            return true;
        }
        if (optionalServicesContainer.hasPendingBindings()) {
            return true;
        }
        if (nominationContainer.hasPendingBindings()) {
            return true;
        }
        if (nominationContainer2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing, since the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner goes to the parent first and then to each of the seven includes, so all eight
        // bindings share one lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        transportContainer.setLifecycleOwner(lifecycleOwner);
        dateView.setLifecycleOwner(lifecycleOwner);
        servicesContainer.setLifecycleOwner(lifecycleOwner);
        packContainer.setLifecycleOwner(lifecycleOwner);
        optionalServicesContainer.setLifecycleOwner(lifecycleOwner);
        nominationContainer.setLifecycleOwner(lifecycleOwner);
        nominationContainer2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects the include whose change is reported, and ids outside 0 to 6 return
        // false. For example, a change on dateView arrives as id 2 and sets bit 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeTransportContainer((ru.qualalio.android.databinding.ItemCalculatorCargoTransportTypeBinding) object, fieldId);
            case 1 :
                return onChangeNominationContainer((ru.qualalio.android.databinding.ItemCalculatorCargoNominationBinding) object, fieldId);
            case 2 :
                return onChangeDateView((ru.qualalio.android.databinding.ViewDirectionDateBinding) object, fieldId);
            case 3 :
                return onChangeNominationContainer2((ru.qualalio.android.databinding.ItemCalculatorCargoNomination2Binding) object, fieldId);
            case 4 :
                return onChangeServicesContainer((ru.qualalio.android.databinding.ItemCalculatorCargoServicesBinding) object, fieldId);
            case 5 :
                return onChangeOptionalServicesContainer((ru.qualalio.android.databinding.ItemCalculatorOptionalServicesBinding) object, fieldId);
            case 6 :
                return onChangePackContainer((ru.qualalio.android.databinding.ItemCalculatorCargoBoxingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTransportContainer(ru.qualalio.android.databinding.ItemCalculatorCargoTransportTypeBinding TransportContainer, int fieldId) {
        // Only a whole-object change (BR._all) marks the include dirty and returns true. Any
        // specific field id is ignored and returns false; the handlers below follow the same rule
        // with their own bits.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    private boolean onChangeNominationContainer(ru.qualalio.android.databinding.ItemCalculatorCargoNominationBinding NominationContainer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    private boolean onChangeDateView(ru.qualalio.android.databinding.ViewDirectionDateBinding DateView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    private boolean onChangeNominationContainer2(ru.qualalio.android.databinding.ItemCalculatorCargoNomination2Binding NominationContainer2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    private boolean onChangeServicesContainer(ru.qualalio.android.databinding.ItemCalculatorCargoServicesBinding ServicesContainer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    private boolean onChangeOptionalServicesContainer(ru.qualalio.android.databinding.ItemCalculatorOptionalServicesBinding OptionalServicesContainer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    private boolean onChangePackContainer(ru.qualalio.android.databinding.ItemCalculatorCargoBoxingBinding PackContainer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bits accumulate until executeBindings runs: a date change followed by a pack
                    // change leaves mDirtyFlags at 0x44.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        // Flags are cleared under the lock before the includes run, so a change that arrives while
        // they execute sets a fresh bit rather than being wiped.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs any pending work on each include in a fixed order; this layout has no expressions
        // of its own to bind.
        executeBindingsOn(transportContainer);
        executeBindingsOn(dateView);
        executeBindingsOn(servicesContainer);
        executeBindingsOn(packContainer);
        executeBindingsOn(optionalServicesContainer);
        executeBindingsOn(nominationContainer);
        executeBindingsOn(nominationContainer2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): transportContainer
        flag 1 (0x2L): nominationContainer
        flag 2 (0x4L): dateView
        flag 3 (0x8L): nominationContainer2
        flag 4 (0x10L): servicesContainer
        flag 5 (0x20L): optionalServicesContainer
        flag 6 (0x40L): packContainer
        flag 7 (0x80L): null
    flag mapping end*/
}
