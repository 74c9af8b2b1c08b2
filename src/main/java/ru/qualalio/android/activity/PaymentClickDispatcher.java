/*
 * On each click, picks one of five actions by kind, using the stored target and argument as the
 * objects that action needs. Kinds 0 and 3 call handlers with the view. Kind 1 opens the stored
 * Uri with ACTION_VIEW. Kind 2 invokes a Function1 with true and then dismisses a dialog. Every
 * other kind sends a Pay action for a new card to the contract screen's store. A target or
 * argument of the wrong type throws ClassCastException at click time.
 */
package ru.qualalio.android.activity;

import android.net.Uri;
import android.view.View;

import ru.qualalio.android.adapter.PreviewCreateTopicFileAdapter;
import ru.qualalio.android.dialog.DialogPartiallyPayedService;
import ru.qualalio.android.network.model2.response.OCR;
import ru.qualalio.android.view.ProgressActionBarView;

// Click listener that passes the stored target and argument to the handler chosen by kind.
public final class PaymentClickDispatcher implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object argument;

    @Override
    public void onClick(final View view) {

        switch (this.kind) {
            case 0: {
                ((SelectRedirectAddressActivity) this.target).onSelectOtherDepartmentClick((OCR) this.argument, view);
                break;
            }

            case 1: {
                // Kind 1 reads only target, which must be a Uri.
                android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW);
                intent.setData((Uri) this.target);
                // setFlags replaces any existing flags. FLAG_GRANT_READ_URI_PERMISSION lets the
                // app that handles ACTION_VIEW read a content Uri it could not otherwise open.
                intent.setFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
                view.getContext().startActivity(intent);
                break;
            }

            // The callback runs before the dialog is dismissed, so it still sees the dialog
            // showing.
            case 2: {
                ((kotlin.jvm.functions.Function1) this.target).invoke(true);
                ((androidx.appcompat.app.AlertDialog) this.argument).dismiss();
                break;
            }

            case 3: {
                ProgressActionBarView.onActionClick((ProgressActionBarView) this.target, (kotlin.jvm.functions.Function1) this.argument, view);
                break;
            }

            // Every kind outside 0 to 3 ends here.
            default: {
                ru.evtatia.sdk.kassa.payments.contract.ContractFragment contract = (ru.evtatia.sdk.kassa.payments.contract.ContractFragment) this.target;
                ru.evtatia.sdk.kassa.payments.model.NewCardInfo cardInfo = (ru.evtatia.sdk.kassa.payments.model.NewCardInfo) this.argument;
                // These throw if either object is null, before the store is called; the quoted
                // strings are the names placed in the exception message.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contract, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cardInfo, "$cardInfo");
                int ignoredValue = ru.evtatia.sdk.kassa.payments.contract.ContractFragment.classLoadMarker;
                // Wraps the new card details in a Pay action and hands it to the object returned
                // by store().
                contract.store().handleAction(new ru.evtatia.sdk.kassa.payments.contract.ContractAction.Pay(cardInfo));
                break;
            }
        }
    }

    /**
     * Parameters come in (target, argument, kind) order.
     */
    public PaymentClickDispatcher(Object target, Object argument, int kind) {

        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
