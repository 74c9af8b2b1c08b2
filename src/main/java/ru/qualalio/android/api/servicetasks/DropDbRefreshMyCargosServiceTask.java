/*
 * Clears the local database through DatabaseHelper.clear(false), then calls
 * FragmentMyCargosActiveArchive.refresh, and always reports success. The clear finishes before the
 * refresh is requested.
 */
package ru.qualalio.android.api.servicetasks;

import android.os.Bundle;

import by.soldeto.servicetask.data.ServiceTaskResult;

import ru.qualalio.android.db.helper.DatabaseHelper;
import ru.qualalio.android.fragment.main.FragmentMyCargosActiveArchive;

public class DropDbRefreshMyCargosServiceTask extends BaseServiceTask {

    public static final String TAG = "DropDbRefreshMyCargosServiceTask";

    @Override
    public ServiceTaskResult asyncWorkServiceSide(Bundle data) {
        DatabaseHelper db = DatabaseHelper.get(getContext());
        db.clear(false);
        FragmentMyCargosActiveArchive.refresh(getContext());
        return ServiceTaskResult.success();
    }
}
