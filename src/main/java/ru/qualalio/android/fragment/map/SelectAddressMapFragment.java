/*
 * Map fragment variant whose map ignores user interaction once its view is created.
 */
package ru.qualalio.android.fragment.map;

import android.os.Bundle;
import android.view.View;

public class SelectAddressMapFragment extends MapFragment {

    public static SelectAddressMapFragment newInstance(Bundle args) {
        SelectAddressMapFragment fragment = new SelectAddressMapFragment();

        // An empty bundle makes MapFragment hide the message and the zoom controls, since missing
        // flags read as false.
        if (args == null) {
            args = new Bundle();
        }

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setMapNonInteractive(true);
    }

    public void setMapNonInteractive(boolean isNonInteractive) {
        this.ui.map.setNoninteractive(isNonInteractive);
    }
}
