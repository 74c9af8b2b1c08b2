/*
 * Lists feedback topics and returns a result to the screen that opened it. It is started with
 * FeedbackTopicCreateActivity's request code. When any child result with that code comes back OK,
 * it finishes with RESULT_OK as well, passing the success up one level.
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
import ru.qualalio.android.fragment.FragmentFeedbackTopics;

public class FeedbackTopicsActivity extends BaseActivity {
    private static final String TAG = FeedbackTopicsActivity.class.getSimpleName();

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public static void startActivityForResult(Activity activity) {
        Intent intent = new Intent(activity, FeedbackTopicsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivityForResult(intent, FeedbackTopicCreateActivity.REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the OK case acts; a cancelled child leaves the list open.
        if (resultCode == RESULT_OK && requestCode == FeedbackTopicCreateActivity.REQUEST_CODE) {
            setResultAndFinish(true);
        }
    }

    public void setResultAndFinish(boolean ok) {
        if (ok) {
            // No data intent is sent, so the caller reads only the result code.
            activity.setResult(RESULT_OK, null);
        } else {
            activity.setResult(RESULT_CANCELED, null);
        }
        activity.finish();
    }

    /**
     * Closes the screen by the tag given to the base constructor.
     */
    public static void kill(Context context) {
        BaseActivity.kill(context, TAG);
    }

    /**
     * Holds this instance, assigned when the object is built, for use by setResultAndFinish.
     */
    private Activity activity = this;

    public FeedbackTopicsActivity() {
        super(TAG);
    }

    @Override
    public List<BaseFragment> onCreateFragments(Bundle savedInstanceState) {
        SweetList<BaseFragment> fragments = new SweetList<>();
        fragments.appendTrimmed(FragmentFeedbackTopics.newInstance(savedInstanceState));
        return fragments;
    }
}
