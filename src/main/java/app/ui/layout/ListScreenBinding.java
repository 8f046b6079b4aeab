/*
 * Holds direct references to the views of a list screen, so callers reach the toolbar, list,
 * progress bar, floating action button and image without looking them up. All fields are final and
 * set once by the constructor.
 */
package app.ui.layout;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ListScreenBinding {
    public final RelativeLayout rootView;

    public final ExtendedFloatingActionButton fab;

    public final ImageView image;

    public final RecyclerView list;

    public final ProgressBar progress;

    public final MaterialToolbar toolbar;

    /**
     * Each argument is stored exactly as passed, with no null checks.
     */
    public ListScreenBinding(RelativeLayout rootView, AppBarLayout appBar,
                             ExtendedFloatingActionButton fab, ImageView image, RecyclerView list,
                             ProgressBar progress, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.fab = fab;
        this.image = image;
        this.list = list;
        this.progress = progress;
        this.toolbar = toolbar;
    }

}
