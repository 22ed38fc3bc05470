/*
 * Holds references to the main layout's views so MainActivity can reach them through fields. The
 * view fields start null and are filled in when the layout is bound; kind is fixed when the holder
 * is constructed.
 */
package common;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;

/**
 * The views of activity_main that MainActivity binds.
 */
public final class ViewHolder {
    public final int kind;
    public CoordinatorLayout root;
    /**
     * On a fresh start its text reads "Connect", as AppStartTest checks.
     */
    public MaterialButton startButton;
    public AdView adView;
    public BottomNavigationView bottomNav;
    public MaterialButton addTimeButton;
    public TextView configVersion;
    public TextView connectStatus;
    public LinearLayout profileEmpty;
    public LinearLayout profileNotEmpty;
    public LinearLayout networkRow;
    public LinearLayout serverRow;
    public TextView timerText;

    public ViewHolder(int kind) {
        this.kind = kind;
    }
}
