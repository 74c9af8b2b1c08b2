/*
 * Holds typed references to the seven views of the document-photo screen, and offers static entry
 * points that either inflate that layout or attach to a view already inflated from it. Each
 * overload without a component argument fetches DataBindingUtil's default component and forwards
 * to a deprecated overload that takes one. That overload calls the ViewDataBinding helper with
 * this layout's id and casts the result to this type. A concrete subclass supplies the views
 * through the constructor, and the final fields never change afterwards.
 */
package ru.qualalio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.qualalio.android.R;
import ru.qualalio.android.view.CustomTextView;

@SuppressWarnings("unchecked")
public abstract class FragmentExtendedPersonalAreaDocumentPhotoBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout buttonsContainer;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView informationPhoto;

    @NonNull
    public final TextView informationText;

    @NonNull
    public final CustomTextView makePhotoButton;

    @NonNull
    public final CardView roundedImageView;

    @NonNull
    public final TextView skipButton;

    /**
     * The views arrive already found in the inflated tree, in alphabetical order of field name.
     * Several parameters share a type, so a swapped argument would still compile but point a field
     * at the wrong view. _localFieldCount tells the base class how many observable fields to
     * track.
     */
    public FragmentExtendedPersonalAreaDocumentPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                               LinearLayout buttonsContainer, LinearLayout container, ImageView informationPhoto,
                                                               TextView informationText, CustomTextView makePhotoButton, CardView roundedImageView,
                                                               TextView skipButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonsContainer = buttonsContainer;
        this.container = container;
        this.informationPhoto = informationPhoto;
        this.informationText = informationText;
        this.makePhotoButton = makePhotoButton;
        this.roundedImageView = roundedImageView;
        this.skipButton = skipButton;
    }

    /**
     * The view must come from this layout, because the layout id passed further down decides which
     * binding class the base helper builds.
     */
    public static FragmentExtendedPersonalAreaDocumentPhotoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root only supplies layout parameters, and the caller adds the
     * returned binding's root view itself.
     */
    public static FragmentExtendedPersonalAreaDocumentPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                                           boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentExtendedPersonalAreaDocumentPhotoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only when the view was inflated from this layout; a view from another
        // layout yields another binding type or none.
        return (FragmentExtendedPersonalAreaDocumentPhotoBinding)bind(bindingComponent, view, R.layout.fragment_extended_personal_area_document_photo);
    }

    @Deprecated
    public static FragmentExtendedPersonalAreaDocumentPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                                           boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and binds the resulting tree, so the returned fields
        // already point at live views.
        return (FragmentExtendedPersonalAreaDocumentPhotoBinding)inflateInternal(inflater, R.layout.fragment_extended_personal_area_document_photo,
            root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so layout parameters on the layout's root element take effect only
     * once the caller adds the view to a parent.
     */
    public static FragmentExtendedPersonalAreaDocumentPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentExtendedPersonalAreaDocumentPhotoBinding inflate(@NonNull LayoutInflater inflater,
                                                                           @Nullable Object bindingComponent) {
        // The null parent and false flag give the detached inflation of the single-argument
        // overload.
        return (FragmentExtendedPersonalAreaDocumentPhotoBinding)inflateInternal(inflater, R.layout.fragment_extended_personal_area_document_photo,
            null, false, bindingComponent);
    }
}
