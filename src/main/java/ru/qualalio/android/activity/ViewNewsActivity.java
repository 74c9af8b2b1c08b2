/*
 * Shows a single news item in one fragment. Callers bring it forward with reorderToTop, passing
 * either a full news model or just its id. The string constants are the intent extra keys. kill
 * closes the screen through the base class, using the same TAG passed to the constructor.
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
import ru.qualalio.android.db.models.NewsModel;
import ru.qualalio.android.fragment.FragmentViewNews;

public class ViewNewsActivity extends BaseActivity
{
    public static final String PREVIEW = "PREVIEW";
    public static final String TITLE = "TITLE";
    public static final String ID = "ID";
    public static final String MODEL = "MODEL";
    public static final String FROM_NOTIFICATION = "FROM_NOTIFICATION";

    private static final String TAG = ViewNewsActivity.class.getSimpleName();

    /**
     * Runs once when the class loads, before any instance is created.
     */
    static
    {
        // Allow vector drawables to be loaded from resources
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Sends both the id and the model, so the screen can show the item without looking it up.
     */
    public static void reorderToTop(Context context, NewsModel model)
    {
        Intent intent = new Intent(context, ViewNewsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra(ID, model.getId());
        intent.putExtra(MODEL, model);
        context.startActivity(intent);
    }

    /**
     * Sends only the ID extra, so whatever reads the intent must cope with MODEL being absent.
     */
    public static void reorderToTop(Context context, long id)
    {
        Intent intent = new Intent(context, ViewNewsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra(ID, id);
        context.startActivity(intent);
    }

    public ViewNewsActivity()
    {
        super(TAG);
    }

    public static void kill(Context context)
    {
        BaseActivity.kill(context, TAG);
    }

    /**
     * The screen consists of a single news fragment, built from the saved state.
     */
    @Override
    public List<BaseFragment> onCreateFragments(Bundle savedInstanceState)
    {
        SweetList<BaseFragment> sweetList = new SweetList<>();
        sweetList.appendTrimmed(
                FragmentViewNews.newInstance(savedInstanceState)
        );
        return sweetList;
    }
}
