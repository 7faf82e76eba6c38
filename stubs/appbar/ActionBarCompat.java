// Stand-in for AndroidX's WindowDecorActionBar: holds the toolbar wrapper in decorToolbar.
package appbar;

public final class ActionBarCompat {
    public final Object decorToolbar;
    public boolean displayHomeAsUpSet;

    public ActionBarCompat(Object decorToolbar) {
        this.decorToolbar = decorToolbar;
    }
}
