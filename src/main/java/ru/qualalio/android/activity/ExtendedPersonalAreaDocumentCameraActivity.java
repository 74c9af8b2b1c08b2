/*
 * Shows a full-screen, title-less screen that hosts the document camera fragment and returns a
 * result code to the caller. The caller hands over the personal-area data through a static field,
 * not through the intent. The fragment can then read that data with getExtendedPersonalAreaData,
 * replace and save it with savePriceCalcData(data), and end the screen with setResultAndFinish.
 */
package ru.qualalio.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.IOException;

import ru.qualalio.android.R;
import ru.qualalio.android.data.models.ExtendedPersonalAreaData;
import ru.qualalio.android.fragment.FragmentExtendedPersonalAreaDocumentCamera;

public class ExtendedPersonalAreaDocumentCameraActivity extends AppCompatActivity {

    public static final int REQUEST_CODE = 6251;

    /**
     * Shared by every instance and set before launch; when it is null, both save methods write
     * nothing.
     */
    private static ExtendedPersonalAreaData extendedPersonalAreaData;

    private void hideSystemUI() {
        // Must run before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void startActivityForResult(Activity activity, ExtendedPersonalAreaData extendedPersonalAreaData) {
        Intent intent = new Intent(activity, ExtendedPersonalAreaDocumentCameraActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        ExtendedPersonalAreaDocumentCameraActivity.extendedPersonalAreaData = extendedPersonalAreaData;
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hideSystemUI();

        setContentView(R.layout.extended_personal_area_document_camera_activity);

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second camera fragment.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(
                    R.id.container,
                    FragmentExtendedPersonalAreaDocumentCamera.newInstance(this)
            , null);
            fragmentTransaction.commit();
        }
    }

    public void savePriceCalcData() {
        try {
            if (extendedPersonalAreaData != null) {
                extendedPersonalAreaData.save(this);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-null path saves the data and returns RESULT_OK, while null returns RESULT_CANCELED.
     * The intent carries no extras, so the caller sees only the code.
     */
    public void setResultAndFinish(String imagePath) {
        Intent intent = new Intent();
        if (imagePath != null) {
            savePriceCalcData();
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED, intent);
        }
        finish();
    }

    public void savePriceCalcData(ExtendedPersonalAreaData extendedPersonalAreaData) {
        ExtendedPersonalAreaDocumentCameraActivity.extendedPersonalAreaData = extendedPersonalAreaData;
        savePriceCalcData();
    }

    public ExtendedPersonalAreaData getExtendedPersonalAreaData() {
        return extendedPersonalAreaData;
    }

    @Override
    public void onBackPressed() {
        setResultAndFinish(null);
    }

}
