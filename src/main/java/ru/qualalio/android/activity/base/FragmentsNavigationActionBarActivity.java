/*
 * Hosts a stack of BaseFragment screens in one container and keeps a parallel list, fragments,
 * whose order matches the stack. Its index selectedFragmentPosition marks the visible top. The
 * public navigation methods build one FragmentTransaction through the private helpers addFragment,
 * removeFragment and backToFragment. Those helpers edit the list and send hide and show events to
 * fragments before the caller commits. Each fragment is tagged by its list index, so after
 * recreation attachFragments rebuilds the list by looking up those tags, using the count and
 * position saved in onSaveInstanceState. Requests made while paused are held until onResume runs
 * them.
 */
package ru.qualalio.android.activity.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import app.utils.Assertions;

import ru.qualalio.android.R;
import ru.qualalio.android.helper.StausBarHelper;

/**
 * Subclasses supply the initial fragment list, the restore hook and an optional top view.
 * Fragments are attached only in onPostCreate, after onCreate has found the views; a missing
 * toolbar is tolerated.
 */
public abstract class FragmentsNavigationActionBarActivity extends AppCompatActivity {

    /**
     * Prefix for the fragment tags built in getTagByPosition.
     */
    private final static String TAG = FragmentsNavigationActionBarActivity.class.getName();

    /**
     * Bundle keys written in onSaveInstanceState and read back in attachFragments.
     */
    private final static String SELECTED_FRAGMENT_POSITON = "SELECTED_FRAGMENT_POSITION";
    private final static String FRAGMENTS_COUNT = "FRAGMENT";

    private Toolbar toolbar;
    private View rootView;
    private View toolbarContainer;
    private FrameLayout containerTop;
    private FrameLayout container;
    private View statusBarBg;
    private List<BaseFragment> fragments;
    private int selectedFragmentPosition;
    /**
     * True until the first onResume and again after each onPause. While it is set,
     * setFragmentAfter and the two swap methods defer their work instead of committing.
     */
    private boolean onPause = true;
    /**
     * Deferred navigation calls. onResume runs them in order and then clears the list, and
     * onDestroy sets it to null.
     */
    private List<Runnable> runnableOnResumeList = new ArrayList<>();
    /**
     * Pending swap targets with their request flags. Only one per kind is kept, so a second
     * request while paused replaces the first.
     */
    private BaseFragment mainFragment;
    private BaseFragment currentFragmentToFragment;
    private boolean requestSwapMainFragment;
    private boolean requestSwapCurrentFragmentFragment;

    /**
     * Pops the top fragment. With [A, B, C] selected at 2, C is removed, B gets
     * onFragmentShowFromBackStack and is shown, and the position becomes 1. At position 0 or below
     * the activity finishes instead.
     */
    public void back() {
        if (selectedFragmentPosition > 0) {
            try {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.addToBackStack(null);
                // removeFragment shrinks the list, so the next lines refer to the new last entry.
                fragmentTransaction = removeFragment(fragmentTransaction, fragments.size() - 1, false, true, false);
                fragmentTransaction.show(fragments.get(fragments.size() - 1));
                fragmentTransaction.commit();
                selectedFragmentPosition = fragments.size() - 1;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        } else {
            finish();
        }
    }

    /**
     * Drops every fragment above index 0 and shows the first one with an onFragmentShow event. An
     * IllegalStateException thrown on commit is only printed.
     */
    public void backToMainFragment() {
        try {
            FragmentTransaction fragmentTransaction = backToFragment(0);
            fragmentTransaction.commit();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private FragmentTransaction addFragment(FragmentTransaction transaction, BaseFragment fragment) {
        return addFragment(transaction, fragment, true, true, true);
    }

    /**
     * Appends the fragment to the list and to the container under the tag of its new index, and
     * makes it the selected one. hideLast hides the previous fragment and showLast sends that
     * previous fragment onFragmentHide. Both read index size - 2, so either flag needs at least
     * one fragment already in the list.
     */
    private FragmentTransaction addFragment(FragmentTransaction transaction, BaseFragment fragment, boolean hideLast, boolean showLast, boolean commitShownEvent) {

        fragments.add(fragment);

        if (!hideLast) {
            transaction.add(R.id.container, fragment, getTagByPosition(fragments.size() - 1));
        } else {
            transaction.hide(fragments.get(fragments.size() - 2));
            transaction.add(R.id.container, fragment, getTagByPosition(fragments.size() - 1));
        }

        if (showLast)
            fragments.get(fragments.size() - 2).onFragmentHide();

        this.selectedFragmentPosition = fragments.size() - 1;

        return transaction;
    }

    /**
     * Removes the fragment at position from both the transaction and the list, then resets the
     * selected position to the new last index. A position past the end leaves everything
     * unchanged. The show flags notify the fragment at position - 1, so they need a position of at
     * least 1, and the events fire before the caller commits.
     */
    private FragmentTransaction removeFragment(FragmentTransaction transaction, int position, boolean commitShownEvent, boolean commitShownFromBackStackEvent, boolean commitHideEvent) {

        if (position < fragments.size()) {
            transaction.remove(fragments.get(position));
            if (commitHideEvent)
                fragments.get(position).onFragmentHide();
            if (commitShownEvent)
                fragments.get(position - 1).onFragmentShow(this);
            if (commitShownFromBackStackEvent)
                fragments.get(position - 1).onFragmentShowFromBackStack(this);
            fragments.remove(position);
            selectedFragmentPosition = fragments.size() - 1;
            return transaction;
        } else {
            return transaction;
        }
    }

    /**
     * Pops fragments from the end until index position is the last one, then shows it. With four
     * fragments and position 1, indices 3 and 2 are removed. With position -1 the list is emptied
     * and nothing is shown, which the main swap relies on.
     */
    private FragmentTransaction backToFragment(int position, boolean commitShowEvent) {

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        while (fragments.size() > position + 1) {
            fragmentTransaction = removeFragment(fragmentTransaction, fragments.size() - 1, false, false, false);
        }

        if (position >= 0) {
            fragmentTransaction.show(fragments.get(position));
            if (commitShowEvent)
                fragments.get(position).onFragmentShow(this);
        }

        selectedFragmentPosition = position;

        return fragmentTransaction;
    }

    private FragmentTransaction backToFragment(int position) {
        return backToFragment(position, true);
    }

    /**
     * Finds the first fragment whose class is tClass or a superclass of it, pops everything above
     * that fragment, and adds the new fragment on top without hiding the match or sending hide
     * events. Nothing happens if there is no match. While paused, the whole call is queued for
     * onResume.
     */
    public <T> void setFragmentAfter(final Class<T> tClass, final BaseFragment fragment) {
        if (!onPause) {

            Integer position = null;

            for (int i = 0; i < fragments.size(); i++)
                if (fragments.get(i).getClass().isAssignableFrom(tClass)) {
                    position = i;
                    break;
                }

            if (position != null) {
                FragmentTransaction ft = backToFragment(position);
                ft = addFragment(ft, fragment, false, false, true);
                ft.commit();
            }
        } else
            runnableOnResumeList.add(() -> setFragmentAfter(tClass, fragment));
    }

    /**
     * Pushes the fragment over the current top and hides that top, so the list must already hold
     * at least one fragment.
     */
    public void addFragment(BaseFragment fragment) {
        try {
            FragmentManager fm = getSupportFragmentManager();
            addFragment(fm.beginTransaction(), fragment).commit();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the selected fragment. With [A, B, C] selected at 2, C is popped, B receives
     * onFragmentShow and stays visible, and the new fragment is added after B.
     */
    public void swapCurrentFragment(BaseFragment fragment) {
        if (!onPause) {
            try {
                FragmentTransaction ft = backToFragment(selectedFragmentPosition - 1);

                ft = addFragment(ft, fragment, false, false, true);
                ft.commit();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        } else {
            // While paused, only the latest fragment is remembered, and onResume calls this method
            // again with it.
            currentFragmentToFragment = fragment;
            requestSwapCurrentFragmentFragment = true;
        }
    }

    /**
     * Empties the stack through backToFragment(-1) and makes mainFragment the only entry. hideLast
     * and showLast are false because there is no previous fragment to touch.
     */
    public void swapMainFragment(BaseFragment mainFragment) {
        if (!onPause) {
            try {
                FragmentTransaction ft = backToFragment(-1);

                ft = addFragment(ft, mainFragment, false, false, true);

                ft.commit();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        } else {
            this.mainFragment = mainFragment;
            requestSwapMainFragment = true;
        }
    }


    /**
     * Keeps the first fragment and puts this one directly above it, hiding the first and sending
     * it onFragmentHide. Unlike the swaps, this checks FragmentManager.isStateSaved rather than
     * the pause flag. It skips queueing once onDestroy has cleared the queue.
     */
    public void setSecondFragment(BaseFragment fragment) {
        if (getSupportFragmentManager().isStateSaved()) {
            if (runnableOnResumeList != null)
                runnableOnResumeList.add(() -> setSecondFragment(fragment));
            return;
        }
        try {
            // Passing false skips onFragmentShow on the first fragment, since addFragment hides it
            // again right away.
            FragmentTransaction fragmentTransaction = backToFragment(0, false);
            fragmentTransaction = addFragment(fragmentTransaction, fragment);
            fragmentTransaction.commit();
        } catch (IllegalStateException e) {

            e.printStackTrace();
        }
    }

    public abstract List<BaseFragment> onCreateFragments(Bundle savedInstanceState);

    public abstract void onRestoreFragments(List<BaseFragment> fragments, Bundle savedInstanceState);

    /**
     * Tags depend only on the list index, so position 2 gives TAG + "_2". This lets
     * attachFragments find the fragments again after recreation.
     */
    private String getTagByPosition(int position) {
        return TAG + "_" + String.valueOf(position);
    }

    /**
     * Builds the fragment stack in one transaction. On a fresh start the subclass list is added in
     * order with all but the last hidden. On recreation, the saved count and position drive a tag
     * lookup that reuses the fragments the FragmentManager restored, and only the saved selection
     * is shown.
     */
    public void attachFragments(Bundle savedInstanceState) {

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.addToBackStack(null);

        if (savedInstanceState == null) {

            fragments = onCreateFragments(getIntent().getExtras());

            if (fragments != null) {
                try {
                    // An empty list gives -1 here, so getSelectedFragment returns null.
                    selectedFragmentPosition = fragments.size() - 1;

                    for (int i = 0; i < fragments.size(); i++) {
                        fragmentTransaction.add(R.id.container, fragments.get(i), getTagByPosition(i));

                        if (selectedFragmentPosition != i)
                            fragmentTransaction.hide(fragments.get(i));
                    }
                    fragmentTransaction.commit();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        } else {
            int frCount = savedInstanceState.getInt(FRAGMENTS_COUNT);
            selectedFragmentPosition = savedInstanceState.getInt(SELECTED_FRAGMENT_POSITON);
            fragments = new ArrayList<>();

            try {
                for (int i = 0; i < frCount; i++) {
                    // This lookup relies on the count saved in onSaveInstanceState matching the
                    // tags used when these fragments were added.
                    BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(getTagByPosition(i));
                    fragments.add(fragment);
                    if (selectedFragmentPosition == i)
                        fragmentTransaction.show(fragment);
                    else
                        fragmentTransaction.hide(fragment);
                }

                fragmentTransaction.commit();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

            onRestoreFragments(fragments, savedInstanceState);
        }
    }

    public abstract View onCreateTopContainer(Activity activity);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The setContentView override below also stores the inflated view as rootView.
        setContentView(rootView = Assertions.inflate(this, R.layout.fragments_navigation_activity));
        container = (FrameLayout) findViewById(R.id.container);
        containerTop = (FrameLayout) findViewById(R.id.containerTop);
        toolbarContainer = findViewById(R.id.toolbarContainer);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        statusBarBg = findViewById(R.id.statusBarBg);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // Pads the toolbar container by the status bar height so the toolbar sits below the
            // status bar.
            toolbarContainer.setPadding(0, StausBarHelper.getStatusBarHeight(this), 0, 0);
        }

        View topContainer = onCreateTopContainer(this);

        if (topContainer != null) {
            containerTop.removeAllViews();
            containerTop.addView(topContainer);
            // The top container is brought in front of its siblings so the top view draws over the
            // fragment container.
            containerTop.bringToFront();
            // From R on the status bar's inset reaches the top container as it reaches the
            // toolbar, so the top view starts below the status bar; below R the top view pads
            // itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                containerTop.setPadding(0, StausBarHelper.getStatusBarHeight(this), 0, 0);
            }
        }
        // Sizes the status bar background to the full width and exactly the status bar height.
        statusBarBg.setLayoutParams(new FrameLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, StausBarHelper.getStatusBarHeight(this)));
    }

    /**
     * Keeps rootView matching any view set later, including by subclasses.
     */
    @Override
    public void setContentView(View view) {
        rootView = view;
        super.setContentView(view);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Routes the system back button to back(), which finishes the activity only when the first
     * fragment is selected.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Fragments are attached here rather than in onCreate, so a subclass's own onCreate code has
     * already run before onCreateFragments is called.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        attachFragments(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the queued work runs, so those calls commit directly instead
        // of queueing themselves again.
        this.onPause = false;

        for (Runnable r : runnableOnResumeList)
            r.run();
        runnableOnResumeList.clear();

        // The pending main swap runs before the pending current swap, so a current swap is applied
        // on top of the new main fragment.
        if (requestSwapMainFragment) {
            requestSwapMainFragment = false;
            swapMainFragment(mainFragment);
        }

        if (requestSwapCurrentFragmentFragment) {
            requestSwapCurrentFragmentFragment = false;
            swapCurrentFragment(currentFragmentToFragment);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // From here until the next onResume, navigation requests are deferred.
        this.onPause = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // If onCreateFragments returned null, fragments is still null here and the count is 0.
        outState.putInt(FRAGMENTS_COUNT, fragments != null ? fragments.size() : 0);
        outState.putInt(SELECTED_FRAGMENT_POSITON, selectedFragmentPosition);
    }

    @Override
    public void onDestroy() {
        // Drops references to views and fragments. The clear is guarded because the list returned
        // by onCreateFragments may be unmodifiable.
        super.onDestroy();
        this.toolbar = null;
        this.rootView = null;
        this.toolbarContainer = null;
        this.containerTop = null;
        this.container = null;
        this.mainFragment = null;
        if (fragments != null) {
            try {
                fragments.clear();
            } catch (java.lang.UnsupportedOperationException e) {
                e.printStackTrace();
            }
            fragments = null;
        }

        // setSecondFragment checks for this null before queueing.
        runnableOnResumeList = null;
    }

    public BaseFragment getSelectedFragment() {
        // This also returns null when fragments were never created or the list is empty. A
        // position of -1 also returns null.
        if (fragments != null && selectedFragmentPosition >= 0 && fragments.size() > selectedFragmentPosition)
            return fragments.get(selectedFragmentPosition);
        return null;
    }

    public int getSelectedFragmentPosition() {
        return selectedFragmentPosition;
    }

    /**
     * Returns the field itself, so changes made through it alter the navigation stack.
     */
    public List<BaseFragment> getFragments() {
        return fragments;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public View getToolbarContainer() {
        return toolbarContainer;
    }

    public FrameLayout getContainer(){
        return container;
    }

    public FrameLayout getContainerTop() {
        return containerTop;
    }

    public boolean isOnPause() {
        return onPause;
    }

    public View getStatusBarBg() {
        return statusBarBg;
    }
}
