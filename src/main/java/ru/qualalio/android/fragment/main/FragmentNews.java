/*
 * Shows the company news in a list with pull-to-refresh and paging. All loading goes through
 * NewsApiServiceTask, reached from the annotated callback field: reload() asks for the first page
 * and load() for the next one. Results arrive in onComplete and go to populate, which replaces the
 * list on a first load and appends otherwise. Errors stop the refresh and show a dialog offering a
 * retry or going back. The activity reference is set again on attach, on view creation and on each
 * show, and is cleared with the view; populate does nothing once the adapter has been dropped.
 */
package ru.qualalio.android.fragment.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import annotations.ServiceTaskId;
import callbacks.SearchTaskCallback;
import helpers.ActivityHelper;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.NewsActivity;
import ru.qualalio.android.activity.ViewNewsActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.adapter.NewsAdapter;
import ru.qualalio.android.api.servicetasks.NewsApiServiceTask;
import ru.qualalio.android.data.NewsReadData;
import ru.qualalio.android.databinding.FragmentNewsBinding;
import ru.qualalio.android.db.models.NewsModel;
import ru.qualalio.android.helper.ApiFailSnackBarController;
import ru.qualalio.android.helper.DialogServerLoadError;

/**
 * Company news list: the stored news first, then pages loaded from the server as the list is
 * scrolled; a tap opens the news item.
 */
public class FragmentNews extends BaseFragment {

    public static final String TAG = FragmentNews.class.getSimpleName();
    /**
     * Name sent with screen and error events.
     */
    private static final String SCREEN_NAME = "Новости";
    private static final String FIREBASE_SCREEN_NAME = "news";

    private NewsActivity activity;
    private FragmentNewsBinding binding;
    private NewsAdapter adapter;
    private DialogServerLoadError dialogServerLoadError;
    private ApiFailSnackBarController apiFailSnackBarController;

    /**
     * The annotation's id names the service task this callback is bound to; getServiceTask() below
     * reaches that task.
     */
    @ServiceTaskId(uniqueId = "NewsApiServiceTask")
    private final SearchTaskCallback<NewsApiServiceTask, List<NewsModel>> newsApiInterface = new SearchTaskCallback<NewsApiServiceTask, List<NewsModel>>() {
        @Override
        public void onError(Throwable e) {
            screenEventTracker.sendScreenErrorEvent(getContext(), SCREEN_NAME);
            // The spinner stops before the dialog, whose retry calls reload() and shows it again.
            binding.swipeRefreshLayout.setRefreshing(false);
            dialogServerLoadError.show(e);
        }

        @Override
        public void onProgress(Bundle bundle) {
            // The progress bundle goes to the controller, which decides whether the snackbar is
            // needed.
            apiFailSnackBarController.showIfNeed(bundle);
        }

        @Override
        public void onComplete(Bundle bundle, List<NewsModel> data) {
            // A completed load hides any snackbar shown during progress.
            apiFailSnackBarController.dismiss();
            populate(data);
        }
    };

    public static FragmentNews newInstance(Bundle bundle) {
        FragmentNews fragment = new FragmentNews();
        // An empty bundle stands in for null, so getArguments() never returns null.
        fragment.setArguments(bundle == null ? new Bundle() : bundle);
        return fragment;
    }

    public static void onNewsClick(FragmentNews fragment, int position, NewsModel news) {
        // The read mark is stored first, then the whole list is redrawn so the item appears read
        // when the user comes back.
        NewsReadData.create(fragment.activity).setRead(news.getId());
        fragment.adapter.notifyDataSetChanged();
        ViewNewsActivity.reorderToTop(fragment.activity, news);
    }

    public static void retryLoadNews(FragmentNews fragment) {
        fragment.reload();
    }

    @Override
    public String getFireBaseScreenName() {
        return FIREBASE_SCREEN_NAME;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a NewsActivity. The dialog is built here because it needs the context;
        // its retry reloads and its cancel goes back.
        activity = (NewsActivity) context;
        dialogServerLoadError = DialogServerLoadError.create(context, FIREBASE_SCREEN_NAME,
                () -> retryLoadNews(this), activity::onBackPressed);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_news, container, false, null);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Set again because onDestroyView clears it.
        activity = (NewsActivity) getActivity();
        initActionBar();
        super.onViewCreated(view, savedInstanceState);
        screenEventTracker.sendScreenEvent(activity, SCREEN_NAME);
        apiFailSnackBarController = ApiFailSnackBarController.create(getActivity());
        // The top padding equals the action bar height, so the first item is not hidden under the
        // bar shown by initActionBar.
        binding.contentContainer.setPadding(0, (int) activity.getResources().getDimension(R.dimen.ab_size), 0, 0);

        binding.swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.colorAccent));
        binding.swipeRefreshLayout.setOnRefreshListener(this::reload);
        binding.list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // The adapter receives the click listener and the request-next listener before it is set
        // on the list.
        adapter = new NewsAdapter(binding.list)
                .setListener((position, news) -> onNewsClick(this, position, news))
                .setRequestLoadNextListener(new NewsCallback(this));
        binding.list.setAdapter(adapter);

        binding.swipeRefreshLayout.setRefreshing(true);
        // Every new view starts with the first page and the spinner on.
        newsApiInterface.getServiceTask().reload();
    }

    @Override
    public void onDestroyView() {
        if (adapter != null) {
            // Once the adapter is null, populate returns early, so a load that finishes after the
            // view is gone changes nothing.
            adapter.onDestroy();
            adapter = null;
        }
        activity = null;
        super.onDestroyView();
    }

    @Override
    public void onFragmentShow(Activity activity) {
        this.activity = (NewsActivity) activity;
        ActivityHelper.onFragmentShown(activity);
    }

    @Override
    public void onFragmentShowFromBackStack(Activity activity) {
        this.activity = (NewsActivity) activity;
        ActivityHelper.onFragmentShown(activity);
        initActionBar();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // No menu items are shown; the home arrow is handled in onOptionsItemSelected.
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

    /**
     * Asks for the next page once the list has been scrolled to its end.
     */
    public void loadNextNews() {
        if (adapter != null) {
            // The adapter is marked busy until populate clears the flag; nothing happens once the
            // adapter is gone.
            adapter.setLoadingInProgress(true);
            newsApiInterface.getServiceTask().load();
        }
    }

    private void initActionBar() {
        // Does nothing while the fragment has no activity, that is between onDestroyView and the
        // next show.
        if (activity != null) {
            activity.setActionBarTitle(R.string.company_news)
                    .setActionBarTitleTextViewColorResId(R.color.ab_title_color)
                    .setActionBarColorResId(R.color.ab_color)
                    .setStatusBarColorResId(R.color.colorSecondary)
                    .setHomeIconColoredResId(R.drawable.zzz_arrow_left, R.color.ab_icon_color)
                    .showActionBar();
            setHasOptionsMenu(true);
        }
    }

    private void populate(List<NewsModel> news) {
        if (adapter == null) {
            return;
        }
        binding.swipeRefreshLayout.setRefreshing(false);
        adapter.setLoadingInProgress(false);
        if (news != null) {
            // The task's first-load state chooses the path: after reload the page replaces the
            // list, after load it is appended.
            if (newsApiInterface.getServiceTask().isFirstLoad()) {
                adapter.setModelsFirstPage(news, true);
            } else {
                adapter.addModels(news);
            }
        }
        // A short page is the last one.
        if (news == null || news.size() < 4) {
            // For example a page of 3 items or a null page hides the loader row at the end of the
            // list.
            adapter.hideFastLoaderView();
        }
        // The stub depends on everything the adapter holds, not only on this page.
        binding.stub.setVisibility(adapter.getModels().isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void reload() {
        binding.swipeRefreshLayout.setRefreshing(true);
        newsApiInterface.getServiceTask().reload();
    }
}
