/*
 * Runs one of two deferred actions picked by the selector. With 0 the target is an ImageSaver from
 * the document camera fragment and its static onSaved handler runs; otherwise the target is a
 * FragmentFeedbackTopics and is reloaded. The target is stored as Object to allow both types.
 */
package ru.qualalio.android.fragment;

/**
 * Ручной диспатч для Runnable
 * 0 — ImageSaver.onSaved()
 * иначе — FragmentFeedbackTopics.reload()
 */
public final class RunnableDispatcher implements Runnable {
    public final int selector;
    public final Object target;

    public RunnableDispatcher(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void run() {
        // Any value other than 0 expects a FragmentFeedbackTopics target.
        switch (selector) {
            case 0:
                FragmentExtendedPersonalAreaDocumentCamera.ImageSaver.onSaved((FragmentExtendedPersonalAreaDocumentCamera.ImageSaver) target);
                break;
            default:
                ((FragmentFeedbackTopics) target).reload();
                break;
        }
    }
}
