/*
 * Opens the feedback-topic creation screen, whose content is the single fragment that
 * onCreateFragments returns for the base activity to host. The tag handed to the base constructor
 * is the same one kill uses to close this screen from elsewhere.
 */
package ru.qualalio.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;

import by.soldeto.lib.helper.array.SweetList;

import java.util.List;

import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.fragment.FragmentFeedbackTopicCreate;

public class FeedbackTopicCreateActivity extends BaseActivity {
    private static final String TAG = FeedbackTopicCreateActivity.class.getSimpleName();

    /**
     * FeedbackTopicsActivity launches itself with this code and finishes with RESULT_OK when a
     * result with this code comes back OK.
     */
    public static final int REQUEST_CODE = 23447;

    static {
        // Runs once at class load and applies to the whole process.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, FeedbackTopicCreateActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }


    public FeedbackTopicCreateActivity() {
        super(TAG);
    }


    public static void kill(Context context) {
        BaseActivity.kill(context, TAG);
    }

    @Override
    public List<BaseFragment> onCreateFragments(Bundle savedInstanceState) {
        SweetList<BaseFragment> fragments = new SweetList<>();
        fragments.appendTrimmed(FragmentFeedbackTopicCreate.newInstance(savedInstanceState));
        return fragments;
    }
}
