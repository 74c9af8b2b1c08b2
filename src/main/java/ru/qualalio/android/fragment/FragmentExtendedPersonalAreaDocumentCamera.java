/*
 * Drives a Camera2 capture. Once the TextureView has a surface and CAMERA permission is granted,
 * it opens the first back-facing camera, streams a preview into the texture, and keeps a JPEG
 * ImageReader sized to the largest JPEG output. Camera callbacks and image saving run on a
 * HandlerThread that is started in onResume and stopped in onPause, and a one-permit semaphore
 * keeps opening and closing of the device from overlapping. A capture click sends one still
 * request to the reader; ImageSaver writes the bytes to a cache file and then, on the main thread,
 * hands the Base64 text and the file path to the host activity.
 */
package ru.qualalio.android.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Base64;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Semaphore;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.ExtendedPersonalAreaDocumentCameraActivity;
import ru.qualalio.android.data.models.ExtendedPersonalAreaData;

/**
 * Camera screen for the identity document: shows the back camera preview, takes one JPEG picture,
 * stores it in the extended personal area data and returns its file to the host activity.
 */
public class FragmentExtendedPersonalAreaDocumentCamera extends Fragment {

    /**
     * Checked in onRequestPermissionsResult. ConfirmationDialog reuses this code, so its repeated
     * request lands in the same branch.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;
    /**
     * Tag shared by every dialog shown in the child fragment manager.
     */
    private static final String FRAGMENT_DIALOG = "dialog";
    /**
     * The name is fixed inside the cache directory, so each new picture overwrites the previous
     * file.
     */
    private static final String FILE_NAME = "document_photo.jpg";

    /**
     * Set by newInstance and again in onAttach, where the context is cast to this activity type.
     */
    private ExtendedPersonalAreaDocumentCameraActivity activity;
    private TextureView textureView;
    private HandlerThread backgroundThread;
    /**
     * Bound to backgroundThread. Camera state callbacks, image-available events and ImageSaver all
     * run on it, and it is non-null only between startBackgroundThread and stopBackgroundThread.
     */
    private Handler backgroundHandler;
    /**
     * Created anew by each openCamera and released by closeCamera.
     */
    private ImageReader imageReader;
    private CameraDevice cameraDevice;
    private CameraCaptureSession captureSession;
    private CaptureRequest.Builder previewRequestBuilder;
    private File file;
    /**
     * One permit. It is taken before opening and before teardown, and released by the device
     * callbacks or after teardown, so closeCamera waits while an open is still in flight.
     */
    private final Semaphore cameraOpenCloseLock = new Semaphore(1);

    private final TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
            // The camera is opened only once a SurfaceTexture exists, because the preview session
            // is built on it.
            openCamera();
        }

        @Override
        public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
            // Returning true lets TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
        }
    };

    private final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            // Stored before the session is built, because createCameraPreviewSession reads
            // cameraDevice.
            cameraDevice = camera;
            try {
                createCameraPreviewSession();
            } finally {
                // Released in finally so the permit returns even if session setup throws at
                // runtime.
                cameraOpenCloseLock.release();
            }
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            cameraOpenCloseLock.release();
            camera.close();
            cameraDevice = null;
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error) {
            cameraOpenCloseLock.release();
            camera.close();
            cameraDevice = null;
            if (activity != null) {
                // A device error ends the screen with a null result, the same result as the close
                // action.
                activity.setResultAndFinish(null);
            }
        }
    };

    /**
     * Runs on backgroundHandler. acquireNextImage takes the image out of the reader, and
     * ImageSaver closes it after copying its bytes.
     */
    private final ImageReader.OnImageAvailableListener onImageAvailableListener =
            reader -> backgroundHandler.post(new ImageSaver(reader.acquireNextImage(), file, this));

    /**
     * The activity is kept as a plain field, not in a Bundle, so a fragment recreated by the
     * system gets it only from onAttach.
     */
    public static FragmentExtendedPersonalAreaDocumentCamera newInstance(ExtendedPersonalAreaDocumentCameraActivity activity) {
        FragmentExtendedPersonalAreaDocumentCamera fragment = new FragmentExtendedPersonalAreaDocumentCamera();
        fragment.activity = activity;
        return fragment;
    }

    /**
     * takePicture ignores this click until the capture session is configured.
     */
    public static void onCaptureClick(FragmentExtendedPersonalAreaDocumentCamera fragment, View view) {
        fragment.takePicture();
    }

    /**
     * The close action leaves without a picture.
     */
    public static void onCameraActionClick(FragmentExtendedPersonalAreaDocumentCamera fragment, View view) {
        if (fragment.activity != null) {
            fragment.activity.setResultAndFinish(null);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Attaching to any other activity type throws ClassCastException.
        activity = (ExtendedPersonalAreaDocumentCameraActivity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_extended_personal_area_document_camera, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        textureView = view.findViewById(R.id.texture);
        view.findViewById(R.id.picture).setOnClickListener(v -> onCaptureClick(this, v));
        view.findViewById(R.id.camera_action).setOnClickListener(v -> onCameraActionClick(this, v));
        // Resolved here because requireContext needs the fragment to be attached.
        file = new File(requireContext().getCacheDir(), FILE_NAME);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The thread must be running before openCamera, because the reader listener and the camera
        // callbacks are bound to backgroundHandler.
        startBackgroundThread();
        if (textureView.isAvailable()) {
            openCamera();
        } else {
            // Without a surface yet, opening waits for onSurfaceTextureAvailable.
            textureView.setSurfaceTextureListener(surfaceTextureListener);
        }
    }

    @Override
    public void onPause() {
        // The camera and reader are closed while their handler thread is still alive, and the
        // thread is stopped only afterwards.
        closeCamera();
        stopBackgroundThread();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // Anything other than exactly one granted result counts as a denial, including the
            // empty array delivered when the request is cancelled.
            if (grantResults.length != 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ErrorDialog.newInstance(getString(R.string.camera_permission_request))
                        .show(getChildFragmentManager(), FRAGMENT_DIALOG);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void requestCameraPermission() {
        // True after an earlier denial; the ConfirmationDialog then explains the need before
        // asking again.
        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            new ConfirmationDialog().show(getChildFragmentManager(), FRAGMENT_DIALOG);
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    private void openCamera() {
        // Without permission, it only requests it and returns. The outcome arrives in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestCameraPermission();
            return;
        }
        CameraManager manager = (CameraManager) requireContext().getSystemService(Context.CAMERA_SERVICE);
        try {
            String cameraId = findBackCamera(manager);
            // Null when the id list contains no camera that is back-facing or reports no facing.
            if (cameraId == null) {
                ErrorDialog.newInstance(getString(R.string.camera_error))
                        .show(getChildFragmentManager(), FRAGMENT_DIALOG);
                return;
            }
            StreamConfigurationMap map = manager.getCameraCharacteristics(cameraId)
                    .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            // Picks the largest JPEG size by pixel count. For example, 4032×3024 = 12,192,768
            // beats 3840×2160 = 8,294,400. The products are taken as long, and signum turns their
            // difference into -1, 0 or 1.
            Size largest = Collections.max(Arrays.asList(map.getOutputSizes(ImageFormat.JPEG)),
                    (a, b) -> Long.signum((long) a.getWidth() * a.getHeight() - (long) b.getWidth() * b.getHeight()));
            // The reader holds at most two images at once before acquireNextImage must free one.
            imageReader = ImageReader.newInstance(largest.getWidth(), largest.getHeight(), ImageFormat.JPEG, 2);
            imageReader.setOnImageAvailableListener(onImageAvailableListener, backgroundHandler);
            // The permit is released by stateCallback, or right below if openCamera throws.
            cameraOpenCloseLock.acquireUninterruptibly();
            try {
                manager.openCamera(cameraId, stateCallback, backgroundHandler);
            } catch (CameraAccessException | SecurityException e) {
                cameraOpenCloseLock.release();
                // Rethrown so the outer catch shows the camera error dialog.
                throw e;
            }
        } catch (CameraAccessException | SecurityException e) {
            ErrorDialog.newInstance(getString(R.string.camera_error))
                    .show(getChildFragmentManager(), FRAGMENT_DIALOG);
        }
    }

    private static String findBackCamera(CameraManager manager) throws CameraAccessException {
        for (String cameraId : manager.getCameraIdList()) {
            Integer facing = manager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.LENS_FACING);
            // A camera that reports no facing is accepted too. The first match in id-list order
            // wins.
            if (facing == null || facing == CameraCharacteristics.LENS_FACING_BACK) {
                return cameraId;
            }
        }
        return null;
    }

    private void createCameraPreviewSession() {
        try {
            SurfaceTexture texture = textureView.getSurfaceTexture();
            // The preview buffer takes the view's size, independent of the JPEG size chosen for
            // the reader.
            texture.setDefaultBufferSize(textureView.getWidth(), textureView.getHeight());
            Surface surface = new Surface(texture);
            previewRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            previewRequestBuilder.addTarget(surface);
            // Both surfaces join the session so a later still capture can target the reader
            // without reconfiguring.
            cameraDevice.createCaptureSession(Arrays.asList(surface, imageReader.getSurface()),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(@NonNull CameraCaptureSession session) {
                            // Skips setup if closeCamera released the device before configuration
                            // finished.
                            if (cameraDevice == null) {
                                return;
                            }
                            captureSession = session;
                            try {
                                // The preview repeats until takePicture stops it.
                                session.setRepeatingRequest(previewRequestBuilder.build(), null, backgroundHandler);
                            } catch (CameraAccessException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                            ErrorDialog.newInstance(getString(R.string.camera_error))
                                    .show(getChildFragmentManager(), FRAGMENT_DIALOG);
                        }
                    }, null);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    private void takePicture() {
        // Clicks before the session is configured do nothing.
        if (cameraDevice == null || captureSession == null) {
            return;
        }
        try {
            CaptureRequest.Builder captureBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            captureBuilder.addTarget(imageReader.getSurface());
            // The repeating preview stops before the single still capture, and nothing here
            // restarts it.
            captureSession.stopRepeating();
            captureSession.capture(captureBuilder.build(), null, backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    private void closeCamera() {
        // Blocks until any open still in flight has released the permit in its callback.
        cameraOpenCloseLock.acquireUninterruptibly();
        try {
            if (captureSession != null) {
                captureSession.close();
                captureSession = null;
            }
            if (cameraDevice != null) {
                cameraDevice.close();
                cameraDevice = null;
            }
            if (imageReader != null) {
                imageReader.close();
                imageReader = null;
            }
        } finally {
            cameraOpenCloseLock.release();
        }
    }

    private void startBackgroundThread() {
        backgroundThread = new HandlerThread("DocumentCameraBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    private void stopBackgroundThread() {
        // quitSafely lets queued messages, such as a pending ImageSaver, run before the looper
        // exits, and join waits for that to finish.
        backgroundThread.quitSafely();
        try {
            backgroundThread.join();
            // The fields are cleared only when join returns normally. After an interrupt they keep
            // the old thread.
            backgroundThread = null;
            backgroundHandler = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * The picture goes into the personal area data as Base64, and the file path back to the host.
     */
    private void onImageSaved(File savedFile, String base64Image) {
        // After the fragment loses its activity, the saved picture is dropped.
        if (activity == null) {
            return;
        }
        ExtendedPersonalAreaData data = activity.getExtendedPersonalAreaData();
        // Without personal area data, the file path is still returned.
        if (data != null) {
            data.setIndividualDocumentData(base64Image);
            activity.savePriceCalcData(data);
        }
        activity.setResultAndFinish(savedFile.getAbsolutePath());
    }

    /**
     * Writes a JPEG picture to a file on the background thread, then reports it on the main thread.
     */
    public static class ImageSaver implements Runnable {

        private final Image image;
        private final File file;
        private final FragmentExtendedPersonalAreaDocumentCamera fragment;
        private String base64Image;

        /**
         * Ownership of the image passes to the saver, which closes it in run.
         */
        ImageSaver(Image image, File file, FragmentExtendedPersonalAreaDocumentCamera fragment) {
            this.image = image;
            this.file = file;
            this.fragment = fragment;
        }

        public static void onSaved(ImageSaver saver) {
            saver.fragment.onImageSaved(saver.file, saver.base64Image);
        }

        @Override
        public void run() {
            // A JPEG image has a single plane, and its buffer holds the whole compressed picture.
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            // The image is closed right after copying, which frees its reader slot before the
            // slower file write.
            image.close();
            try (FileOutputStream output = new FileOutputStream(file)) {
                output.write(bytes);
                // Base64.DEFAULT inserts line breaks into the encoded text.
                base64Image = Base64.encodeToString(bytes, Base64.DEFAULT);
                // Posted to the main looper because onImageSaved works with the activity. If the
                // write fails, nothing is posted.
                new Handler(Looper.getMainLooper()).post(() -> onSaved(this));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows an error message and closes the camera screen.
     */
    public static class ErrorDialog extends DialogFragment {

        private static final String ARG_MESSAGE = "message";

        /**
         * The message travels in the arguments Bundle, so it survives recreation of the dialog.
         */
        public static ErrorDialog newInstance(String message) {
            ErrorDialog dialog = new ErrorDialog();
            Bundle args = new Bundle();
            args.putString(ARG_MESSAGE, message);
            dialog.setArguments(args);
            return dialog;
        }

        public static void onButtonClick(Activity activity, DialogInterface dialog, int which) {
            // Finishes the activity directly rather than through setResultAndFinish.
            activity.finish();
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The activity is captured once here for the button listener.
            Activity activity = requireActivity();
            return new AlertDialog.Builder(activity)
                    .setMessage(requireArguments().getString(ARG_MESSAGE))
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> onButtonClick(activity, dialog, which))
                    .create();
        }
    }

    /**
     * Explains why the camera is needed before asking for the permission again.
     */
    public static class ConfirmationDialog extends DialogFragment {

        /**
         * OK asks for the permission again; cancel closes the camera screen.
         */
        public static void onButtonClick(Fragment parent, DialogInterface dialog, int which) {
            // The positive button asks again; any other button closes the activity, if one is
            // still attached.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                parent.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            } else {
                Activity activity = parent.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The dialog must be shown through the camera fragment's child fragment manager, as
            // requestCameraPermission does; otherwise requireParentFragment throws
            // IllegalStateException.
            Fragment parent = requireParentFragment();
            return new AlertDialog.Builder(requireActivity())
                    .setMessage(R.string.camera_permission_request)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> onButtonClick(parent, dialog, which))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> onButtonClick(parent, dialog, which))
                    .create();
        }
    }
}
