// Stands in for Compose's RecordingInputConnection as a session sees it: its value, activity and extracted-text request.
package unnamed;

public class InputObserver {
    public TextFieldValue value;
    public boolean active = true;
    /** The IME asked to monitor extracted text, under this token. */
    public boolean monitoring;
    public int token;
}
