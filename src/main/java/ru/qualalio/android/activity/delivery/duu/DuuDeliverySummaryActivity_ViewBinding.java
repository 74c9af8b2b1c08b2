/*
 * Binds the summary screen's views and two click handlers onto a DuuDeliverySummaryActivity with
 * ButterKnife, then releases them again. The constructor looks up each view by resource id under a
 * root view and stores it in a field of the activity. It attaches debounced click listeners that
 * call back into the activity for the continue button and the back area. unbind() reverses this:
 * it nulls every field it set, detaches both listeners and drops its own reference to the
 * activity. unbind() must follow construction and may run only once, because the instance keeps
 * the two clickable views and uses a null target to mark that it is cleared.
 */
package ru.qualalio.android.activity.delivery.duu;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.qualalio.android.R;

/**
 * Writes straight into the activity's fields, so those fields must be visible to this class from
 * the same package.
 */
public class DuuDeliverySummaryActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind(); a null value means the bindings are already
     * cleared.
     */
    private DuuDeliverySummaryActivity target;
    /**
     * Holds the continue button only so that unbind() can detach its click listener, since the
     * activity field is cleared before that step.
     */
    private View continueButtonView;
    /**
     * The back area has no matching field in the activity and is kept here only for removing its
     * listener.
     */
    private View backView;

    /**
     * Uses the window's decor view as the search root, so the content view must already be set
     * when this runs, or every required lookup fails.
     */
    public DuuDeliverySummaryActivity_ViewBinding(DuuDeliverySummaryActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * Each lookup goes through findRequiredView, which fails with a message naming the field when
     * the id is absent under source. castView also fails, with the same description, if the view
     * is not of the expected class.
     */
    public DuuDeliverySummaryActivity_ViewBinding(final DuuDeliverySummaryActivity target, View source) {
        this.target = target;

        // Containers are cast to ConstraintLayout, so the layout must declare that exact widget
        // type for these ids.
        target.paramsContainer = Utils.castView(Utils.findRequiredView(source, R.id.activityDeliverySummaryParamsContainerCl, "field 'paramsContainer'"), R.id.activityDeliverySummaryParamsContainerCl, "field 'paramsContainer'", ConstraintLayout.class);
        target.paramsDepartmentName = Utils.castView(Utils.findRequiredView(source, R.id.activityDeliverySummaryParamsDepartmentName, "field 'paramsDepartmentName'"), R.id.activityDeliverySummaryParamsDepartmentName, "field 'paramsDepartmentName'", TextView.class);
        target.paramsAddressLabel = Utils.castView(Utils.findRequiredView(source, R.id.activityDeliverySummaryParamsAddressLabel, "field 'paramsAddressLabel'"), R.id.activityDeliverySummaryParamsAddressLabel, "field 'paramsAddressLabel'", TextView.class);
        target.paramsAddress = Utils.castView(Utils.findRequiredView(source, R.id.activityDeliverySummaryParamsAddress, "field 'paramsAddress'"), R.id.activityDeliverySummaryParamsAddress, "field 'paramsAddress'", TextView.class);
        // The divider is stored as a plain View with no cast, so any widget type is accepted at
        // this id.
        target.paramsDivider = Utils.findRequiredView(source, R.id.activityDeliverySummaryParamsDivider, "field 'paramsDivider'");
        target.paramsServicesHint = Utils.castView(Utils.findRequiredView(source, R.id.activityDeliverySummaryParamsServicesHint, "field 'paramsServicesHint'"), R.id.activityDeliverySummaryParamsServicesHint, "field 'paramsServicesHint'", TextView.class);
        target.paramsDeliveryServices = Utils.castView(Utils.findRequiredView(source, R.id.activityDeliverySummaryParamsDeliveryServices, "field 'paramsDeliveryServices'"), R.id.activityDeliverySummaryParamsDeliveryServices, "field 'paramsDeliveryServices'", TextView.class);
        target.activityDeliverySummaryPayerNameTv = Utils.castView(Utils.findRequiredView(source, R.id.activityDeliverySummaryPayerNameTv, "field 'activityDeliverySummaryPayerNameTv'"), R.id.activityDeliverySummaryPayerNameTv, "field 'activityDeliverySummaryPayerNameTv'", TextView.class);
        target.orderAuthor = Utils.castView(Utils.findRequiredView(source, R.id.activityDeliverySummaryOrderAuthor, "field 'orderAuthor'"), R.id.activityDeliverySummaryOrderAuthor, "field 'orderAuthor'", TextView.class);
        target.orderAuthorHint = Utils.castView(Utils.findRequiredView(source, R.id.activityDeliverySummaryOrderAuthorHint, "field 'orderAuthorHint'"), R.id.activityDeliverySummaryOrderAuthorHint, "field 'orderAuthorHint'", TextView.class);
        target.activityDeliverySummaryDateTv = Utils.castView(Utils.findRequiredView(source, R.id.activityDeliverySummaryDateTv, "field 'activityDeliverySummaryDateTv'"), R.id.activityDeliverySummaryDateTv, "field 'activityDeliverySummaryDateTv'", TextView.class);
        target.dateHint = Utils.castView(Utils.findRequiredView(source, R.id.activityDeliverySummaryDateHintTv, "field 'dateHint'"), R.id.activityDeliverySummaryDateHintTv, "field 'dateHint'", TextView.class);
        target.activityDeliverySummaryPriceTv = Utils.castView(Utils.findRequiredView(source, R.id.activityDeliverySummaryPriceTv, "field 'activityDeliverySummaryPriceTv'"), R.id.activityDeliverySummaryPriceTv, "field 'activityDeliverySummaryPriceTv'", TextView.class);
        // The detail button and the progress indicator are also stored as plain Views, with no
        // type check.
        target.activityDeliverySummaryDetailBtn = Utils.findRequiredView(source, R.id.activityDeliverySummaryDetailBtn, "field 'activityDeliverySummaryDetailBtn'");
        target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
        target.activityDeliverySummaryPayerFillerContainerCl = Utils.castView(Utils.findRequiredView(source, R.id.activityDeliverySummaryPayerFillerContainerCl, "field 'activityDeliverySummaryPayerFillerContainerCl'"), R.id.activityDeliverySummaryPayerFillerContainerCl, "field 'activityDeliverySummaryPayerFillerContainerCl'", ConstraintLayout.class);
        target.activityDeliverySummaryPriceContainerCl = Utils.castView(Utils.findRequiredView(source, R.id.activityDeliverySummaryPriceContainerCl, "field 'activityDeliverySummaryPriceContainerCl'"), R.id.activityDeliverySummaryPriceContainerCl, "field 'activityDeliverySummaryPriceContainerCl'", ConstraintLayout.class);
        target.recipientContainer = Utils.castView(Utils.findRequiredView(source, R.id.activityDeliverySummaryRecipientContainerCl, "field 'recipientContainer'"), R.id.activityDeliverySummaryRecipientContainerCl, "field 'recipientContainer'", ConstraintLayout.class);
        target.recipientContainerTitle = Utils.castView(Utils.findRequiredView(source, R.id.activityDeliverySummaryRecipientContainerTitleTv, "field 'recipientContainerTitle'"), R.id.activityDeliverySummaryRecipientContainerTitleTv, "field 'recipientContainerTitle'", TextView.class);
        target.recipientProcurationHint = Utils.castView(Utils.findRequiredView(source, R.id.activityDeliverySummaryRecipientContainerProcurationHint, "field 'recipientProcurationHint'"), R.id.activityDeliverySummaryRecipientContainerProcurationHint, "field 'recipientProcurationHint'", TextView.class);
        target.recipientName = Utils.castView(Utils.findRequiredView(source, R.id.activityDeliverySummaryRecipientName, "field 'recipientName'"), R.id.activityDeliverySummaryRecipientName, "field 'recipientName'", TextView.class);
        target.recipientINN = Utils.castView(Utils.findRequiredView(source, R.id.activityDeliverySummaryRecipientINN, "field 'recipientINN'"), R.id.activityDeliverySummaryRecipientINN, "field 'recipientINN'", TextView.class);
        target.recipientKPP = Utils.castView(Utils.findRequiredView(source, R.id.activityDeliverySummaryRecipientKPP, "field 'recipientKPP'"), R.id.activityDeliverySummaryRecipientKPP, "field 'recipientKPP'", TextView.class);
        target.recipientContactName = Utils.castView(Utils.findRequiredView(source, R.id.activityDeliverySummaryRecipientContactName, "field 'recipientContactName'"), R.id.activityDeliverySummaryRecipientContactName, "field 'recipientContactName'", TextView.class);
        target.recipientPhone = Utils.castView(Utils.findRequiredView(source, R.id.activityDeliverySummaryRecipientPhoneTv, "field 'recipientPhone'"), R.id.activityDeliverySummaryRecipientPhoneTv, "field 'recipientPhone'", TextView.class);
        target.recipientDocumentName = Utils.castView(Utils.findRequiredView(source, R.id.activityDeliverySummaryRecipientDocumentName, "field 'recipientDocumentName'"), R.id.activityDeliverySummaryRecipientDocumentName, "field 'recipientDocumentName'", TextView.class);
        target.recipientDocumentNumber = Utils.castView(Utils.findRequiredView(source, R.id.activityDeliverySummaryRecipientDocumentNumber, "field 'recipientDocumentNumber'"), R.id.activityDeliverySummaryRecipientDocumentNumber, "field 'recipientDocumentNumber'", TextView.class);
        // A single lookup serves both the continueButton field and the click handler, so its
        // description names both the field and the method.
        View view = Utils.findRequiredView(source, R.id.continue_button, "field 'continueButton' and method 'onContinueClick'");
        // The view found above is cast to TextView for the field, while the untyped reference is
        // kept for the listener.
        target.continueButton = Utils.castView(view, R.id.continue_button, "field 'continueButton'", TextView.class);
        // Kept so that unbind() can still reach the view after target.continueButton has been set
        // to null.
        continueButtonView = view;
        // The debouncing listener drops quick repeat taps, so rapid double taps do not start the
        // continue action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls onContinueClick with no arguments; the clicked view is not passed on.
                target.onContinueClick();
            }
        });
        target.procurotoryText = Utils.castView(Utils.findRequiredView(source, R.id.activityDeliverySummaryProcurotoryText, "field 'procurotoryText'"), R.id.activityDeliverySummaryProcurotoryText, "field 'procurotoryText'", TextView.class);
        // Uses an id in a different naming style from the others, but lookup works the same way;
        // the view is stored untyped.
        target.detailButtonTextView = Utils.findRequiredView(source, R.id.show_detail_calculation_text, "field 'detailButtonTextView'");

        target.activityDeliverySummaryTitleTv = Utils.castView(Utils.findRequiredView(source, R.id.activityDeliverySummaryTitleTv, "field 'activityDeliverySummaryTitleTv'"), R.id.activityDeliverySummaryTitleTv, "field 'activityDeliverySummaryTitleTv'", TextView.class);

        // The loading indicator must be a ProgressBar; any other widget at this id makes castView
        // fail.
        target.continueLoading = Utils.castView(Utils.findRequiredView(source, R.id.continue_loading, "field 'continueLoading'"), R.id.continue_loading, "field 'continueLoading'", ProgressBar.class);
        target.priceHint = Utils.castView(Utils.findRequiredView(source, R.id.priceHint, "field 'priceHint'"), R.id.priceHint, "field 'priceHint'", TextView.class);
        target.activityDeliverySummaryShowDetailCalculationArrowIv = Utils.castView(Utils.findRequiredView(source, R.id.activityDeliverySummaryShowDetailCalculationArrowIv, "field 'activityDeliverySummaryShowDetailCalculationArrowIv'"), R.id.activityDeliverySummaryShowDetailCalculationArrowIv, "field 'activityDeliverySummaryShowDetailCalculationArrowIv'", ImageView.class);
        // Reuses the local variable; this view is bound only for its click and is never assigned
        // to an activity field.
        view = Utils.findRequiredView(source, R.id.activityDeliverySummaryBackFl, "method 'onBackPressed'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Sends taps on the back area into the activity's own onBackPressed, so a tap
                // behaves like the system back action.
                target.onBackPressed();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target into a local first, so the field can be cleared before the views are
        // released.
        DuuDeliverySummaryActivity target = this.target;
        // A second call to unbind() ends here with an exception instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first means any later call fails the check above.
        this.target = null;

        // Nulls each field set in the constructor, so the activity stops holding views once it is
        // unbound.
        target.paramsContainer = null;
        target.paramsDepartmentName = null;
        target.paramsAddressLabel = null;
        target.paramsAddress = null;
        target.paramsDivider = null;
        target.paramsServicesHint = null;
        target.paramsDeliveryServices = null;
        target.activityDeliverySummaryPayerNameTv = null;
        target.orderAuthor = null;
        target.orderAuthorHint = null;
        target.activityDeliverySummaryDateTv = null;
        target.dateHint = null;
        target.activityDeliverySummaryPriceTv = null;
        target.activityDeliverySummaryDetailBtn = null;
        target.progress = null;
        target.activityDeliverySummaryPayerFillerContainerCl = null;
        target.activityDeliverySummaryPriceContainerCl = null;
        target.recipientContainer = null;
        target.recipientContainerTitle = null;
        target.recipientProcurationHint = null;
        target.recipientName = null;
        target.recipientINN = null;
        target.recipientKPP = null;
        target.recipientContactName = null;
        target.recipientPhone = null;
        target.recipientDocumentName = null;
        target.recipientDocumentNumber = null;
        target.continueButton = null;
        target.procurotoryText = null;
        target.detailButtonTextView = null;
        target.activityDeliverySummaryTitleTv = null;
        target.continueLoading = null;
        target.priceHint = null;
        target.activityDeliverySummaryShowDetailCalculationArrowIv = null;

        // Removing the listeners breaks the link from the views back to the activity through the
        // anonymous listener classes, which capture target.
        continueButtonView.setOnClickListener(null);
        continueButtonView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
