/*
 * Confirms a cargo's signing by showing its cargo code, with two buttons that both return to the
 * main screen. newInstance puts the code into the arguments and onCreateView reads it back, so the
 * fragment has to be built through newInstance. The MainActivity reference is set in onCreateView,
 * set again in onFragmentShow and onFragmentShowFromBackStack, and dropped in onDestroyView.
 * close() and onViewCreated both depend on it.
 */
package ru.qualalio.android.fragment.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import helpers.ActivityHelper;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.MainActivity;
import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.databinding.FragmentSmsSignSuccessBinding;
import ru.qualalio.android.helper.FormatHelper;

/**
 * Confirms that the forwarding order of a cargo was signed with the SMS code.
 */
public class FragmentSmsSuccess extends BaseFragment {

    private static final String CARGO_CODE = "CARGO_CODE";
    private static final String FIREBASE_SCREEN_NAME = "order_forwarder_success";

    private MainActivity activity;

    /**
     * The code goes into the arguments bundle rather than a field, so it survives the system
     * recreating the fragment.
     */
    public static FragmentSmsSuccess newInstance(String cargoCode) {
        Bundle args = new Bundle();
        args.putString(CARGO_CODE, cargoCode);
        FragmentSmsSuccess fragment = new FragmentSmsSuccess();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast expects the result to be a MainActivity; any other host makes it throw.
        activity = (MainActivity) BaseActivity.get(getActivity());
        FragmentSmsSignSuccessBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sms_sign_success, container, false, null);
        // getArguments() is only set when the fragment comes from newInstance; otherwise this line
        // fails.
        binding.cargoCode.setText(FormatHelper.formatTvelwedigitString(getArguments().getString(CARGO_CODE)));
        binding.closeButton.setOnClickListener(view -> close());
        binding.okButton.setOnClickListener(view -> close());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        activity.hideActionBar();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Released so the fragment keeps no activity once its view is gone; the show callbacks set
        // it again when the screen returns.
        activity = null;
        super.onDestroyView();
    }

    @Override
    public void onFragmentShow(Activity activity) {
        this.activity = (MainActivity) activity;
        ActivityHelper.onFragmentShown(activity);
    }

    @Override
    public void onFragmentShowFromBackStack(Activity activity) {
        this.activity = (MainActivity) activity;
        ActivityHelper.onFragmentShown(activity);
    }

    @Override
    public String getFireBaseScreenName() {
        return FIREBASE_SCREEN_NAME;
    }

    private void close() {
        activity.backToMainFragment();
    }
}
