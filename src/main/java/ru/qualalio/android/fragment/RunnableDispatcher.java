package ru.qualalio.android.fragment;

/**
 * Ручной диспатч для Runnable
 * 0 — ImageSaver.onSaved()
 * иначе — FragmentFeedbackTopics$4.runUpdate()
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
        // Any value other than 0 expects a FragmentFeedbackTopics$4 target.
        switch (selector) {
            case 0:
                FragmentExtendedPersonalAreaDocumentCamera.ImageSaver.onSaved((FragmentExtendedPersonalAreaDocumentCamera.ImageSaver) target);
                break;
            default:
                FragmentFeedbackTopics$4.runUpdate((FragmentFeedbackTopics$4) target);
                break;
        }
    }
}
