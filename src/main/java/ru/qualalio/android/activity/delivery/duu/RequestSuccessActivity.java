/*
 * Shows a confirmation screen after a delivery request succeeds, built from a RequestSuccessInfo
 * passed as an intent extra. getIntent(Context, info) packs that parcelable under its class name.
 * onPostCreate reads it back to fill the title, the next-steps label and one inflated row per
 * title/text entry, and sends an analytics event for index-type rows. Both back paths go to
 * MainActivity in a fresh task. When the activity is destroyed because it is finishing, it shows
 * the rate-app prompt.
 */
package ru.qualalio.android.activity.delivery.duu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Arrays;
import java.util.HashMap;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.MainActivity;
import ru.qualalio.android.activity.RateAppActivity;
import ru.qualalio.android.firebase.FirebaseCustomEventsConstants;
import ru.qualalio.android.firebase.FirebaseEventHelper;
import ru.qualalio.android.helper.FirebaseEventDataKeys;
import ru.qualalio.android.helper.FormatHelper;

public class RequestSuccessActivity extends AppCompatActivity {

    @BindView(R.id.first_step_text)
    public TextView firstStepText;

    @BindView(R.id.layout_info)
    public LinearLayout layoutInfo;

    @BindView(R.id.success_title)
    public TextView title;

    @BindView(R.id.action_button)
    public TextView actionButton;

    /**
     * The extra key is the class name of RequestSuccessInfo; onPostCreate must read back with the
     * same key.
     */
    public static Intent getIntent(Context context, RequestSuccessInfo info) {
        Intent result = new Intent(context, RequestSuccessActivity.class);
        result.putExtra(RequestSuccessInfo.class.getName(), info);
        return result;
    }

    private void sendFirebaseDataEvent(String code) {
        HashMap<String, String> eventData = new HashMap<>();
        eventData.put(FirebaseEventDataKeys.CODE.getEventDataName(), code);
        FirebaseEventHelper.sendEvent(FirebaseCustomEventsConstants.DELIVERY_FORM_SUCCESS.getEventName(), eventData);
    }

    private void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // These flags, together with finishAffinity(), leave MainActivity as the only screen in a
        // new task, so back cannot return to the delivery flow.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finishAffinity();
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_success);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Configuration changes also destroy the activity without finishing it; this check keeps
        // the rate prompt to real exits, such as after startMainActivity's finishAffinity().
        if (isFinishing()) {
            RateAppActivity.show(this);
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // This is the activity's own no-argument getIntent(), not the static factory above. The
        // extra must be present, since info is dereferenced at once.
        RequestSuccessInfo info = getIntent().getParcelableExtra(RequestSuccessInfo.class.getName());

        // The success title and next-steps label are resource ids, which are resolved through
        // getString.
        title.setText(getString(info.getSuccessTitle()));
        firstStepText.setText(getString(info.getNextStepsLabel()));
        actionButton.setVisibility(View.GONE);

        // Each entry becomes one row, appended to layoutInfo in list order.
        for (RequestSuccessTitleText str : info.getTitleTextList()) {
            int itemId;
            // Only INDEX_ONE_LINE uses the one-line row layout; every other type, INDEX included,
            // uses the standard row.
            if (str.getType().equals(RequestSuccessTitleTextType.INDEX_ONE_LINE)) {
                itemId = R.layout.item_success_info_one_line;
            } else {
                itemId = R.layout.item_success_info;
            }
            View itemView = getLayoutInflater().inflate(itemId, null);
            ((TextView) itemView.findViewById(R.id.tv_success_info_title)).setText(str.getTitle());
            String text = str.getText();
            // The event takes the raw text before formatting; for example, an INDEX entry sends
            // its unformatted code.
            if (Arrays.asList(RequestSuccessTitleTextType.INDEX, RequestSuccessTitleTextType.INDEX_ONE_LINE)
                    .contains(str.getType())) {
                sendFirebaseDataEvent(text);
            }
            ((TextView) itemView.findViewById(R.id.tv_success_info_text))
                    .setText(FormatHelper.formatTvelwedigitString(text));
            layoutInfo.addView(itemView);
        }
    }

    @Override
    public void onBackPressed() {
        startMainActivity();
    }

    /**
     * Bound through RequestSuccessActivity_ViewBinding; it ignores the clicked view and goes to
     * the same place as the system back action.
     */
    @OnClick(R.id.toolbar_back_button)
    public void backPressed(View view) {
        startMainActivity();
    }
}
