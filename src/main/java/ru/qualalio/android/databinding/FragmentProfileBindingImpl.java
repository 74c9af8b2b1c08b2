/*
 * Builds the profile binding and keeps ten included child bindings in step with it. Static tables
 * tell mapBindings which slots of a 23-slot array hold included layouts (3 to 12) and which hold
 * views found by id (13 to 22). The constructor casts the slots, passes them up and links each
 * child with setContainedBinding. Each child is local field 0 to 9, and onFieldChange turns a
 * change to field n into bit 1 << n of mDirtyFlags, while bit 10 marks a full invalidation.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each fan out to all ten
 * children, and mDirtyFlags is read and written under this object's lock.
 */
package ru.qualalio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import ru.qualalio.android.BR;

public class FragmentProfileBindingImpl extends FragmentProfileBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There is one entry per slot; only slots 1 and 2 contain include tags.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        // The header layout is included inside the slot-1 view (container), and its binding takes
        // slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"layout_profile_header"},
            new int[] {3},
            new int[] {ru.qualalio.android.R.layout.layout_profile_header});
        // Nine rows are included inside the slot-2 view (itemsContainer) and take slots 4 to 12 in
        // tag order. The seventh, item_cabinet_extended_area, lands in slot 10, which the
        // constructor casts to ItemCabinetExtendedAreaBinding for getIdentify.
        sIncludes.setIncludes(2, 
            new String[] {"item_edit_profile", "item_cabinet", "item_cabinet", "item_cabinet", "item_cabinet", "item_cabinet", "item_cabinet_extended_area", "item_cabinet", "item_cabinet"},
            new int[] {4, 5, 6, 7, 8, 9, 10, 11, 12},
            new int[] {ru.qualalio.android.R.layout.item_edit_profile, ru.qualalio.android.R.layout.item_cabinet,
            ru.qualalio.android.R.layout.item_cabinet, ru.qualalio.android.R.layout.item_cabinet,
            ru.qualalio.android.R.layout.item_cabinet, ru.qualalio.android.R.layout.item_cabinet,
            ru.qualalio.android.R.layout.item_cabinet_extended_area, ru.qualalio.android.R.layout.item_cabinet,
            ru.qualalio.android.R.layout.item_cabinet});
        // Views found by id fill slots 13 to 22; for example, R.id.balance goes to slot 14, which
        // becomes the first constructor argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ru.qualalio.android.R.id.balanceContainer, 13);
        sViewsWithIds.put(ru.qualalio.android.R.id.balance, 14);
        sViewsWithIds.put(ru.qualalio.android.R.id.balance_loading, 15);
        sViewsWithIds.put(ru.qualalio.android.R.id.kilometer_privileges_container, 16);
        sViewsWithIds.put(ru.qualalio.android.R.id.kilometer_privileges_tv, 17);
        sViewsWithIds.put(ru.qualalio.android.R.id.spaceBottomButtonsV, 18);
        sViewsWithIds.put(ru.qualalio.android.R.id.fragment_profile_contact_us_tv, 19);
        sViewsWithIds.put(ru.qualalio.android.R.id.fragment_profile_telegram_image, 20);
        sViewsWithIds.put(ru.qualalio.android.R.id.fragment_profile_whatsapp_image, 21);
        sViewsWithIds.put(ru.qualalio.android.R.id.fragment_profile_phone_image, 22);
    }

    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 matches the IncludedLayouts size, covering slots 0 to 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the local field count, one per child binding, matching cases 0 to 9 of
        // onFieldChange. Arguments follow the parent's field order, not slot order, so feedback
        // takes slot 9 while news takes slot 11.
        super(bindingComponent, root, 10
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (com.pnikosis.materialishprogress.ProgressWheel) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (ru.qualalio.android.databinding.ItemEditProfileBinding) bindings[4]
            , (ru.qualalio.android.databinding.ItemCabinetBinding) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (ru.qualalio.android.databinding.ItemCabinetExtendedAreaBinding) bindings[10]
            , (ru.qualalio.android.databinding.ItemCabinetBinding) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (ru.qualalio.android.databinding.ItemCabinetBinding) bindings[11]
            , (ru.qualalio.android.databinding.ItemCabinetBinding) bindings[5]
            , (ru.qualalio.android.databinding.ItemCabinetBinding) bindings[12]
            , (ru.qualalio.android.databinding.LayoutProfileHeaderBinding) bindings[3]
            , (ru.qualalio.android.databinding.ItemCabinetBinding) bindings[7]
            , (android.widget.Space) bindings[18]
            , (ru.qualalio.android.databinding.ItemCabinetBinding) bindings[6]
            );
        // Slots 0 to 2 are reached by tag rather than id, so their tags are cleared here; views
        // from sViewsWithIds need no such step.
        this.container.setTag(null);
        // Links each child to this binding, so a rebind the child requests is routed through this
        // binding rather than scheduled on its own.
        setContainedBinding(this.editProfile);
        setContainedBinding(this.feedback);
        this.fragmentProfileRootFl.setTag(null);
        setContainedBinding(this.getIdentify);
        setContainedBinding(this.issuanceOrders);
        this.itemsContainer.setTag(null);
        setContainedBinding(this.news);
        setContainedBinding(this.onlinePayment);
        setContainedBinding(this.profileEvaulateApp);
        setContainedBinding(this.profileHeader);
        setContainedBinding(this.requestDelivery);
        setContainedBinding(this.templates);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Runs after every child is linked, so the rebind requests the children make during
        // invalidateAll go through this binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. It replaces the initial all-ones value and any
                // pending child bits; for example, 0x5 becomes 0x400, since a full rebind covers
                // them.
                mDirtyFlags = 0x400L;
        }
        // Each child is invalidated as well, so the next executeBindings has work in every
        // included layout.
        profileHeader.invalidateAll();
        editProfile.invalidateAll();
        onlinePayment.invalidateAll();
        templates.invalidateAll();
        requestDelivery.invalidateAll();
        issuanceOrders.invalidateAll();
        feedback.invalidateAll();
        getIdentify.invalidateAll();
        news.invalidateAll();
        profileEvaulateApp.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock, which is released before the children are asked.
        // The first child with pending work ends the search.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (profileHeader.hasPendingBindings()) {
            return true;
        }
        if (editProfile.hasPendingBindings()) {
            return true;
        }
        if (onlinePayment.hasPendingBindings()) {
            return true;
        }
        if (templates.hasPendingBindings()) {
            return true;
        }
        if (requestDelivery.hasPendingBindings()) {
            return true;
        }
        if (issuanceOrders.hasPendingBindings()) {
            return true;
        }
        if (feedback.hasPendingBindings()) {
            return true;
        }
        if (getIdentify.hasPendingBindings()) {
            return true;
        }
        if (news.hasPendingBindings()) {
            return true;
        }
        if (profileEvaulateApp.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing, since the flag map has no bit for a variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner to every included binding so they all follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        profileHeader.setLifecycleOwner(lifecycleOwner);
        editProfile.setLifecycleOwner(lifecycleOwner);
        onlinePayment.setLifecycleOwner(lifecycleOwner);
        templates.setLifecycleOwner(lifecycleOwner);
        requestDelivery.setLifecycleOwner(lifecycleOwner);
        issuanceOrders.setLifecycleOwner(lifecycleOwner);
        feedback.setLifecycleOwner(lifecycleOwner);
        getIdentify.setLifecycleOwner(lifecycleOwner);
        news.setLifecycleOwner(lifecycleOwner);
        profileEvaulateApp.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the local field index a child was registered under. This order (news is 0,
        // profileHeader is 7) differs from the call order used elsewhere, so the flag map is the
        // reference. Ids outside 0 to 9 return false.
        switch (localFieldId) {
            case 0 :
                return onChangeNews((ru.qualalio.android.databinding.ItemCabinetBinding) object, fieldId);
            case 1 :
                return onChangeEditProfile((ru.qualalio.android.databinding.ItemEditProfileBinding) object, fieldId);
            case 2 :
                return onChangeTemplates((ru.qualalio.android.databinding.ItemCabinetBinding) object, fieldId);
            case 3 :
                return onChangeIssuanceOrders((ru.qualalio.android.databinding.ItemCabinetBinding) object, fieldId);
            case 4 :
                return onChangeOnlinePayment((ru.qualalio.android.databinding.ItemCabinetBinding) object, fieldId);
            case 5 :
                return onChangeGetIdentify((ru.qualalio.android.databinding.ItemCabinetExtendedAreaBinding) object, fieldId);
            case 6 :
                return onChangeProfileEvaulateApp((ru.qualalio.android.databinding.ItemCabinetBinding) object, fieldId);
            case 7 :
                return onChangeProfileHeader((ru.qualalio.android.databinding.LayoutProfileHeaderBinding) object, fieldId);
            case 8 :
                return onChangeFeedback((ru.qualalio.android.databinding.ItemCabinetBinding) object, fieldId);
            case 9 :
                return onChangeRequestDelivery((ru.qualalio.android.databinding.ItemCabinetBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) sets the bit and returns true; any other field id
     * leaves the flags alone and returns false. The other onChange methods repeat this pattern
     * with their own bit.
     */
    private boolean onChangeNews(ru.qualalio.android.databinding.ItemCabinetBinding ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEditProfile(ru.qualalio.android.databinding.ItemEditProfileBinding ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTemplates(ru.qualalio.android.databinding.ItemCabinetBinding ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIssuanceOrders(ru.qualalio.android.databinding.ItemCabinetBinding ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeOnlinePayment(ru.qualalio.android.databinding.ItemCabinetBinding ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * This is the only handler taking the extended-area type, matching the cast in case 5.
     */
    private boolean onChangeGetIdentify(ru.qualalio.android.databinding.ItemCabinetExtendedAreaBinding ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeProfileEvaulateApp(ru.qualalio.android.databinding.ItemCabinetBinding ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x80 is 1 << 7, the local field index of profileHeader.
     */
    private boolean onChangeProfileHeader(ru.qualalio.android.databinding.LayoutProfileHeaderBinding ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFeedback(ru.qualalio.android.databinding.ItemCabinetBinding ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRequestDelivery(ru.qualalio.android.databinding.ItemCabinetBinding ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change that arrives meanwhile sets
            // its bit again and is not lost.
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings in a fixed order, with the header first.
        executeBindingsOn(profileHeader);
        executeBindingsOn(editProfile);
        executeBindingsOn(onlinePayment);
        executeBindingsOn(templates);
        executeBindingsOn(requestDelivery);
        executeBindingsOn(issuanceOrders);
        executeBindingsOn(feedback);
        executeBindingsOn(getIdentify);
        executeBindingsOn(news);
        executeBindingsOn(profileEvaulateApp);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): news
        flag 1 (0x2L): editProfile
        flag 2 (0x4L): templates
        flag 3 (0x8L): issuanceOrders
        flag 4 (0x10L): onlinePayment
        flag 5 (0x20L): getIdentify
        flag 6 (0x40L): profileEvaulateApp
        flag 7 (0x80L): profileHeader
        flag 8 (0x100L): feedback
        flag 9 (0x200L): requestDelivery
        flag 10 (0x400L): invalidateAll
    flag mapping end*/
}
