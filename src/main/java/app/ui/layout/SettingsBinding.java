/*
 * Bundles the views of a settings screen into final fields, so callers can reach the back and help
 * buttons, the sound, overlay and vibration switches, the panels and the label directly. The
 * constructor receives the views already resolved and assigns them once.
 */
package app.ui.layout;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SettingsBinding {
    public final CoordinatorLayout rootView;

    public final RelativeLayout header;

    public final ImageButton backButton;

    public final SwitchMaterial soundSwitch;

    public final RelativeLayout panel;

    public final SwitchMaterial overlaySwitch;

    public final RelativeLayout hintPanel;

    public final ImageButton helpButton;

    public final TextView label;

    public final SwitchMaterial vibrationSwitch;

    /**
     * Arguments are stored as passed, without null checks. The switches and buttons are reachable
     * only through the fields assigned here.
     */
    public SettingsBinding(CoordinatorLayout rootView, AppBarStub appBar, RelativeLayout header,
                           ImageView logo, ImageButton backButton, SwitchMaterial soundSwitch,
                           ImageView icon, RelativeLayout panel, SwitchMaterial overlaySwitch, ImageView appBarLayoutBottomAppBarInsetFix,
                           RelativeLayout hintPanel, ImageButton helpButton, TextView label,
                           SwitchMaterial vibrationSwitch) {
        this.rootView = rootView;
        this.header = header;
        this.backButton = backButton;
        this.soundSwitch = soundSwitch;
        this.panel = panel;
        this.overlaySwitch = overlaySwitch;
        this.hintPanel = hintPanel;
        this.helpButton = helpButton;
        this.label = label;
        this.vibrationSwitch = vibrationSwitch;
    }

}
