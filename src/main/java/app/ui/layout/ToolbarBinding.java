/*
 * Keeps final references to a toolbar screen's root layout, its material toolbar and a button,
 * each set once from views the constructor receives.
 */
package app.ui.layout;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class ToolbarBinding {
    public final RelativeLayout rootView;

    public final MaterialButton button;

    public final MaterialToolbar toolbar;

    /**
     * The arguments arrive already resolved, and only rootView, button and toolbar are kept as
     * fields.
     */
    public ToolbarBinding(RelativeLayout rootView, AppBarLayout appBar,
                          ImageView logo, LinearLayout paddedContent, ImageView toolbarIcon,
                          ImageView toolbarIconBadge, RelativeLayout toolbarInner, RelativeLayout toolbarOuter,
                          MaterialButton button, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.button = button;
        this.toolbar = toolbar;
    }

}
