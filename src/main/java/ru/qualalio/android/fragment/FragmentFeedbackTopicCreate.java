/*
 * Collects a subject, a message and picked file URIs, and sends them through the service task held
 * by createApiInterface. A text watcher on both fields enables the send button only while both
 * trimmed texts are non-empty. Sending disables the button and shows the loading wheel until
 * onComplete or onError arrives. Attachments come from an ACTION_GET_CONTENT pick gated by
 * READ_EXTERNAL_STORAGE, are checked by FileHelper, and are shown in a horizontal preview list
 * backed by previewUris.
 */
package ru.qualalio.android.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import annotations.ServiceTaskId;
import callbacks.SearchTaskCallback;
import helpers.ActivityHelper;
import watcher.TextWatcherAdapter;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.FeedbackTopicCreateActivity;
import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.adapter.PreviewCreateTopicFileAdapter;
import ru.qualalio.android.api.servicetasks.FeedbackTopicCreateApiServiceTask;
import ru.qualalio.android.db.models.FeedbackTopicModel;
import ru.qualalio.android.helper.Constants;
import ru.qualalio.android.helper.FileHelper;
import ru.qualalio.android.helper.LoadingWheel;

/**
 * Screen creating a feedback topic: a subject, a message and up to the allowed number of attached
 * files. A created topic closes the screen and reloads the topic list.
 */
public class FragmentFeedbackTopicCreate extends BaseFragment implements PreviewCreateTopicFileAdapter.OnItemDeleteClickListener {

    public static final String TAG = FragmentFeedbackTopicCreate.class.getSimpleName();
    private static final String SCREEN_NAME = "Новое обращение";
    private static final String FIREBASE_SCREEN_NAME = "feedback_topic_create";
    /**
     * The two request codes are distinct, so permission results and picker results cannot be
     * confused.
     */
    private static final int STORAGE_REQUEST_CODE = 3;
    private static final int REQUEST_CODE_IMAGE_GET = 2;

    @BindView(R.id.contentContainer)
    public View contentContainer;
    @BindView(R.id.subjectEdit)
    public EditText subjectEdit;
    @BindView(R.id.messageEdit)
    public EditText messageEdit;
    @BindView(R.id.send)
    public TextView send;
    @BindView(R.id.fragmentFeedbackTopicCreateClipIv)
    public ImageView clipIv;
    @BindView(R.id.fragmentFeedbackTopicCreatePreviewListRv)
    public RecyclerView previewListRv;

    private FeedbackTopicCreateActivity activity;
    private LoadingWheel loadingWheel;
    /**
     * The list is handed to the adapter and grown in onActivityResult. send copies it into a new
     * ArrayList for the request.
     */
    private final ArrayList<Uri> previewUris = new ArrayList<>();
    public PreviewCreateTopicFileAdapter previewCreateTopicFileAdapter;

    /**
     * On success it reloads the topic list and returns RESULT_OK. On error the button is
     * re-enabled so the same text can be sent again.
     */
    @ServiceTaskId(uniqueId = "FeedbackTopicCreateApiServiceTask")
    private final SearchTaskCallback<FeedbackTopicCreateApiServiceTask, List<FeedbackTopicModel>> createApiInterface = new SearchTaskCallback<FeedbackTopicCreateApiServiceTask, List<FeedbackTopicModel>>() {
        @Override
        public void onComplete(Bundle extras, List<FeedbackTopicModel> data) {
            loadingWheel.dismiss();
            FragmentFeedbackTopics.reload(getContext());
            if (activity != null) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }

        @Override
        public void onError(Bundle extras, String errorMessage) {
            loadingWheel.dismiss();
            sendEnabled(true);
            showToast(errorMessage);
        }
    };

    private final TextWatcher textWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable editable) {
            // Re-evaluated after every edit to either field.
            sendEnabled(isFilled());
        }
    };

    public static FragmentFeedbackTopicCreate newInstance(Bundle bundle) {
        FragmentFeedbackTopicCreate fragment = new FragmentFeedbackTopicCreate();
        // A null bundle is replaced with an empty one.
        fragment.setArguments(bundle == null ? new Bundle() : bundle);
        return fragment;
    }

    public static void onAttachClicked(FragmentFeedbackTopicCreate fragment, View view) {
        // With permission already granted, the picker opens at once. Otherwise the grant arrives
        // in onRequestPermissionsResult, which then opens it.
        if (ActivityCompat.checkSelfPermission(fragment.activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            fragment.goToImagesGalleryPicker();
        } else {
            fragment.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_REQUEST_CODE);
        }
    }

    /**
     * Next on the subject field moves on to the message.
     */
    public static boolean focusMessageOnEditorAction(FragmentFeedbackTopicCreate fragment, TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            fragment.messageEdit.requestFocus();
            return true;
        }
        return false;
    }

    public static boolean sendOnEditorAction(FragmentFeedbackTopicCreate fragment, TextView view, int actionId, KeyEvent event) {
        // Send and Done are consumed even when a field is empty; in that case nothing is sent.
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
            if (fragment.isFilled()) {
                fragment.send();
            }
            return true;
        }
        return false;
    }

    @Override
    public String getFireBaseScreenName() {
        return FIREBASE_SCREEN_NAME;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The activity obtained through BaseActivity.get must be a FeedbackTopicCreateActivity, or
        // this cast throws ClassCastException.
        activity = (FeedbackTopicCreateActivity) BaseActivity.get(getActivity());
        loadingWheel = LoadingWheel.createLoadingWheel(getContext());
        return inflater.inflate(R.layout.fragment_feedback_topic_create, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initActionBar();
        super.onViewCreated(view, savedInstanceState);
        screenEventTracker.sendScreenEvent(activity, SCREEN_NAME);

        // Pushes the content down by the ab_size dimension.
        contentContainer.setPadding(0, (int) activity.getResources().getDimension(R.dimen.ab_size), 0, 0);
        subjectEdit.addTextChangedListener(textWatcher);
        messageEdit.addTextChangedListener(textWatcher);
        subjectEdit.setOnEditorActionListener((v, actionId, event) -> focusMessageOnEditorAction(this, v, actionId, event));
        messageEdit.setOnEditorActionListener((v, actionId, event) -> sendOnEditorAction(this, v, actionId, event));
        clipIv.setOnClickListener(v -> onAttachClicked(this, v));
        send.setOnClickListener(v -> send());
        // Starts disabled because both fields are empty.
        sendEnabled(false);

        previewCreateTopicFileAdapter = new PreviewCreateTopicFileAdapter(previewUris, activity);
        previewListRv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        previewListRv.setAdapter(previewCreateTopicFileAdapter);
        // Registers this fragment as the adapter's delete listener, so removing a file calls
        // onDeleteItemFileClick.
        previewCreateTopicFileAdapter.setOnShareClickedListener(this);
    }

    @Override
    public void onDestroyView() {
        subjectEdit.removeTextChangedListener(textWatcher);
        messageEdit.removeTextChangedListener(textWatcher);
        // Cleared here; the completion callback checks it for null before finishing.
        activity = null;
        super.onDestroyView();
    }

    @Override
    public void onFragmentShow(Activity activity) {
        this.activity = (FeedbackTopicCreateActivity) activity;
        ActivityHelper.onFragmentShown(activity);
    }

    @Override
    public void onFragmentShowFromBackStack(Activity activity) {
        this.activity = (FeedbackTopicCreateActivity) activity;
        ActivityHelper.onFragmentShown(activity);
        initActionBar();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes every menu item; only the home button is handled below.
        menu.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            activity.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A denial or any other request code is ignored.
        if (requestCode == STORAGE_REQUEST_CODE
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            goToImagesGalleryPicker();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picks that return no URI are skipped.
        if (requestCode == REQUEST_CODE_IMAGE_GET && data != null && data.getData() != null) {
            Uri uri = data.getData();
            Integer error = FileHelper.validateSizeAndExtensionFile(uri, activity);
            if (error != null) {
                showToast(error);
            } else if (previewUris.size() < Constants.MAX_FILE_SENDING_SIZE_QUONTITY_COUNT) {
                previewUris.add(uri);
                previewCreateTopicFileAdapter.refreshUriList(previewUris);
                previewCreateTopicFileAdapter.notifyDataSetChanged();
            } else {
                showToast(getString(R.string.you_can_attach_only_5_files));
            }
        }
    }

    @Override
    public void onDeleteItemFileClick() {
        // Deleting a file leaves the text untouched, so the button state is simply re-applied from
        // the fields.
        sendEnabled(isFilled());
    }

    private void initActionBar() {
        if (activity != null) {
            activity.setActionBarTitle(R.string.feedback)
                    .setActionBarTitleTextViewColorResId(R.color.ab_title_color)
                    .setActionBarColorResId(R.color.ab_color)
                    .setStatusBarColorResId(R.color.colorSecondary)
                    .setHomeIconColoredResId(R.drawable.zzz_arrow_left, R.color.ab_icon_color)
                    .showActionBar();
            setHasOptionsMenu(true);
        }
    }

    private void goToImagesGalleryPicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any MIME type can be picked; size and extension are checked afterwards by FileHelper.
        intent.setType("*/*");
        startActivityForResult(intent, REQUEST_CODE_IMAGE_GET);
    }

    private boolean isFilled() {
        return subjectEdit.getText().toString().trim().length() > 0
                && messageEdit.getText().toString().trim().length() > 0;
    }

    private void sendEnabled(boolean enabled) {
        send.setEnabled(enabled);
        // A disabled button is drawn at half opacity.
        send.setAlpha(enabled ? 1f : 0.5f);
    }

    private void send() {
        sendEnabled(false);
        loadingWheel.show();
        // The URI list is copied, so later changes to previewUris do not reach the request in
        // flight.
        createApiInterface.getServiceTask().request(subjectEdit.getText().toString().trim(),
                messageEdit.getText().toString().trim(), new ArrayList<>(previewUris));
    }
}
