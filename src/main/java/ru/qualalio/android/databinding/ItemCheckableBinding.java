/*
 * Declares the binding type for the item_checkable layout, which exposes a single
 * MaterialCheckBox, cbCheck. Each bind and inflate helper resolves to ViewDataBinding.bind or
 * inflateInternal with that layout id and casts the result. The non-deprecated overloads pass a
 * null binding component.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

/**
 * The concrete subclass created by the binding layer passes cbCheck through the constructor.
 */
public abstract class ItemCheckableBinding extends ViewDataBinding {

    public final com.google.android.material.checkbox.MaterialCheckBox cbCheck;

    public ItemCheckableBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.checkbox.MaterialCheckBox cbCheck
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbCheck = cbCheck;
    }

    /**
     * Goes through the deprecated overload with a null component to bind an already inflated
     * item_checkable tree.
     */
    public static ItemCheckableBinding bind(View rootView) {
        return bind(rootView, null);
    }

    
    /**
     * Inflates without a parent and without attaching, through the Object overload with a null
     * component.
     */
    public static ItemCheckableBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null);
    }
    
    @Deprecated
    public static ItemCheckableBinding bind(View rootView, Object bindingComponent)
    {return (ItemCheckableBinding)bind(bindingComponent, rootView, R.layout.item_checkable);
        }
    
    @Deprecated
    public static ItemCheckableBinding inflate(LayoutInflater inflater,
    ViewGroup root, boolean attachToRoot, Object bindingComponent )
    {return (ItemCheckableBinding)inflateInternal(inflater, R.layout.item_checkable, root,
                    attachToRoot, bindingComponent);
            }
    
    @Deprecated
    public static ItemCheckableBinding inflate(LayoutInflater inflater,
    Object bindingComponent)
    {
        return (ItemCheckableBinding)  inflateInternal(inflater, R.layout.item_checkable,null,false,bindingComponent);
    }
    /**
     * Lets the caller pick a parent for layout parameters and decide whether to attach. It passes
     * a null binding component.
     */
    public static ItemCheckableBinding inflate(LayoutInflater inflater,
                                               ViewGroup root,boolean attachToRoot){
        return inflate(inflater,root,attachToRoot,null);
    }
}
