/*
 * Shows the list of feedback topics inside a FeedbackTopicsActivity, with pull-to-refresh,
 * deleting a topic, opening a topic's messages, and a floating button for creating a new one. Once
 * the view is created, the list task is started, and its results reach populate through
 * feedbackApiInterface. The first result hides the full-screen loader and at once starts a reload.
 * Later results stop the refresh spinner. While the fragment is resumed, a Timer reloads the list
 * periodically, and other components can ask for a reload by shouting the RELOAD key. Page 1
 * replaces the adapter contents, and later pages are appended.
 */
package ru.qualalio.android.fragment;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import android.animation.AnimatorListenerAdapter;
import annotations.ServiceTaskId;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.core.content.ContextCompat;
import callbacks.SearchTaskCallback;
import helpers.ActivityHelper;
import shoutcallback.ShoutReceiver;
import shout.ShoutListener;
import app.utils.Assertions;
import drawables.DrawableTints;
import viewhelpers.ViewSizeHelper;

import com.github.clans.fab.FloatingActionButton;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.FeedbackTopicCreateActivity;
import ru.qualalio.android.activity.FeedbackTopicMessagesActivity;
import ru.qualalio.android.activity.FeedbackTopicsActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.adapter.FeedbackTopicAdapter;
import ru.qualalio.android.api.servicetasks.FeedbackTopicRemoveApiServiceTask;
import ru.qualalio.android.api.servicetasks.FeedbackTopicsApiServiceTask;
import ru.qualalio.android.db.models.FeedbackTopicModel;
import ru.qualalio.android.firebase.FirebaseCustomEventsConstants;
import ru.qualalio.android.firebase.FirebaseEventHelper;
import ru.qualalio.android.helper.ApiFailSnackBarController;
import ru.qualalio.android.helper.Constants;
import ru.qualalio.android.helper.DialogServerLoadError;
import ru.qualalio.android.helper.FirebaseEventDataKeys;
import ru.qualalio.android.helper.LoadingWheel;

public class FragmentFeedbackTopics extends BaseFragment {

    public static final String TAG = FragmentFeedbackTopics.class.getSimpleName();

    private static final String SCREEN_NAME = "Обратная связь";
    private static final String FIREBASE_SCREEN_NAME = "feedback_topic";

    /**
     * Broadcast key for this class. The static reload(Context) shouts it, and the listener
     * registered in onViewCreated answers by reloading.
     */
    private static final String RELOAD = TAG + "_RELOAD";

    private FeedbackTopicsActivity activity;

    private FeedbackTopicAdapter adapter;

    public LoadingWheel loadingWheel;

    private ApiFailSnackBarController apiFailSnackBarController;

    private DialogServerLoadError dialogServerError;

    private ShoutListener reloadRequestListener;
    @BindView(R.id.contentContainer)
    public View contentContainer;
    @BindView(R.id.loading)
    public View loading;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.fab)
    public FloatingActionButton fab;
    @BindView(R.id.list)
    public RecyclerView recyclerView;
    @BindView(R.id.stub)
    public View stub;
    /**
     * Makes the list-opened analytics event fire once per fragment instance, carrying the size of
     * the first page-1 result.
     */
    private boolean isFirstRequestWhenPageOpen = true;
    /**
     * Stays false until populate has handled its first result. It decides whether a result
     * triggers a follow-up reload or ends the refresh.
     */
    private boolean loadCacheComplete;
    /**
     * Non-null only between scheduleUpdate and cancelUpdate. That null state is what
     * scheduleUpdate checks before creating a timer, so repeated resumes never stack timers.
     */
    public Timer mTimer;
    /**
     * Receives the topic-list task's events. An error logs a screen error event and opens the
     * retry dialog. Progress may show the failure snackbar, and completion dismisses the snackbar
     * before handing the data to populate.
     */
    @ServiceTaskId(uniqueId = "FeedbackTopicsApiServiceTask")
    private final SearchTaskCallback<FeedbackTopicsApiServiceTask, List<FeedbackTopicModel>> feedbackApiInterface = new SearchTaskCallback<FeedbackTopicsApiServiceTask, List<FeedbackTopicModel>>() {
        @Override
        public void onError(Throwable e) {
            screenEventTracker.sendScreenErrorEvent(getContext(), SCREEN_NAME);
            dialogServerError.show(e);
        }

        @Override
        public void onComplete(Bundle bundle, List<FeedbackTopicModel> data) {
            apiFailSnackBarController.dismiss();
            populate(data);
        }

        @Override
        public void onProgress(Bundle progressBundle) {
            apiFailSnackBarController.showIfNeed(progressBundle);
        }
    };

    /**
     * Receives the delete task's outcome. Both branches dismiss the wheel shown in
     * onRequestDelete, and success removes the row whose id is read from the "topicId" entry of
     * the result bundle.
     */
    @ServiceTaskId(uniqueId = "FeedbackTopicRemoveApiServiceTask")
    private final SearchTaskCallback<FeedbackTopicRemoveApiServiceTask, Object> deleteFeedbackTopicApiInterface = new SearchTaskCallback<FeedbackTopicRemoveApiServiceTask, Object>() {
        @Override
        public void onComplete(Bundle bundle, Object o) {
            loadingWheel.dismiss();
            if (adapter != null) {
                adapter.removeById(bundle.getLong("topicId"));
            }
        }

        @Override
        public void onError(Bundle bundle, String s) {
            loadingWheel.dismiss();
            showToast(s);
        }
    };


    @Override
    public String getFireBaseScreenName() {
        return FIREBASE_SCREEN_NAME;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the activity stored in onAttach rather than the supplied inflater, which
        // works because onAttach always runs before onCreateView.
        return Assertions.inflate(activity, R.layout.fragment_feedback_topics);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosting this fragment in any other activity type fails here with a ClassCastException.
        activity = (FeedbackTopicsActivity) context;
        loadingWheel = LoadingWheel.createLoadingWheel(context);
        // Must follow the assignment above, because the bound reference activity::onBackPressed
        // inside createDialogServerError captures the activity at creation time.
        dialogServerError = createDialogServerError(context);
    }

    @Override
    public void onDestroyView() {
        // Clearing the activity makes the RELOAD listener ignore shouts that arrive after the view
        // is gone.
        activity = null;
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onFragmentShow(Activity activity) {
        this.activity = (FeedbackTopicsActivity) activity;
        ActivityHelper.prepare(activity);
    }

    @Override
    public void onFragmentShowFromBackStack(Activity activity) {
        this.activity = (FeedbackTopicsActivity) activity;
        ActivityHelper.prepare(activity);
        initActionBar();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        // Removes items left by other fragments, so this screen shows no options menu entries of
        // its own.
        menu.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The action bar's up arrow behaves like the back button.
        if (id == android.R.id.home) {
            activity.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Periodic reloads run only while the fragment is resumed; onResume restarts them.
        cancelUpdate();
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
        apiFailSnackBarController = ApiFailSnackBarController.create(getActivity());


        // Reacts to RELOAD shouts only while an activity is held, i.e. between attach or show and
        // onDestroyView.
        reloadRequestListener = new ShoutListener(getContext(), RELOAD, new ShoutReceiver() {
            @Override
            public void onReceiveShout() {
                if (activity != null) {
                    reload();
                }
            }
        });

        screenEventTracker.sendScreenEvent(activity, SCREEN_NAME);

        // Top padding equal to the action bar height, so the list content starts below the action
        // bar.
        contentContainer.setPadding(0,
                (int) activity.getResources().getDimension(R.dimen.ab_size),
                0,
                0);

        initFAB();
        initRecyclerView();

        // The full-screen loader stays up until the first populate call hides it.
        loadingVisible(true);
        feedbackApiInterface.runAsyncClientSide();

        // Each size callback reveals the FAB and recomputes the list footer so the last row can
        // clear the button.
        ViewSizeHelper.observeSize(fab, false, this::showFabOnScroll);
    }

    /**
     * The dialog's retry action reloads the list, and its other action leaves the screen through
     * back navigation.
     */
    private DialogServerLoadError createDialogServerError(Context context) {
        return DialogServerLoadError.create(context, FIREBASE_SCREEN_NAME,
                this::reload,
                activity::onBackPressed);
    }

    private void initActionBar() {
        if (activity != null) {
            activity.setActionBarTitle(R.string.feedback).setActionBarTitleTextViewColorResId(R.color.ab_title_color)
                    .setActionBarColorResId(R.color.ab_color).setStatusBarColorResId(R.color.colorSecondary)
                    .setHomeIconColoredResId(R.drawable.zzz_arrow_left, R.color.ab_icon_color).showActionBar();
            // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this
            // fragment.
            setHasOptionsMenu(true);
        }
    }

    private void scheduleUpdate() {
        // Requires a view, because the timer task posts to it.
        if (getView() != null && mTimer == null) {
            mTimer = new Timer();
            // The same value serves as the initial delay and the period, so the first reload comes
            // one full interval after resuming.
            long delay = Constants.REPEAT_FEEDBACK_IN_MILLIS;
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on a background thread; posting through the view moves reload
                    // onto the main thread.
                    getView().post(FragmentFeedbackTopics.this::reload);
                }
            }, delay, delay);
        }
    }

    private void cancelUpdate() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Applies one page of results to the adapter, or does nothing once onDestroyView has released
     * the adapter.
     */
    public void populate(List<FeedbackTopicModel> list) {
        if (adapter == null) {
            return;
        }
        adapter.setLoadingInProgress(false);

        // Reads the page number from the list task itself, so it matches the request that just
        // completed.
        if (feedbackApiInterface.getServiceTask().getPage() == 1) {
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }
            if (adapter != null && list != null) {
                sendFirebaseDataEvent(list.size());
                adapter.setModelsFirstPage(list, loadCacheComplete);
            }
            // Toggles the empty-state stub only after a first page, since appended pages cannot
            // empty the list.
            checkShowNoItems();
        } else {
            if (adapter != null) {
                adapter.addModels(list);
            }
        }

        // the first result comes from the cache and is followed by a reload
        if (!loadCacheComplete) {
            loadCacheComplete = true;
            loadingVisible(false);
            swipeRefreshLayout.setRefreshing(true);
            reload();
        } else {
            // For example, a 20-item result takes this branch, and the fast loader row is hidden
            // 300 ms later.
            if (list == null || list.size() < 999) {
                // no further page expected: hide the fast loader view
                this.recyclerView.postDelayed(this::hideAdapterLoader, 300L);
            }
            swipeRefreshLayout.setRefreshing(false);
        }

        // The passed list is emptied once the adapter has been given it, so callers must not rely
        // on its contents afterwards.
        if (list != null) {
            list.clear();
        }
    }

    /**
     * Swaps between the full-screen loader and the list. INVISIBLE keeps the hidden view's layout
     * size.
     */
    private void loadingVisible(boolean visible) {
        if (visible) {
            swipeRefreshLayout.setVisibility(View.INVISIBLE);
            loading.setVisibility(View.VISIBLE);
        } else {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            loading.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shared by pull-to-refresh, the timer, RELOAD shouts, the error dialog's retry and populate's
     * first-result step. It resets the snackbar state, shows the spinner, hides the adapter's
     * loader row, and asks the list task to reload, which answers through populate.
     */
    void reload() {
        apiFailSnackBarController.reset();
        swipeRefreshLayout.setRefreshing(true);
        adapter.hideFastLoaderView();
        feedbackApiInterface.getServiceTask().reload();
    }

    /**
     * Lets any component request a refresh without a reference to the fragment. Only an instance
     * with a live listener reacts.
     */
    public static void reload(Context context) {
        ShoutListener.shout(context, RELOAD);
    }

    /**
     * A null bundle is replaced by an empty one, so the fragment always has arguments.
     */
    public static FragmentFeedbackTopics newInstance(Bundle bundle) {
        FragmentFeedbackTopics топики = new FragmentFeedbackTopics();

        if (bundle == null) {
            bundle = new Bundle();
        }

        топики.setArguments(bundle);
        return топики;
    }

    /**
     * Scroll deltas are ignored; every callback simply reveals the FAB.
     */
    void showFabOnScroll(int dx, int dy) {
        showFab();
    }

    @OnClick(R.id.fab)
    public void fab(View fab) {
        FeedbackTopicCreateActivity.startActivity(activity);
    }

    private void initFAB() {
        fab.setImageDrawable(DrawableTints.tint(activity, R.drawable.zzz_plus, R.color.white));
    }

    private void initSwipeRefreshLayout() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.colorAccent));
        swipeRefreshLayout.setOnRefreshListener(this::reload);
    }

    private void initRecyclerView() {
        initSwipeRefreshLayout();

        recyclerView.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Delete shows the blocking wheel until deleteFeedbackTopicApiInterface reports back. A
        // click opens that topic's messages screen.
        adapter = new FeedbackTopicAdapter(recyclerView).setListener(new FeedbackTopicAdapter.Listener() {

            @Override
            public void onRequestDelete(FeedbackTopicModel model) {
                loadingWheel.show();
                deleteFeedbackTopicApiInterface.getServiceTask().request(model.getId());
            }

            @Override
            public void onClick(int position, FeedbackTopicModel model) {
                FeedbackTopicMessagesActivity.reorderToTop(activity, model);
            }
        });

        recyclerView.setAdapter(adapter);
    }

    private void sendFirebaseDataEvent(int count) {
        if (isFirstRequestWhenPageOpen) {
            isFirstRequestWhenPageOpen = false;

            // The payload's only entry is the item count, under the key supplied by
            // FirebaseEventDataKeys.
            HashMap<String, Object> data = new HashMap<>();
            data.put(FirebaseEventDataKeys.COUNT.getEventDataName(), count);
            FirebaseEventHelper.sendEvent(FirebaseCustomEventsConstants.FEEDBACK_LIST_OPENED.getEventName(), data);
        }
    }

    private void hideAdapterLoader() {
        // Copied to a local because this delayed call may run after onDestroyView has nulled the
        // field.
        FeedbackTopicAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.hideFastLoaderView();
        }
    }

    private void showFab() {
        if (fab != null && adapter != null) {
            // Disabled while sliding in, so taps cannot land mid-animation; the button is
            // re-enabled on end or cancel.
            fab.setEnabled(false);
            // Cancelling the running animation first lets repeated calls restart the slide
            // cleanly.
            fab.animate().cancel();
            fab.animate().translationY(0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (fab != null) {
                        fab.setEnabled(true);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    fab.setEnabled(true);
                }
            }).start();

            // Footer equals the button height plus its paddings plus the vertical margin, e.g. 56
            // + 8 + 8 + 16 = 88 px, so the last row can scroll above the button.
            int footerHeight = fab.getHeight() + fab.getPaddingTop() + fab.getPaddingBottom() + (int) activity.getResources().getDimension(R.dimen.activity_vertical_margin);
            adapter.setFooterHeight(footerHeight);
        }
    }

    private void checkShowNoItems() {
        // Shows the stub when the adapter's models are null or empty.
        if (adapter.getModels() == null || adapter.getModels().size() <= 0) {
            stub.setVisibility(View.VISIBLE);
        } else {
            stub.setVisibility(View.GONE);
        }
    }
}
