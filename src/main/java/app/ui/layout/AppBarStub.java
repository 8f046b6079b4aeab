/*
 * Takes an app bar layout at construction but stores nothing and exposes no members.
 */
package app.ui.layout;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarStub {
    public AppBarStub(AppBarLayout appBarLayout) {
    }
}
