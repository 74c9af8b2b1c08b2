/*
 * Shows an error page for a cargo code. The action bar is titled with the code, the error text
 * fills a TextView, and a Firebase DELIVERY_ERROR event is sent with the code. The code and error
 * text are read from arguments in onCreateView and applied in onViewCreated, which runs after it.
 * Views are bound with ButterKnife in onCreateView and unbound in onDestroyView.
 */
package ru.qualalio.android.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.Map;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.firebase.FirebaseCustomEventsConstants;
import ru.qualalio.android.firebase.FirebaseEventHelper;
import ru.qualalio.android.helper.FirebaseEventDataKeys;
import ru.qualalio.android.helper.KeyboardUtil;

public class FragmentCanNotDeliveryCargo extends BaseFragment {

    /**
     * Argument keys written by newInstance(String, String) and read in onCreateView and
     * sendFireabsaseDataEvent.
     */
    public static String CODE_KEY = "CODE_KEY";
    public static String ERROR_TEXT_KEY = "ERROR_TEXT_KEY";
    @BindView(R.id.shadow)
    public View shadow;
    @BindView(R.id.error_text)
    public TextView errorText;
    public Unbinder unbinder;
    private String code;
    private String errStr;

    /**
     * Any exception is logged and swallowed, including a ClassCastException when the host is not a
     * BaseActivity. The error text is still shown in that case.
     */
    private void initActionBar(final String code) {
        try {
            ((BaseActivity) getActivity()).setActionBarTitle(code)
                    .setHomeIconColoredResId(R.drawable.zzz_arrow_left, R.color.red)
                    .setActionBarTitleTextViewColorResId(R.color.black)
                    .setActionBarColorResId(R.color.white)
                    .setStatusBarColorResId(R.color.black)
                    .setMainToolBar()
                    .showActionBar();

            setHasOptionsMenu(false);
        } catch (Exception e) {
            Log.d("ACTIONBAR", e.getMessage());
        }
    }

    @Override
    public String getFireBaseScreenName() {
        return null;
    }


    /**
     * Uses args as given. Without a CODE_KEY entry, the title and the event's code are null.
     */
    public static FragmentCanNotDeliveryCargo newInstance(Bundle args) {
        FragmentCanNotDeliveryCargo fragment = new FragmentCanNotDeliveryCargo();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the code from the arguments again instead of the code field, so getArguments must not
     * be null here.
     */
    private void sendFireabsaseDataEvent() {
        Map<String, Object> data = new HashMap<>();
        data.put(FirebaseEventDataKeys.CODE.getEventDataName(), getArguments().getString(CODE_KEY));
        FirebaseEventHelper.sendEvent(FirebaseCustomEventsConstants.DELIVERY_ERROR, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cannot_delivery_cargo, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Hides the keyboard because the previous screen may have left it open.
        KeyboardUtil.hideKeyboard(getActivity());
        if (getArguments() != null) {
            code = getArguments().getString(CODE_KEY);
            errStr = getArguments().getString(ERROR_TEXT_KEY);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. A second unbind throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // code and errStr were set in onCreateView, which runs before this callback, so both are
        // null only when there were no arguments.
        initActionBar(code);
        errorText.setText(errStr);
        sendFireabsaseDataEvent();
    }

    public static FragmentCanNotDeliveryCargo newInstance(String code, String err) {
        FragmentCanNotDeliveryCargo fragment = new FragmentCanNotDeliveryCargo();
        Bundle bundle = new Bundle();
        bundle.putString(CODE_KEY, code);
        bundle.putString(ERROR_TEXT_KEY, err);
        fragment.setArguments(bundle);
        return fragment;
    }
}
