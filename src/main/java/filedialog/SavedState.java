package filedialog;

/**
 * The folder FileDialog shows, kept across a configuration change.
 */
public class SavedState {
    /**
     * Null unless set, since the field starts with no value.
     */
    public String path;
}
