package filedialog;

/**
 * What FileDialog shows: title, start folder, icons and the intent options it reads.
 */
public class FileDialogOptions {
    public String title;
    public String startPath;
    public String selection;
    public int fileIcon;
    public int folderIcon;
    /**
     * Both flags stay off unless the caller sets them.
     */
    public boolean currentPathInTitlebar = false;
    public boolean oneClickSelect = false;
}
