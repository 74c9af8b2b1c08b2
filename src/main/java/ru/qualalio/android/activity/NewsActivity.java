/*
 * Shows the news feed as a single fragment built from the saved state and hosted by the base
 * activity.
 */
package ru.qualalio.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;

import by.soldeto.lib.helper.array.SweetList;

import java.util.List;

import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.fragment.main.FragmentNews;

public class NewsActivity extends BaseActivity {
    private static final String TAG = NewsActivity.class.getSimpleName();

    /**
     * Only an extra key name; nothing in this class reads or writes it.
     */
    public static final String FROM_NOTIFICATION = "FROM_NOTIFICATION";

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public static void reorderToTop(Context context) {
        Intent intent = new Intent(context, NewsActivity.class);
        // Brings an existing news screen to the front instead of stacking another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    public NewsActivity() {
        super(TAG);
    }


    /**
     * Finishes the screen through the tag passed to the base constructor.
     */
    public static void kill(Context context) {
        BaseActivity.kill(context, TAG);
    }

    @Override
    public List<BaseFragment> onCreateFragments(Bundle savedInstanceState) {
        SweetList<BaseFragment> fragments = new SweetList<>();
        fragments.appendTrimmed(FragmentNews.newInstance(savedInstanceState));
        return fragments;
    }
}
