/*
 * A support-chat screen for one feedback topic: it shows the topic's messages, polls the server
 * for new ones while visible, and sends typed text plus attached files. The topic model comes from
 * the fragment arguments, and two service-task callbacks drive the flow: the messages callback
 * feeds populate(), and the send callback clears the input and triggers a reload. A cached page is
 * shown first, then a fresh reload is requested, and a Timer repeats that reload between onResume
 * and onPause. Picked attachments accumulate in previewUris, which the preview adapter displays
 * and send() passes with the text.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import by.soldeto.servicetask.data.ServiceTaskResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import annotations.ServiceTaskId;
import callbacks.SearchTaskCallback;
import drawables.DrawableTints;
import helpers.ActivityHelper;
import app.utils.Assertions;
import watcher.TextWatcherAdapter;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.FeedbackTopicMessagesActivity;
import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.adapter.FeedbackTopicMessagesAdapter;
import ru.qualalio.android.adapter.PreviewCreateTopicFileAdapter;
import ru.qualalio.android.api.servicetasks.FeedbackTopicMessageSendApiServiceTask;
import ru.qualalio.android.api.servicetasks.FeedbackTopicMessagesApiServiceTask;
import ru.qualalio.android.data.TicketsReadData;
import ru.qualalio.android.db.models.FeedbackTopicMessageModel;
import ru.qualalio.android.db.models.FeedbackTopicModel;
import ru.qualalio.android.firebase.FirebaseCustomEventsConstants;
import ru.qualalio.android.firebase.FirebaseEventHelper;
import ru.qualalio.android.helper.AmplitudeHelper;
import ru.qualalio.android.helper.Constants;
import ru.qualalio.android.helper.FileHelper;
import ru.qualalio.android.helper.FirebaseEventDataKeys;

public class FragmentFeedbackTopicMessages extends BaseFragment implements PreviewCreateTopicFileAdapter.OnItemDeleteClickListener {

    private static final String SCREEN_NAME = "Чат";
    private static final String FIREBASE_SCREEN_NAME = "chat";

    public static final String TAG = FragmentFeedbackTopicMessages.class.getSimpleName();
    private static final int STORAGE_REQUEST_CODE = 3;
    private static final int REQUEST_CODE_IMAGE_GET = 2;

    @BindView(R.id.list)
    public RecyclerView list;

    @BindView(R.id.loading)
    public View loading;

    @BindView(R.id.contentContainer)
    public View contentContainer;

    @BindView(R.id.messageEdit)
    public EditText messageEdit;

    @BindView(R.id.send)
    public ImageView send;

    @BindView(R.id.sendProgress)
    public View sendProgress;

    @BindView(R.id.fragmentFeedbackTopicMessagesClipIv)
    public ImageView fragmentFeedbackTopicMessagesClipIv;

    @BindView(R.id.fragmentFeedbackTopicMessagesPreviewListRv)
    public RecyclerView fragmentFeedbackTopicMessagesPreviewListRv;

    /**
     * Set in onCreateView and again in the onFragmentShow callbacks, because onDestroyView nulls
     * it.
     */
    private FeedbackTopicMessagesActivity activity;
    private FeedbackTopicMessagesAdapter adapter;
    private FeedbackTopicModel model;
    /**
     * False until populate() has handled its first result; it is passed to the adapter so the
     * first call is marked as not yet loaded.
     */
    private boolean loadCacheComplete;
    /**
     * Attachments chosen but not yet sent; the same list is handed to the preview adapter and to
     * the send task.
     */
    private final ArrayList<Uri> previewUris = new ArrayList<>();
    /**
     * Non-null only while polling is scheduled; scheduleUpdate() uses the null check to avoid
     * starting a second timer.
     */
    public Timer mTimer;
    public PreviewCreateTopicFileAdapter previewCreateTopicFileAdapter;

    /**
     * Makes the topic-watched analytics event fire once per fragment instance, on the first
     * non-null message list.
     */
    private boolean isFirstRequestWhenPageOpen = true;

    @ServiceTaskId(uniqueId = "FeedbackTopicMessageSendApiServiceTask")
    private final SearchTaskCallback<FeedbackTopicMessageSendApiServiceTask, Object> feedbackTopicMessageSendApiInterface = new SearchTaskCallback<FeedbackTopicMessageSendApiServiceTask, Object>() {

        // The text is still in messageEdit here, because send() only disables the box; it is added
        // to the list locally before being cleared, and the reload then brings the server's
        // version.
        @Override
        public void onComplete(Bundle extras, Object data) {
            // onDestroyView nulls both fields, so a result arriving after the view is gone is
            // dropped.
            if (adapter == null || model == null) {
                return;
            }

            messageEdit.setEnabled(true);
            sendEnabled(false);
            sendProgressVisible(false);

            if (adapter != null) {
                adapter.addNewMessage(messageEdit.getText().toString());
            }

            messageEdit.setText("");

            createAndSentAmplitudeEvent(extras);
            reload();
        }

        // Re-enables send and keeps the text so the user can retry.
        @Override
        public void onError(Bundle extras, String errorMessage) {
            messageEdit.setEnabled(true);
            sendEnabled(true);
            sendProgressVisible(false);
            showToast(errorMessage);
        }
    };

    @ServiceTaskId(uniqueId = "FeedbackTopicMessagesApiServiceTask")
    private final SearchTaskCallback<FeedbackTopicMessagesApiServiceTask, List<FeedbackTopicMessageModel>> feedbackApiInterface = new SearchTaskCallback<FeedbackTopicMessagesApiServiceTask, List<FeedbackTopicMessageModel>>() {

        @Override
        public void onProgress(Bundle extras) {
        }

        @Override
        public void onComplete(Bundle extras, List<FeedbackTopicMessageModel> data) {
            populate(data);
        }
    };

    /**
     * Enables send only for non-empty text; attachments alone enable it in actionsAfterPhotoPicked
     * instead.
     */
    private final TextWatcher messageEditTextChangeListener = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable editable) {
            final boolean b = editable != null && editable.length() > 0;
            sendEnabled(b);
        }
    };

    @Override
    public String getFireBaseScreenName() {
        return FIREBASE_SCREEN_NAME;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (FeedbackTopicMessagesActivity) BaseActivity.get(getActivity());
        // Arguments must hold a FeedbackTopicModel under "MODEL" (see newInstance); nearly every
        // later step reads its id or subject.
        model = getArguments().getParcelable("MODEL");

        return Assertions.inflate(activity, R.layout.fragment_feedback_topic_messages);
    }

    /**
     * Nulling activity, adapter and model lets the async callbacks and populate() recognise that
     * the view is gone.
     */
    @Override
    public void onDestroyView() {
        activity = null;

        if (adapter != null) {
            adapter.release();
            adapter = null;
        }

        if (messageEdit != null) {
            messageEdit.removeTextChangedListener(messageEditTextChangeListener);
            messageEdit.setOnEditorActionListener(null);
        }

        model = null;
        super.onDestroyView();
    }

    @Override
    public void onFragmentShow(final Activity activity) {
        this.activity = (FeedbackTopicMessagesActivity) activity;

        ActivityHelper.onFragmentShown(activity);
    }

    @Override
    public void onFragmentShowFromBackStack(final Activity activity) {
        this.activity = (FeedbackTopicMessagesActivity) activity;

        ActivityHelper.onFragmentShown(activity);
        initActionBar();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            activity.back();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelUpdate();
    }

    /**
     * Only one permission is requested, so only the first result is checked; a denial does
     * nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == STORAGE_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                goToImagesGalleryPicker();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        scheduleUpdate();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initActionBar();
        super.onViewCreated(view, savedInstanceState);

        // Offsets the content by the action bar height so the list starts below the bar.
        screenEventTracker.sendScreenEvent(activity, SCREEN_NAME);

        contentContainer.setPadding(0, (int) activity.getResources().getDimension(R.dimen.ab_size), 0, 0);
        sendEnabled(false);
        messageEdit.addTextChangedListener(messageEditTextChangeListener);
        // Keyboard DONE or NEXT sends when there is text; returning false leaves the IME's default
        // handling in place.
        messageEdit.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if ((actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT)) {
                final Editable editable = messageEdit.getText();
                if (editable != null && editable.length() > 0) {
                    send();
                }
            }
            return false;
        });
        // Marks this topic as read locally as soon as it is opened.
        TicketsReadData.create(getActivity()).setRead(model.getId());
        // The adapter must exist before the async request below, because populate() returns early
        // while adapter is null.
        initRecyclerView();
        sendProgressVisible(false);
        feedbackApiInterface.getServiceTask().runAsyncClientSide(model.getId());

        fragmentFeedbackTopicMessagesClipIv.setRotation(25);
        fragmentFeedbackTopicMessagesClipIv.setOnClickListener(this::onAttachClicked);
        loading.setVisibility(View.GONE);

        initPreviewList();
    }

    /**
     * Receives both the cached and the fresh message lists through feedbackApiInterface.
     */
    public void populate(final List<FeedbackTopicMessageModel> models) {
        if (adapter == null || model == null) {
            return;
        }
        adapter.setLoadingInProgress(false);
        // Used only as a threshold: a page of, say, 20 messages is below 999, so the fast loader
        // is hidden 300 ms later.
        int pagerCount = 999;

        if (models != null) {
            if (isFirstRequestWhenPageOpen) {
                isFirstRequestWhenPageOpen = false;
                sendFirebaseDataEvent(model.getId());
            }
            adapter.setModelsFirstPage(models, loadCacheComplete);

        }

        // The first result comes from the cache; request fresh data once it is shown
        if (!loadCacheComplete) {
            loadCacheComplete = true;
            reload();
        } else {
            if (models == null || models.size() < pagerCount) {
                list.postDelayed(this::hideFastLoader, 300);
            }
        }

        if (models != null) {
            models.clear();
        }
    }

    /**
     * Opens the picker directly when storage read is already granted; otherwise the permission
     * result handler opens it after a grant.
     */
    public void onAttachClicked(View view) {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            goToImagesGalleryPicker();
        } else {
            requestStoragePermission();
        }
    }

    private void requestStoragePermission() {
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_REQUEST_CODE);
    }

    private void goToImagesGalleryPicker() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        startActivityForResult(intent, REQUEST_CODE_IMAGE_GET);
    }

    private void initActionBar() {
        if (activity != null) {
            // The topic subject becomes the screen title; the options menu is enabled so the home
            // arrow reaches onOptionsItemSelected.
            activity.setActionBarTitle(model.getSubject())
                    .setActionBarTitleTextViewColorResId(R.color.ab_title_color)
                    .setActionBarColorResId(R.color.ab_color)
                    .setStatusBarColorResId(R.color.colorSecondary)
                    .setHomeIconColoredResId(R.drawable.ic_arrow_back_feedback_24, R.color.colorAccent)
                    .showActionBar();
            setHasOptionsMenu(true);
        }
    }

    private void initPreviewList() {
        previewCreateTopicFileAdapter = new PreviewCreateTopicFileAdapter(previewUris, activity);
        fragmentFeedbackTopicMessagesPreviewListRv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        fragmentFeedbackTopicMessagesPreviewListRv.setAdapter(previewCreateTopicFileAdapter);
        previewCreateTopicFileAdapter.setOnShareClickedListener(this);
    }

    private void cancelUpdate() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    // Periodically reloads the messages while the screen is visible
    private void scheduleUpdate() {
        // getView() is null before the view exists, and the mTimer check keeps one timer per
        // resume.
        if (getView() != null && mTimer == null) {
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Timer tasks run on the timer's own thread, so the reload is posted to the
                    // view to run on the UI thread.
                    getView().post(() -> {
                        feedbackApiInterface.getServiceTask().reload(model.getId());
                    });
                }
            }, Constants.REPEAT_FEEDBACK_IN_MILLIS, Constants.REPEAT_FEEDBACK_IN_MILLIS);
        }
    }

    private void initRecyclerView() {
        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, true));
        adapter = new FeedbackTopicMessagesAdapter(list);
        list.setAdapter(adapter);
    }

    /**
     * The text stays in messageEdit while disabled so the send callback can read and then clear
     * it.
     */
    @OnClick(R.id.send)
    public void send() {
        sendProgressVisible(true);
        messageEdit.setEnabled(false);
        sendEnabled(false);

        final String text = messageEdit.getText().toString();

        // The attachment list is emptied right after the request is issued, so the preview strip
        // clears at once.
        feedbackTopicMessageSendApiInterface.getServiceTask().request(model.getId(), text, previewUris);
        previewUris.clear();
        previewCreateTopicFileAdapter.notifyDataSetChanged();
        Log.e(TAG, messageEdit.getText().toString());
    }

    /**
     * Asks the service task for a fresh list; the result returns through feedbackApiInterface to
     * populate().
     */
    private void reload() {
        adapter.hideFastLoaderView();
        feedbackApiInterface.getServiceTask().reload(model.getId());
    }

    private void hideFastLoader() {
        if (adapter != null) {
            adapter.hideFastLoaderView();
        }
    }

    /**
     * Called from the text watcher, the attachment and delete handlers and the send callbacks; the
     * icon tint mirrors the enabled state.
     */
    private void sendEnabled(final boolean enabled) {
        if (enabled) {
            send.setEnabled(true);
            send.setImageDrawable(DrawableTints.tint(activity, R.drawable.zzz_send, R.color.colorAccent));
        } else {
            send.setEnabled(false);
            send.setImageDrawable(DrawableTints.tint(activity, R.drawable.zzz_send, R.color.light_gray));
        }
    }

    /**
     * The button and spinner swap visibility; INVISIBLE keeps the button's space so the layout
     * does not shift.
     */
    private void sendProgressVisible(final boolean visible) {
        if (visible) {
            send.setVisibility(View.INVISIBLE);
            sendProgress.setVisibility(View.VISIBLE);
        } else {
            send.setVisibility(View.VISIBLE);
            sendProgress.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reads the ServiceTaskResult stored in extras under its class name and uses its message as
     * the id of the sent message.
     */
    private void createAndSentAmplitudeEvent(Bundle extras) {
        final ServiceTaskResult serviceTaskResult = (ServiceTaskResult) extras.getSerializable(ServiceTaskResult.class.getName());
        String messageId = serviceTaskResult.getMessage();
        AmplitudeHelper
                .createBuilder(getString(R.string.amp_feedback_message_send))
                .addParam(getString(R.string.ampp_feedback_title), model.getSubject())
                .addParam(getString(R.string.ampp_feedback_thread_id), String.valueOf(model.getId()))
                .addParam(getString(R.string.ampp_message_id), messageId)
                .apply();
    }

    private void sendFirebaseDataEvent(long id) {
        Map<String, Object> params = new HashMap<>();
        params.put(FirebaseEventDataKeys.CODE.getEventDataName(), id);
        FirebaseEventHelper.sendEvent(FirebaseCustomEventsConstants.FEEDBACK_TOPIC_WATCHED.getEventName(), params);
    }

    /**
     * Clearing the menu leaves the action bar with only the home arrow.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_IMAGE_GET) {
            if (data != null) {
                actionsAfterPhotoPicked(data);
            }
        }
    }

    /**
     * The validator returns null for an acceptable file and otherwise a value passed to showToast
     * as the message.
     */
    private void actionsAfterPhotoPicked(Intent data) {
        Uri uri = data.getData();
        if (uri != null) {
            Integer error = FileHelper.validateSizeAndExtensionFile(uri, activity);
            if (error == null) {
                // Files beyond Constants.MAX_FILE_SENDING_SIZE_QUONTITY_COUNT are refused with a
                // toast; an accepted file enables send even with empty text.
                if (previewUris.size() < Constants.MAX_FILE_SENDING_SIZE_QUONTITY_COUNT) {
                    previewUris.add(uri);
                    previewCreateTopicFileAdapter.refreshUriList(previewUris);
                    previewCreateTopicFileAdapter.notifyDataSetChanged();
                    sendEnabled(true);
                } else {
                    showToast(getString(R.string.you_can_attach_only_5_files));
                }
            } else {
                showToast(error);
            }
        }
    }

    /**
     * Send stays enabled while attachments remain or text is typed; with no attachments and empty
     * text it is disabled.
     */
    @Override
    public void onDeleteItemFileClick() {
        sendEnabled(previewUris.size() != 0 || messageEdit.getText().length() != 0);
    }

    /**
     * The bundle must carry the topic model under "MODEL", since onCreateView reads it without a
     * null check.
     */
    public static FragmentFeedbackTopicMessages newInstance(Bundle bundle) {
        FragmentFeedbackTopicMessages fragment = new FragmentFeedbackTopicMessages();
        fragment.setArguments(bundle);
        return fragment;
    }
}
