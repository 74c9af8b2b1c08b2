/*
 * Binds one cargo place entry, a CargoAdapter.Item, to its row views and copies the user's edits
 * back into it. setItem and the item's property-change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes a snapshot of those bits, reads just the getters
 * the bits call for, and pushes text, visibility, rotation and background to the views. Five
 * inverse listeners, attached on the first full bind, send the text of the height, weight, length,
 * places and width fields back through the matching item setters. Every flag access holds the
 * binding's own monitor.
 */
package ru.qualalio.android.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import ru.qualalio.android.R;

public class ItemCargoPlaceBindingImpl extends ItemCargoPlaceBinding  {

    /**
     * No layouts are included, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 13 to 22 hold views that have ids but no binding expressions. mapBindings finds the
     * views in slots 0 to 12 through their layout tags instead.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_container, 13);
        sViewsWithIds.put(R.id.top_divider, 14);
        sViewsWithIds.put(R.id.delete_place_button, 15);
        sViewsWithIds.put(R.id.place_number, 16);
        sViewsWithIds.put(R.id.error, 17);
        sViewsWithIds.put(R.id.middle_divider, 18);
        sViewsWithIds.put(R.id.itemCargoPlaceWeightUnderline, 19);
        sViewsWithIds.put(R.id.itemCargoPlaceWeightTextLayout, 20);
        sViewsWithIds.put(R.id.equals_places_hint, 21);
        sViewsWithIds.put(R.id.bottom_divider, 22);
    }
    // views
    private final LinearLayout mboundView0;
    /**
     * Inner container whose visibility follows item.expanded: VISIBLE when expanded, GONE when
     * collapsed.
     */
    private final LinearLayout mboundView5;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener heightandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Takes the height field's current text and stores it through item.setHeight. If no item
        // is bound yet, the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of item.height: item.setHeight(text)
            java.lang.String item_height = TextViewBindingAdapter.getTextString(height);
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            ru.qualalio.android.adapter.recyclerview.CargoAdapter.Item item = mItem;

            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                item.setHeight(((java.lang.String) item_height));
            }
        }
    };
    private androidx.databinding.InverseBindingListener itemCargoPlaceWeightandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same write-back for the weight field into item.setWeight, skipped while mItem is null.
        @Override
        public void onChange() {
            // Inverse of item.weight: item.setWeight(text)
            java.lang.String item_weight = TextViewBindingAdapter.getTextString(itemCargoPlaceWeight);
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            ru.qualalio.android.adapter.recyclerview.CargoAdapter.Item item = mItem;

            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                item.setWeight(((java.lang.String) item_weight));
            }
        }
    };
    private androidx.databinding.InverseBindingListener lengthandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same write-back for the length field into item.setLength, skipped while mItem is null.
        @Override
        public void onChange() {
            // Inverse of item.length: item.setLength(text)
            java.lang.String item_length = TextViewBindingAdapter.getTextString(length);
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            ru.qualalio.android.adapter.recyclerview.CargoAdapter.Item item = mItem;

            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                item.setLength(((java.lang.String) item_length));
            }
        }
    };
    private androidx.databinding.InverseBindingListener placesandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same write-back for the editable places field into item.setPlaces, skipped while mItem
        // is null.
        @Override
        public void onChange() {
            // Inverse of item.places: item.setPlaces(text)
            java.lang.String item_places = TextViewBindingAdapter.getTextString(places);
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            ru.qualalio.android.adapter.recyclerview.CargoAdapter.Item item = mItem;

            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                item.setPlaces(((java.lang.String) item_places));
            }
        }
    };
    private androidx.databinding.InverseBindingListener widthandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same write-back for the width field into item.setWidth, skipped while mItem is null.
        @Override
        public void onChange() {
            // Inverse of item.width: item.setWidth(text)
            java.lang.String item_width = TextViewBindingAdapter.getTextString(width);
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            ru.qualalio.android.adapter.recyclerview.CargoAdapter.Item item = mItem;

            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                item.setWidth(((java.lang.String) item_width));
            }
        }
    };
    // End Inverse Binding Event Handlers

    public ItemCargoPlaceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree into a 23-slot array before the private constructor
        // casts each slot. That array holds the 13 tagged views plus the 10 ids listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ItemCargoPlaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Slot 0 is the item, which setItem
        // registers.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[17]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[8]
            , (android.widget.EditText) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (android.view.View) bindings[19]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[6]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.EditText) bindings[10]
            , (android.view.View) bindings[9]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[7]
            );
        // Clears the tags the binding layer put on bound views so that those tags are free again.
        // The root receives its own binding tag through setRootTag.
        this.arrow.setTag(null);
        this.height.setTag(null);
        this.itemCargoPlaceWeight.setTag(null);
        this.length.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.placeCount.setTag(null);
        this.placeCountContainer.setTag(null);
        this.placeParams.setTag(null);
        this.places.setTag(null);
        this.volume.setTag(null);
        this.volumeUnderline.setTag(null);
        this.width.setTag(null);
        setRootTag(root);
        // The first bind runs every block in executeBindings. That includes attaching the text
        // watchers and setting the text colours.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x800 alone is enough, because every mask tested in
                // executeBindings contains 0x800, so it forces every read and every view update.
                mDirtyFlags = 0x800L;
        }
        // Schedules executeBindings; it does not run it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is still owed. This includes the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 6 is the item. Any other id leaves the binding unchanged and is reported
        // with false.
        if (6 == variableId) {
            setItem((ru.qualalio.android.adapter.recyclerview.CargoAdapter.Item) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(ru.qualalio.android.adapter.recyclerview.CargoAdapter.Item Item) {
        // Registers the new item as local field 0 so its property changes arrive in onFieldChange.
        // Any previous item at that slot is no longer observed.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 alone triggers every item read in executeBindings, because every read mask
            // includes 0x1.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0, the item from setItem, is the only observed field, so any other id
            // returns false.
            case 0 :
                return onChangeItem((ru.qualalio.android.adapter.recyclerview.CargoAdapter.Item) object, fieldId);
        }
        return false;
    }
    /**
     * Gives each observed property its own dirty bit: whole item 0x1, cargoSummary 0x2, expanded
     * 0x4, oversize 0x8, empty 0x10, places 0x20, length 0x40, width 0x80, height 0x100, volume
     * 0x200, weight 0x400. Bit 0x800 belongs to invalidateAll. A true result makes the binding
     * schedule a rebind. An unknown field id returns false and causes no update.
     */
    private boolean onChangeItem(ru.qualalio.android.adapter.recyclerview.CargoAdapter.Item Item, int fieldId) {
        // whole item
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // item.cargoSummary
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // item.expanded
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // item.oversize
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // item.empty
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // item.places
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // item.length
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // item.width
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // item.height
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // item.volume
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // item.weight
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and clears them in one locked step. Changes that arrive while
        // binding is in progress set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // item
        ru.qualalio.android.adapter.recyclerview.CargoAdapter.Item item = mItem;
        // item.volume
        java.lang.String itemVolume = null;
        // item.height
        java.lang.String itemHeight = null;
        // item.weight
        java.lang.String itemWeight = null;
        // item.places
        java.lang.String itemPlaces = null;
        // item.summary
        java.lang.String itemSummary = null;
        // item.width
        java.lang.String itemWidth = null;
        // item.length
        java.lang.String itemLength = null;
        // item.emptyVolume ? R.drawable.dotted_underline : R.drawable.dotted_underline_accent
        Drawable volumeUnderlineDrawable = null;
        // !item.expanded
        boolean itemNotExpanded = false;
        // item.expanded ? 180 : 0
        int itemExpandedIntegerRotationA = 0;
        // item.expanded ? View.VISIBLE : View.GONE
        int itemExpandedViewVISIBLEViewGONE = 0;

        // 0xfff covers the 12 request bits. Bits above 0x800 are only added to this local copy, to
        // remember which side of a condition was taken.
        if ((dirtyFlags & 0xfffL) != 0) {

            // A getter is read only when the item was replaced, the bind was invalidated, or that
            // property's own bit is set. For example, 0xa01 = item 0x1 + volume 0x200 + invalidate
            // 0x800. With no item, the strings stay null and the fields show empty text.
            if ((dirtyFlags & 0xa01L) != 0) {
                    if (item != null) {
                        // read item.volume
                        itemVolume = item.getVolume();
                    }
            }
            if ((dirtyFlags & 0x901L) != 0) {
                    if (item != null) {
                        // read item.height
                        itemHeight = item.getHeight();
                    }
            }
            if ((dirtyFlags & 0xc01L) != 0) {
                    if (item != null) {
                        // read item.weight
                        itemWeight = item.getWeight();
                    }
            }
            if ((dirtyFlags & 0x821L) != 0) {
                    if (item != null) {
                        // read item.places
                        itemPlaces = item.getPlaces();
                    }
            }
            // The placeParams text comes from getCargoSummary and follows the cargoSummary bit
            // 0x2.
            if ((dirtyFlags & 0x803L) != 0) {
                    if (item != null) {
                        // read item.summary
                        itemSummary = item.getCargoSummary();
                    }
            }
            if ((dirtyFlags & 0x881L) != 0) {
                    if (item != null) {
                        // read item.width
                        itemWidth = item.getWidth();
                    }
            }
            // emptyVolume has no bit of its own, so the underline is refreshed only for a new item
            // or a full invalidate. An empty volume picks dotted_underline; otherwise
            // dotted_underline_accent is used.
            if ((dirtyFlags & 0x801L) != 0) {
                // item.emptyVolume
                boolean itemEmptyVolume = false;
                    if (item != null) {
                        // read item.emptyVolume
                        itemEmptyVolume = item.isEmptyVolume();
                    }
                if(itemEmptyVolume) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }

                    volumeUnderlineDrawable = AppCompatResources.getDrawable(volumeUnderline.getContext(),
                            itemEmptyVolume ? R.drawable.dotted_underline : R.drawable.dotted_underline_accent);
            }
            // 0x83d gathers every bit that feeds a visibility decision: item, expanded, oversize,
            // empty, places and invalidate. expanded is read once here and reused by the narrower
            // checks inside.
            if ((dirtyFlags & 0x83dL) != 0) {
                // item.expanded
                boolean itemExpanded = false;
                    if (item != null) {
                        // read item.expanded
                        itemExpanded = item.isExpanded();
                    }
                if((dirtyFlags & 0x805L) != 0) {
                    if(itemExpanded) {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x10000000L;
                    }
                }
                    // read !item.expanded
                    itemNotExpanded = !itemExpanded;
                if((dirtyFlags & 0x80dL) != 0) {
                    // For a collapsed row, 0x8000 is set so that isOversize is read below. For an
                    // expanded row that read is skipped.
                    if(itemNotExpanded) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x83dL) != 0) {
                    // In the same way, 0x200000 requests the isEmpty read only for a collapsed
                    // row.
                    if(itemNotExpanded) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                // Expanded gives the arrow a 180 rotation and makes mboundView5 VISIBLE. Collapsed
                // gives 0 and GONE.
                if((dirtyFlags & 0x805L) != 0) {
                    // read item.expanded ? View.VISIBLE : View.GONE
                    itemExpandedViewVISIBLEViewGONE = itemExpanded ? View.VISIBLE : View.GONE;
                    // read item.expanded ? 180 : 0
                    itemExpandedIntegerRotationA = itemExpanded ? 180 : 0;
                }
            }
            if ((dirtyFlags & 0x841L) != 0) {
                    if (item != null) {
                        // read item.length
                        itemLength = item.getLength();
                    }
            }
        }

        // item.isOversize()
        boolean itemIsOversize = false;
        // !item.isOversize()
        boolean itemIsOversizeInteger = false;
        // Read only for a collapsed row. Otherwise itemIsOversizeInteger stays false, so any
        // collapsed-and-not-oversize test is false without calling isOversize.
        if ((dirtyFlags & 0x8000L) != 0) {
                if (item != null) {
                    // read item.isOversize()
                    itemIsOversize = item.isOversize();
                }
                // read !item.isOversize()
                itemIsOversizeInteger = !itemIsOversize;
        }
        // !item.isEmpty()
        boolean itemIsEmptyInteger = false;
        // isEmpty is read only for a collapsed row. Otherwise itemIsEmptyInteger stays false and
        // collapsedNotEmpty below is false.
        if ((dirtyFlags & 0x200000L) != 0) {
                // item.isEmpty()
                boolean itemIsEmpty = false;
                if (item != null) {
                    // read item.isEmpty()
                    itemIsEmpty = item.isEmpty();
                }
                // read !item.isEmpty()
                itemIsEmptyInteger = !itemIsEmpty;
        }
        // !item.expanded && !item.isOversize() ? View.VISIBLE : View.INVISIBLE
        int placeParamsVisibility = 0;
        // placeParams is shown only when the row is collapsed and not oversize. Otherwise it is
        // INVISIBLE, which keeps its space. Example: a collapsed oversize row gives true && false,
        // so INVISIBLE.
        if ((dirtyFlags & 0x80dL) != 0) {
            boolean showPlaceParams = itemNotExpanded && itemIsOversizeInteger;
            if(showPlaceParams) {
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
            }
                placeParamsVisibility = showPlaceParams ? View.VISIBLE : View.INVISIBLE;
        }
        // !item.expanded && !item.isEmpty()
        boolean collapsedNotEmpty = false;
        if ((dirtyFlags & 0x83dL) != 0) {
            // Example: collapsed with isEmpty false gives true && true, so 0x800000 is set and
            // isOversize is read again below.
            collapsedNotEmpty = itemNotExpanded && itemIsEmptyInteger;
            if(collapsedNotEmpty) {
                    dirtyFlags |= 0x800000L;
            }
            else {
                    dirtyFlags |= 0x400000L;
            }
        }
        // Reads isOversize again because the read above may not have run. Example: only places
        // changed (0x20). That matches 0x83d but not 0x80d, so 0x8000 was never set, yet
        // placeCount still needs the oversize value.
        if ((dirtyFlags & 0x800000L) != 0) {
                if (item != null) {
                    // read item.isOversize()
                    itemIsOversize = item.isOversize();
                }
                // read !item.isOversize()
                itemIsOversizeInteger = !itemIsOversize;
        }
        // !item.expanded && !item.isEmpty() && !item.isOversize()
        boolean collapsedNotEmptyNotOversize = false;
        if ((dirtyFlags & 0x83dL) != 0) {
            collapsedNotEmptyNotOversize = collapsedNotEmpty && itemIsOversizeInteger;
            if(collapsedNotEmptyNotOversize) {
                    dirtyFlags |= 0x2000000L;
            }
            else {
                    dirtyFlags |= 0x1000000L;
            }
        }
        // !item.places.equals("1")
        boolean itemPlacesNotOne = false;
        // Reads places again because the earlier read runs only under mask 0x821. Example: a
        // change to expanded alone leaves itemPlaces null there. A null places value counts as not
        // "1".
        if ((dirtyFlags & 0x2000000L) != 0) {
                if (item != null) {
                    // read item.places
                    itemPlaces = item.getPlaces();
                }
                // read !item.places.equals("1")
                itemPlacesNotOne = !(itemPlaces != null && itemPlaces.equals("1"));
        }
        // place count is shown only for several places of a collapsed, non-empty, non-oversize item
        int placeCountVisibility = 0;
        // Example: a collapsed, non-empty, non-oversize row with places "3" shows
        // placeCountContainer. Places "1", or an expanded row, makes it INVISIBLE.
        if ((dirtyFlags & 0x83dL) != 0) {
            boolean showPlaceCount = collapsedNotEmptyNotOversize && itemPlacesNotOne;
            if(showPlaceCount) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
                placeCountVisibility = showPlaceCount ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x805L) != 0) {
            // View.setRotation exists only from API 11. Older builds skip the arrow rotation but
            // still toggle mboundView5.
            if(ViewDataBinding.getBuildSdkInt() >= 11) {
                arrow.setRotation(itemExpandedIntegerRotationA);
            }
            this.mboundView5.setVisibility(itemExpandedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x901L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the new text has the same
            // contents. A value that came from the user's own typing is therefore not written back
            // over it.
            TextViewBindingAdapter.setText(this.height, itemHeight);
        }
        // 0x800 comes only from invalidateAll. So the black text colours and the five watchers are
        // applied on the first bind and on later full invalidations, never on ordinary property
        // changes. Each watcher routes typed text into its inverse listener above.
        if ((dirtyFlags & 0x800L) != 0) {
            this.height.setTextColor(getColorFromResource(height, R.color.black));
            TextViewBindingAdapter.setTextWatcher(this.height, null, null, null, heightandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.itemCargoPlaceWeight, null, null, null, itemCargoPlaceWeightandroidTextAttrChanged);
            this.length.setTextColor(getColorFromResource(length, R.color.black));
            TextViewBindingAdapter.setTextWatcher(this.length, null, null, null, lengthandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.places, null, null, null, placesandroidTextAttrChanged);
            this.width.setTextColor(getColorFromResource(width, R.color.black));
            TextViewBindingAdapter.setTextWatcher(this.width, null, null, null, widthandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            TextViewBindingAdapter.setText(this.itemCargoPlaceWeight, itemWeight);
        }
        if ((dirtyFlags & 0x841L) != 0) {
            TextViewBindingAdapter.setText(this.length, itemLength);
        }
        if ((dirtyFlags & 0x821L) != 0) {
            // The same places string feeds both the count label and the editable places field.
            TextViewBindingAdapter.setText(this.placeCount, itemPlaces);
            TextViewBindingAdapter.setText(this.places, itemPlaces);
        }
        if ((dirtyFlags & 0x83dL) != 0) {
            this.placeCountContainer.setVisibility(placeCountVisibility);
        }
        if ((dirtyFlags & 0x803L) != 0) {
            TextViewBindingAdapter.setText(this.placeParams, itemSummary);
        }
        if ((dirtyFlags & 0x80dL) != 0) {
            this.placeParams.setVisibility(placeParamsVisibility);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            TextViewBindingAdapter.setText(this.volume, itemVolume);
        }
        if ((dirtyFlags & 0x801L) != 0) {
            // Applies the drawable chosen from emptyVolume in the 0x801 block above.
            this.volumeUnderline.setBackground(volumeUnderlineDrawable);
        }
        if ((dirtyFlags & 0x881L) != 0) {
            TextViewBindingAdapter.setText(this.width, itemWidth);
        }
    }
}
