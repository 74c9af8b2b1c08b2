/*
 * Declares the binding type for the item_cashback_privileges layout, which exposes its percent and
 * sum text views. The static bind and inflate helpers all end in ViewDataBinding.bind or
 * inflateInternal with that layout id and cast the result. The non-deprecated overloads pass a
 * null binding component.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;

/**
 * The concrete subclass created by the binding layer supplies the views through this constructor.
 */
public abstract class ItemCashbackPrivilegesBinding extends ViewDataBinding {

    public final TextView percent;
    public final TextView sum;

    public ItemCashbackPrivilegesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView percent
        , TextView sum
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.percent = percent;
        this.sum = sum;
    }

    /**
     * Goes through the deprecated overload with a null component, which binds an already inflated
     * view tree of this layout.
     */
    public static ItemCashbackPrivilegesBinding bind(View rootView) {
        return bind(rootView, null);
    }

    
    /**
     * Inflates without a parent and without attaching, through the deprecated Object overload with
     * a null component.
     */
    public static ItemCashbackPrivilegesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null);
    }
    
    @Deprecated
    public static ItemCashbackPrivilegesBinding bind(View rootView, Object bindingComponent)
    {return (ItemCashbackPrivilegesBinding)bind(bindingComponent, rootView, R.layout.item_cashback_privileges);
        }
    
    @Deprecated
    public static ItemCashbackPrivilegesBinding inflate(LayoutInflater inflater,
    ViewGroup root, boolean attachToRoot, Object bindingComponent )
    {return (ItemCashbackPrivilegesBinding)inflateInternal(inflater, R.layout.item_cashback_privileges, root,
                    attachToRoot, bindingComponent);
            }
    
    @Deprecated
    public static ItemCashbackPrivilegesBinding inflate(LayoutInflater inflater,
    Object bindingComponent)
    {
        return (ItemCashbackPrivilegesBinding)  inflateInternal(inflater, R.layout.item_cashback_privileges,null,false,bindingComponent);
    }
    /**
     * Lets the caller choose a parent for layout parameters and decide whether to attach. It
     * passes a null binding component.
     */
    public static ItemCashbackPrivilegesBinding inflate(LayoutInflater inflater,
                                                        ViewGroup root,boolean attachToRoot){
        return inflate(inflater,root,attachToRoot,null);
    }
}
