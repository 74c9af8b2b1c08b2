/*
 * Shows one news item. Whatever the caller put in the arguments appears at once, then a request by
 * the item's id fills in the server's copy. onCreateView takes the host activity and a loading
 * wheel. onViewCreated shows the passed model or the title and preview, marks the id read and
 * starts the request, and the callback field dismisses the wheel and redraws through show.
 * initActionBar styles the action bar on first show and again on return from the back stack, and
 * the home button goes back.
 */
package ru.qualalio.android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import butterknife.BindView;

import annotations.ServiceTaskId;
import callbacks.SearchTaskCallback;
import helpers.ActivityHelper;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.ViewNewsActivity;
import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.api.servicetasks.ViewNewsApiServiceTask;
import ru.qualalio.android.data.NewsReadData;
import ru.qualalio.android.db.models.NewsModel;
import ru.qualalio.android.helper.DateHelper;
import ru.qualalio.android.helper.LoadingWheel;

/**
 * One news item: shows what the caller passed at once, then the full text loaded by its id.
 */
public class FragmentViewNews extends BaseFragment {

    public static final String TAG = FragmentViewNews.class.getSimpleName();
    private static final String SCREEN_NAME = "Новость";
    private static final String FIREBASE_SCREEN_NAME = "view_news";

    @BindView(R.id.contentContainer)
    public View contentContainer;
    @BindView(R.id.date)
    public TextView date;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.content)
    public TextView content;

    private ViewNewsActivity activity;
    private LoadingWheel loadingWheel;
    private long id;

    /**
     * Receives the result of the request started in onViewCreated, and both outcomes dismiss the
     * wheel shown there. A null model keeps the text already on screen, and an error only adds a
     * toast over it.
     */
    @ServiceTaskId(uniqueId = "ViewNewsApiServiceTask")
    private final SearchTaskCallback<ViewNewsApiServiceTask, NewsModel> viewNewsApiInterface = new SearchTaskCallback<ViewNewsApiServiceTask, NewsModel>() {
        @Override
        public void onComplete(Bundle bundle, NewsModel model) {
            loadingWheel.dismiss();
            if (model != null) {
                show(model);
            }
        }

        @Override
        public void onError(Bundle bundle, String error) {
            loadingWheel.dismiss();
            showToast(error);
        }
    };

    /**
     * Null arguments are never stored, so getArguments in onViewCreated always has a bundle to
     * read; keys absent from it read as 0 or null.
     */
    public static FragmentViewNews newInstance(Bundle bundle) {
        FragmentViewNews fragment = new FragmentViewNews();
        fragment.setArguments(bundle == null ? new Bundle() : bundle);
        return fragment;
    }

    @Override
    public String getFireBaseScreenName() {
        return FIREBASE_SCREEN_NAME;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (ViewNewsActivity) BaseActivity.get(getActivity());
        loadingWheel = LoadingWheel.createLoadingWheel(getContext());
        return inflater.inflate(R.layout.fragment_view_news, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initActionBar();
        super.onViewCreated(view, savedInstanceState);
        screenEventTracker.sendScreenEvent(activity, SCREEN_NAME);
        contentContainer.setPadding(0, (int) activity.getResources().getDimension(R.dimen.ab_size), 0, 0);
        content.setMovementMethod(LinkMovementMethod.getInstance());

        // getLong yields 0 when the ID key is absent.
        Bundle args = getArguments();
        id = args.getLong(ViewNewsActivity.ID);
        NewsModel model = args.getParcelable(ViewNewsActivity.MODEL);
        // A full model is drawn through show at once. Otherwise only the title and preview strings
        // go in, as plain text, and the date stays empty until the request answers.
        if (model != null) {
            show(model);
        } else {
            title.setText(args.getString(ViewNewsActivity.TITLE));
            content.setText(args.getString(ViewNewsActivity.PREVIEW));
        }
        // The item counts as read as soon as it is opened, before the request answers and whether
        // or not it succeeds.
        NewsReadData.create(activity).setRead(id);
        loadingWheel.show();
        viewNewsApiInterface.getServiceTask().request(id);
    }

    /**
     * activity is set again by onFragmentShow and onFragmentShowFromBackStack; until then
     * initActionBar does nothing.
     */
    @Override
    public void onDestroyView() {
        activity = null;
        super.onDestroyView();
    }

    @Override
    public void onFragmentShow(Activity activity) {
        this.activity = (ViewNewsActivity) activity;
        ActivityHelper.onFragmentShown(activity);
    }

    @Override
    public void onFragmentShowFromBackStack(Activity activity) {
        this.activity = (ViewNewsActivity) activity;
        ActivityHelper.onFragmentShown(activity);
        initActionBar();
    }

    /**
     * Dropping every item leaves this screen with no menu actions, only the home arrow handled in
     * onOptionsItemSelected.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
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
     * setHasOptionsMenu is called only when an activity is there to style, so the menu callbacks
     * below take effect only after that.
     */
    private void initActionBar() {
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

    /**
     * Redraws all three fields from a model. The body prefers the full content over the preview
     * and is parsed as HTML, so its links work through the movement method set in onViewCreated.
     * When both are null the body keeps what it already shows.
     */
    private void show(NewsModel model) {
        date.setText(DateHelper.getStrDateNews(model.getDateNews(), 1));
        title.setText(model.getTitle());
        String text = model.getContent() != null ? model.getContent() : model.getPreview();
        if (text != null) {
            content.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
    }
}
