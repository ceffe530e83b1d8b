// Stands in for the frame task of Compose's Android text input service: sends the queued commands to the IME.
package unnamed;

public final class UpdateRunnable implements Runnable {
    /** The index of the lambda class it was; 25 is this task. */
    public final int index;
    public final TextInputSession session;

    public UpdateRunnable(int index, TextInputSession session) {
        this.index = index;
        this.session = session;
    }

    /**
     * Folds the queue into at most one start or stop and one keyboard change: a start shows the
     * keyboard, a stop hides it and outweighs later show and hide commands.
     */
    @Override
    public void run() {
        session.scheduledUpdate = null;
        EventQueue queue = session.pendingEvents;
        Boolean startInput = null;
        Boolean showKeyboard = null;
        for (int i = 0; i < queue.size(); i++) {
            TextInputEvent event = queue.get(i);
            if (event == TextInputEvent.StartInput || event == TextInputEvent.StopInput) {
                startInput = event == TextInputEvent.StartInput;
                showKeyboard = startInput;
            } else if (!Boolean.FALSE.equals(startInput)) {
                showKeyboard = event == TextInputEvent.ShowKeyboard;
            }
        }
        queue.clear();
        ImeHandle ime = session.imeViewRef;
        if (Boolean.TRUE.equals(startInput)) {
            ime.restartInput();
        }
        if (showKeyboard != null) {
            if (showKeyboard) {
                ime.showSoftInput();
            } else {
                ime.hideSoftInput();
            }
        }
        if (Boolean.FALSE.equals(startInput)) {
            ime.restartInput();
        }
    }
}
