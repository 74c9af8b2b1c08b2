/*
 * Decodes a code from a still image rather than a live camera. onCreate reads the Uri extra, loads
 * the bitmap through the content resolver and shows it in the preview. It then passes the pixels
 * to ZXing. A decoded code finishes the screen with RESULT_OK. A failed load or a failed decode
 * both end in the same dialog. Without a Uri nothing is decoded, and the screen waits for its
 * close button.
 */
package ru.qualalio.android.qrcode;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.io.InputStream;

import ru.qualalio.android.R;

/**
 * Reads a bar or QR code from the picture given under IMAGE_URI and returns its text under
 * SCAN_RESULT; a picture without a readable code gets an error dialog that closes the screen.
 */
public class CaptureActivity extends AppCompatActivity {

    public static final String IMAGE_URI = "IMAGE_URI";
    public static final String SCAN_RESULT = "SCAN_RESULT";

    /**
     * Sets RESULT_CANCELED explicitly, so the caller can tell a closed screen from a scan.
     */
    public static void onCloseClick(CaptureActivity activity, View view) {
        activity.setResult(RESULT_CANCELED);
        activity.finish();
    }

    /**
     * Finishes without setResult, so the caller gets the default RESULT_CANCELED with no data.
     */
    public static void onDialogClick(CaptureActivity activity, DialogInterface dialog, int which) {
        activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        findViewById(R.id.capture_close).setOnClickListener(view -> onCloseClick(this, view));

        // getParcelableExtra returns null when the extra is absent.
        Uri imageUri = getIntent().getParcelableExtra(IMAGE_URI);
        if (imageUri != null) {
            Bitmap bitmap = readBitmap(imageUri);
            if (bitmap != null) {
                ((ImageView) findViewById(R.id.capture_preview)).setImageBitmap(bitmap);
                handleDecode(bitmap);
            } else {
                showErrorDialog();
            }
        }
    }

    private Bitmap readBitmap(Uri uri) {
        // try-with-resources closes the stream. A Uri that cannot be opened throws
        // FileNotFoundException, an IOException, and so yields null; data that is not an image
        // makes decodeStream return null.
        try (InputStream stream = getContentResolver().openInputStream(uri)) {
            return stream != null ? BitmapFactory.decodeStream(stream) : null;
        } catch (IOException e) {
            return null;
        }
    }

    private void handleDecode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel, rows stored width apart. For example, a 1000×800 image needs
        // 800,000 ints, about 3.2 MB.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // RGBLuminanceSource turns the ARGB pixels into grey levels. HybridBinarizer then
        // thresholds them block by block, which copes with uneven lighting.
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            // With no hints, MultiFormatReader tries every format it supports and throws
            // NotFoundException when none matches.
            Result result = new MultiFormatReader().decode(binaryBitmap);
            Intent data = new Intent();
            data.putExtra(SCAN_RESULT, result.getText());
            setResult(RESULT_OK, data);
            finish();
        } catch (NotFoundException e) {
            showErrorDialog();
        }
    }

    private void showErrorDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.capture_code_not_found)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onDialogClick(this, dialog, which))
                .setOnCancelListener(dialog -> finish())
                .show();
    }
}
