/*
 * Shows the user's identity-document photo, which is kept as a Base64 string in the host
 * activity's shared ExtendedPersonalAreaData, and lets the user take or retake the photo, skip the
 * step, or continue. onAttach caches the host activity and a snapshot of its data. onViewCreated
 * decodes and shows the photo at once on the main thread. onResume starts a HandlerThread, decodes
 * the photo again there through ImageConverter and posts the bitmap back to the UI thread, and
 * onPause stops that thread. Results from other screens, matched by request code, are handed to
 * the activity to save.
 */
package ru.qualalio.android.fragment.personal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.ExtendedPersonalAreaActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.data.models.ExtendedPersonalAreaData;
import ru.qualalio.android.database.DatabaseApi;
import ru.qualalio.android.database.service.DatabaseService;
import ru.qualalio.android.databinding.FragmentExtendedPersonalAreaDocumentPhotoBinding;
import ru.qualalio.android.databinding.ViewExtendedPersonalAreaTopBinding;
import ru.qualalio.android.helper.LoadingWheel;
import ru.qualalio.android.helper.StausBarHelper;
import ru.qualalio.android.helper.TimeTracker;
import ru.qualalio.android.network.model2.response.Addresses;
import ru.qualalio.android.network.model2.response.CalculateTransportationRate;
import ru.qualalio.android.network.model2.response.Department;

public class FragmentExtendedPersonalAreaPhoto extends BaseFragment {

    private static final String FIREBASE_SCREEN_NAME = "expansion_lk_doc_photo";

    private FragmentExtendedPersonalAreaDocumentPhotoBinding binding;
    public LoadingWheel loadingWheel;
    public static final String TAG = FragmentExtendedPersonalAreaPhoto.class.getSimpleName();
    private ExtendedPersonalAreaActivity activity;
    public DatabaseApi api;
    /**
     * Stays true unless the arguments carry NEED_REQUEST. newInstance() passes an empty bundle, so
     * the field keeps this default.
     */
    public boolean needRequest = true;

    /**
     * Inflated separately from binding. Only its progress view is touched here: it gets a title
     * and status-bar padding.
     */
    public ViewExtendedPersonalAreaTopBinding ui;
    public ArrayList<CalculateTransportationRate> transportationRate;
    public  ExtendedPersonalAreaData activityPcd;

    // Поток для фонового декодирования фото документа
    private HandlerThread mBackgroundThread;
    /**
     * Non-null only between onResume and onPause. onResume creates it before posting to it, so
     * posting outside that window would hit null.
     */
    private Handler mBackgroundHandler;
    public static final String NEED_REQUEST = "NEED_REQUEST";

    /**
     * Reset in onCreate before super.onCreate runs.
     */
    private TimeTracker timeTracker = new TimeTracker();

    private void initTopContainer() {
        // Top padding equals the status bar height, so the progress view starts below the status
        // bar.
        ui.progressView.getRoot().setPadding(0, StausBarHelper.getStatusBarHeight(getContext()), 0, 0);
    }

    public FragmentExtendedPersonalAreaPhoto() {
        super();
    }

    public static FragmentExtendedPersonalAreaPhoto newInstance(boolean needRequest) {
        FragmentExtendedPersonalAreaPhoto fragmentBase = new FragmentExtendedPersonalAreaPhoto();
        Bundle args = new Bundle();
        args.putBoolean(NEED_REQUEST, needRequest);
        fragmentBase.setArguments(args);
        return fragmentBase;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any non-OK result, or an OK result with no Intent, goes straight to the base class
        // without parsing. A cancelled camera or options screen ends here.
        if (resultCode != Activity.RESULT_OK || data == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        // Each known request code selects one parser. For example, 5556 goes to
        // parsePackageOptionsActivityResult, and any code not listed falls through to the base
        // class.
        switch (requestCode) {
            case 541:
                Department department = (Department) data.getSerializableExtra("DEPARTMENT");
                if (department != null) {
                    for (Addresses address : department.getAddressesList()) {
                        // Clears the town only on addresses whose type name is "Фактический". Each
                        // level is null-checked so that addresses without a type are skipped
                        // rather than failing.
                        if (address.getAddressType() != null && address.getAddressType().getAddressType() != null && address.getAddressType().getAddressType().equals("Фактический")) {
                            address.getAddress().setTown(null);
                        }
                    }
                }
                break;

            case 5558: {
                parseIntakeOptionsActivityResult(data, activityPcd);
            }
            break;

            case 5556: {
                parsePackageOptionsActivityResult(data, activityPcd);
            }
            break;

            case 5559: {
                parseDeliveryOptionsActivityResult(data, activityPcd);
            }
            break;

            case 5555: {

                parseInsuranceActivityResult(data, activityPcd);
            }
            break; case 5557: {
                parseDocumentOptionsActivityResult(data, activityPcd);

            }
            break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }

    }

    private void parseDeliveryOptionsActivityResult(Intent data, ExtendedPersonalAreaData activityPcd) {
        // Null means the returning screen sent no data, so nothing is saved. Otherwise the
        // activity stores the returned object in place of its current data. The other parsers
        // below follow the same pattern.
        ExtendedPersonalAreaData pcd = (ExtendedPersonalAreaData) data.getParcelableExtra("priceCalculationData");

        if (pcd == null) {
            return;
        }

        activity.saveExtendedPersonalAreaData(pcd);
    }

    /**
     * Обработка результата из параметров упаковки
     *
     * @param data {@link Intent}
     */
    private void parsePackageOptionsActivityResult(Intent data, ExtendedPersonalAreaData activityPcd) {
        ExtendedPersonalAreaData pcd = (ExtendedPersonalAreaData) data.getParcelableExtra("priceCalculationData");

        if (pcd == null) {
            return;
        }

        activity.saveExtendedPersonalAreaData(pcd);
    }

    /**
     * Обработка результата из параметров забора груза
     *
     * @param data {@link Intent}
     */
    private void parseIntakeOptionsActivityResult(Intent data, ExtendedPersonalAreaData activityPcd) {
        // The intake result is read under this exact key, so the returning screen must put it
        // under the same name.
        ExtendedPersonalAreaData pcd = (ExtendedPersonalAreaData) data.getParcelableExtra("priceCalculatorData");

        if (pcd == null) {
            return;
        }

        activity.saveExtendedPersonalAreaData(pcd);
    }


    /**
     * Обработка результата из страховки
     *
     * @param data {@link Intent}
     */
    private void parseInsuranceActivityResult(Intent data, ExtendedPersonalAreaData activityPcd) {

        // The insurance screen returns its data under its own key.
        ExtendedPersonalAreaData pcd = data.getParcelableExtra("insurance_pcd");

        if (pcd == null) {
            return;
        }

        activity.saveExtendedPersonalAreaData(pcd);
    }

    private void parseDocumentOptionsActivityResult(Intent data, ExtendedPersonalAreaData activityPcd) {
        ExtendedPersonalAreaData pcd = (ExtendedPersonalAreaData) data.getParcelableExtra("priceCalculationData");

        if (pcd == null) {
            return;
        }

        activity.saveExtendedPersonalAreaData(pcd);
    }

    @Override
    public String getFireBaseScreenName() {
        return FIREBASE_SCREEN_NAME;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Requires the host to be an ExtendedPersonalAreaActivity, or the cast throws. activityPcd
        // is a snapshot taken at attach time and passed to the result parsers.
        activity = (ExtendedPersonalAreaActivity) getActivity();
        activityPcd = activity.getExtendedPersonalAreaData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        timeTracker.resetTime();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_extended_personal_area_document_photo, container, false, null);
        ui = DataBindingUtil.inflate(inflater, R.layout.view_extended_personal_area_top, container, false, null);
        loadingWheel = LoadingWheel.createLoadingWheel(getContext());

        return binding.getRoot();
    }

    @Override
    public void onPause() {

        stopBackgroundThread();
        super.onPause();
    }


    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the key is absent, needRequest keeps its field default of true.
        if (getArguments() != null && getArguments().containsKey(NEED_REQUEST)){
            needRequest = getArguments().getBoolean(NEED_REQUEST , false);
        }

        // Reads fresh data from the activity rather than activityPcd, so saves made since attach
        // are seen.
        ExtendedPersonalAreaData pcd = activity.getExtendedPersonalAreaData();

        ui.progressView.probableDateTextView.setText("Данные документа");

        api = DatabaseService.with(getContext()).api();

        if (pcd != null) {
            if (pcd.getIndividualDocumentData() != null) {
                // Decoded synchronously on the UI thread, so the photo is visible as soon as the
                // view exists. Malformed Base64 makes Base64.decode throw, and bytes that are not
                // an image make BitmapFactory return null.
                byte[] decodedString = Base64.decode(pcd.getIndividualDocumentData(), Base64.DEFAULT);

                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                binding.informationPhoto.setVisibility(View.VISIBLE);
                binding.informationPhoto.setImageBitmap(decodedByte);

                binding.informationText.setVisibility(View.GONE);
            } else {
                binding.informationPhoto.setVisibility(View.GONE);
                binding.informationText.setVisibility(View.VISIBLE);
            }
        }
        initTopContainer();

        binding.makePhotoButton.setOnClickListener(v -> {

            // Opens the document camera through the activity, which owns the capture flow and the
            // stored photo.
            activity.selectCameraDocumentTake(false);
        });

        // Ends the flow with a null result. onResume replaces this listener once a photo exists.
        binding.skipButton.setOnClickListener(view1 -> {
                    activity.setResultAndFinish(null, false);
                }
        );


    }

    /**
     * Empty arguments, so needRequest stays true.
     */
    public static FragmentExtendedPersonalAreaPhoto newInstance() {

        Bundle args = new Bundle();

        FragmentExtendedPersonalAreaPhoto fragment = new FragmentExtendedPersonalAreaPhoto();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must run before the post below, because it creates mBackgroundHandler.
        startBackgroundThread();

        ExtendedPersonalAreaData pcd = activity.getExtendedPersonalAreaData();

        if (pcd != null) {
            if (pcd.getIndividualDocumentData() != null) {
                // With a photo present, the skip button becomes a continue button that advances to
                // the next step instead of finishing.
                binding.skipButton.setText(this.getResources().getText(R.string.continueText));
                activity.setNextButtonEnable(true);

                binding.skipButton.setOnClickListener(view1 -> {
                    activity.nextStep();
                });


                binding.makePhotoButton.setText("Переснять фото");
                // Decodes the same string again off the main thread. The result replaces the image
                // that onViewCreated set.
                mBackgroundHandler.post(new ImageConverter(pcd.getIndividualDocumentData(), activity, binding));
            } else {
                // Without a photo, the activity's next button stays disabled and the explanatory
                // text is shown.
                activity.setNextButtonEnable(false);
                binding.informationPhoto.setVisibility(View.GONE);
                binding.informationText.setVisibility(View.VISIBLE);

            }
        }

    }


    /**
     * Запускает фоновый поток и {@link Handler}.
     */
    private void startBackgroundThread() {
        mBackgroundThread = new HandlerThread("DocumentPhotoBackground");
        mBackgroundThread.start();
        // The handler is bound to the new thread's looper, so posted runnables execute on that
        // thread.
        mBackgroundHandler = new Handler(mBackgroundThread.getLooper());
    }

    /**
     * Останавливает фоновый поток и его {@link Handler}.
     */
    private void stopBackgroundThread() {
        // quitSafely lets messages that are already due finish, and join waits for the thread to
        // end. If join is interrupted, both fields keep their old values.
        mBackgroundThread.quitSafely();
        try {
            mBackgroundThread.join();
            mBackgroundThread = null;
            mBackgroundHandler = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, so it holds no reference to the fragment, only to the activity and the binding
     * passed in. It decodes on the background thread and shows the result on the UI thread.
     */
    public static class ImageConverter implements Runnable {

        private String base64Image;
        private FragmentExtendedPersonalAreaDocumentPhotoBinding mBinding;
        private Activity mActivity;

        public ImageConverter(String image, Activity activity, FragmentExtendedPersonalAreaDocumentPhotoBinding binding) {

            base64Image = image;
            mActivity = activity;
            mBinding = binding;
        }


        @Override
        public void run() {
            Bitmap bitmap = null;
            try {

                byte[] decodedString = Base64.decode(base64Image, Base64.DEFAULT);
                // Returns null when the bytes are not a decodable image. showBitmap then clears
                // the image but still hides the text.
                bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            } finally {
                // On a decoding failure the view still gets updated, with no bitmap
                if (mActivity != null) {
                    Bitmap finalBitmap = bitmap;
                    // The bitmap is copied into an effectively final local for the lambda.
                    // runOnUiThread is used because views may only be changed on the main thread.
                    mActivity.runOnUiThread(() -> showBitmap(finalBitmap));
                }
            }
        }

        private void showBitmap(Bitmap bitmap) {
            // Shows the photo and hides the explanatory text, matching the layout state that
            // onViewCreated sets when data exists.
            mBinding.informationPhoto.setVisibility(View.VISIBLE);
            mBinding.informationPhoto.setImageBitmap(bitmap);
            mBinding.informationText.setVisibility(View.GONE);
        }
    }

}
