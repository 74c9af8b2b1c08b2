/*
 * Watches the cargo name search field of FragmentCalculatorFullCargos. After each edit it switches
 * the screen between an idle state (empty text) and a search state. For non-empty text it requests
 * matching cargo names over the network and shows them only if the field still holds the same
 * text. It reads the fragment's binding, activity, adapter and loadingWheel directly, so these
 * must be set before any text changes.
 */
package ru.qualalio.android.fragment.calculator.main;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import ru.qualalio.android.R;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.network.service.NetworkServiceV2_1;
import watcher.TextWatcherAdapter;

class FragmentCalculatorFullCargos$8 extends TextWatcherAdapter {

    public final FragmentCalculatorFullCargos fragment;

    public FragmentCalculatorFullCargos$8(FragmentCalculatorFullCargos fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressLint({"CheckResult"})
    public void afterTextChanged(Editable s) {
        final String searchString = fragment.binding.nominationEditText.getText().toString();
        // Empty text brings back the check mark, toolbar container and action bar; any text hides
        // all three.
        fragment.activity.setCheckVisibility(searchString.isEmpty() ? View.VISIBLE : View.GONE);
        fragment.activity.setToolbarContainerVisibility(searchString.isEmpty() ? View.VISIBLE : View.GONE);
        if (searchString.isEmpty()) {
            fragment.activity.showActionBar();
        } else {
            fragment.activity.hideActionBar();
        }

        // Empty text makes the search view wrap its content at the bottom; otherwise it fills the
        // parent from the top. New params replace any margins set before.
        int layoutHeight = searchString.isEmpty() ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        int layoutGravity = searchString.isEmpty() ? Gravity.BOTTOM : Gravity.TOP;
        fragment.binding.nominationView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutHeight, layoutGravity));

        fragment.binding.clearButton.setVisibility(searchString.isEmpty() ? View.GONE : View.VISIBLE);
        fragment.binding.nominationRecyclerView.setVisibility(searchString.isEmpty() ? View.GONE : View.VISIBLE);
        // These two are set the same way whatever the text is.
        fragment.binding.nominationAction.setVisibility(View.GONE);
        fragment.binding.closeTextView.setVisibility(View.VISIBLE);
        // A request goes out on every edit of non-empty text, so replies can arrive out of order;
        // handleCargoNames filters them.
        if (searchString.length() >= 1) {
            NetworkServiceV2_1.with(fragment.getActivity()).api()
                    .getCargoNameList(fragment.getCargoParams(searchString))
                    .compose(RxUtils.ui())
                    .subscribe(cargoNames -> handleCargoNames(searchString, cargoNames),
                            error -> handleLoadError(error));

        } else {
            // Clearing the text empties the list without a request; any reply still pending is
            // dropped later, because its search text no longer matches the empty field.
            fragment.findCargoNominationAdapter.clearCargoNameList();
        }
    }

    void handleCargoNames(String searchString, List rxData) throws Exception {
        // Results for text that is no longer in the field are dropped.
        if (!searchString.equals(fragment.binding.nominationEditText.getText().toString())) {
            return;
        }
        fragment.findCargoNominationAdapter.setCargoNameList(rxData, searchString);
    }

    /**
     * Nothing in this watcher shows the wheel. Errors are not checked against the current text, so
     * a failed stale request still shows the toast.
     */
    void handleLoadError(Throwable t) throws Exception {
        fragment.loadingWheel.dismiss();
        fragment.showToast(R.string.cant_load_cargo_content);
    }
}
