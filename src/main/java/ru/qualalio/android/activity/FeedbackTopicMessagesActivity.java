/*
 * Shows the messages of one feedback topic as a single fragment built from the saved state. The
 * topic model travels in the intent under MODEL, and the tag passed to the base constructor lets
 * kill close this screen by name.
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
import ru.qualalio.android.db.models.FeedbackTopicModel;
import ru.qualalio.android.fragment.FragmentFeedbackTopicMessages;

public class FeedbackTopicMessagesActivity extends BaseActivity {
    private static final String TAG = FeedbackTopicMessagesActivity.class.getSimpleName();

    public static final String MODEL = "MODEL";

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * With REORDER_TO_FRONT, an instance already in the task is brought forward instead of a new
     * one being stacked, so the new model reaches that existing instance rather than a fresh
     * creation.
     */
    public static void reorderToTop(Context context, FeedbackTopicModel model) {
        Intent intent = new Intent(context, FeedbackTopicMessagesActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra(MODEL, model);
        context.startActivity(intent);
    }


    public FeedbackTopicMessagesActivity() {
        super(TAG);
    }


    public static void kill(Context context) {
        BaseActivity.kill(context, TAG);
    }

    @Override
    public List<BaseFragment> onCreateFragments(Bundle savedInstanceState) {
        SweetList<BaseFragment> fragments = new SweetList<>();
        fragments.appendTrimmed(FragmentFeedbackTopicMessages.newInstance(savedInstanceState));
        return fragments;
    }
}
