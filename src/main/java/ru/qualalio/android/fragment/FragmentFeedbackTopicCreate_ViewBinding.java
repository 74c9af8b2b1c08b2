/*
 * Binds the views of an inflated layout onto six public fields of a FragmentFeedbackTopicCreate
 * and later clears them. The constructor looks up each view by id and casts it to its field's
 * type. unbind nulls the same six fields and can succeed once per binding.
 */
package ru.qualalio.android.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import ru.qualalio.android.R;
import butterknife.internal.Utils;

/**
 * The target is held only until unbind, so the binding does not keep the fragment and its views
 * alive after that.
 */
public class FragmentFeedbackTopicCreate_ViewBinding implements Unbinder {
    private FragmentFeedbackTopicCreate target;

    /**
     * Each lookup fails with an exception if the id is missing from the view tree, so the layout
     * must contain all six ids.
     */
    public FragmentFeedbackTopicCreate_ViewBinding(FragmentFeedbackTopicCreate target, View view) {
        this.target = target;
        target.contentContainer = Utils.findRequiredView(view, R.id.contentContainer, "field 'contentContainer'");
        target.subjectEdit = Utils.castView(Utils.findRequiredView(view, R.id.subjectEdit, "field 'subjectEdit'"), R.id.subjectEdit, "field 'subjectEdit'", EditText.class);
        target.messageEdit = Utils.castView(Utils.findRequiredView(view, R.id.messageEdit, "field 'messageEdit'"), R.id.messageEdit, "field 'messageEdit'", EditText.class);
        target.send = Utils.castView(Utils.findRequiredView(view, R.id.send, "field 'send'"), R.id.send, "field 'send'", TextView.class);
        // The field names differ from the ids here; the string argument names the field so a
        // failure message points at clipIv or previewListRv.
        target.clipIv = Utils.castView(Utils.findRequiredView(view, R.id.fragmentFeedbackTopicCreateClipIv, "field 'clipIv'"), R.id.fragmentFeedbackTopicCreateClipIv, "field 'clipIv'", ImageView.class);
        target.previewListRv = Utils.castView(Utils.findRequiredView(view, R.id.fragmentFeedbackTopicCreatePreviewListRv, "field 'previewListRv'"), R.id.fragmentFeedbackTopicCreatePreviewListRv, "field 'previewListRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the null check so the field can be cleared first
        // and the views nulled afterwards.
        FragmentFeedbackTopicCreate target = this.target;
        if (target == null) {
            // A second unbind reaches this branch, because the first call nulled the target.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.contentContainer = null;
            target.subjectEdit = null;
            target.messageEdit = null;
            target.send = null;
            target.clipIv = null;
            target.previewListRv = null;
        }
    }
}
