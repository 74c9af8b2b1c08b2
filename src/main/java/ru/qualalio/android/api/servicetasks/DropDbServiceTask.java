/*
 * Clears the local database with DatabaseHelper.clear(false) on the service side and always
 * reports success. Unlike DropDbRefreshMyCargosServiceTask, it requests no refresh.
 */
package ru.qualalio.android.api.servicetasks;

import android.os.Bundle;

import by.soldeto.servicetask.data.ServiceTaskResult;

import ru.qualalio.android.db.helper.DatabaseHelper;

public class DropDbServiceTask extends BaseServiceTask {

    public static final String TAG = "DropDbServiceTask";

    @Override
    public ServiceTaskResult asyncWorkServiceSide(Bundle data) {
        DatabaseHelper db = DatabaseHelper.get(getContext());
        db.clear(false);
        return ServiceTaskResult.success();
    }
}
