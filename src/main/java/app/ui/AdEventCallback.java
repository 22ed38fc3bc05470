/*
 * Event callback attached to a loaded ad, where kind selects the reaction. Kind 1 holds the
 * MainActivity as its target and clears adInstance in G. Kinds 0 and 2 through 5 hold the
 * AdLoadCallback that stored the ad, and in E they ask the activity to load the matching
 * interstitial slot again, so each slot is refilled after its event fires.
 */
package app.ui;

import com.belnovia.esanvpn.MainActivity;

public final class AdEventCallback
extends j3.a_2 {
    /**
     * Set to 0, 2, 3, 4 or 5 by AdLoadCallback.storeAd and to 1 by AdLoadProgressCallback; it
     * decides both the target's type and which slot is reloaded.
     */
    public final int kind;
    /**
     * Holds a MainActivity for kind 1 and an AdLoadCallback for every other kind; a mismatch makes
     * the casts below throw ClassCastException.
     */
    public final Object target;

    public AdEventCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void G() {
        // Only kind 1 reacts to this event; every other kind falls through and does nothing.
        switch (this.kind) {
            case 1: {
                ((MainActivity)this.target).adInstance = null;
                break;
            }
            default: 
        }
    }

    @Override
    public final void E() {
        // Kind 0 reloads the quinary slot, 2 the primary, 3 the secondary and 4 the tertiary, and
        // any other value, such as 5, the quaternary. Kind 1 does nothing here because its target
        // is not an AdLoadCallback.
        switch (this.kind) {
            case 0: {
                MainActivity mainActivity = ((AdLoadCallback)this.target).activity;
                mainActivity.loadInterstitialQuinary();
                break;
            }
            case 1: {
                break;
            }
            case 2: {
                MainActivity mainActivity = ((AdLoadCallback)this.target).activity;
                mainActivity.loadInterstitialPrimary();
                break;
            }
            case 3: {
                MainActivity mainActivity = ((AdLoadCallback)this.target).activity;
                mainActivity.loadInterstitialSecondary();
                break;
            }
            case 4: {
                MainActivity mainActivity = ((AdLoadCallback)this.target).activity;
                mainActivity.loadInterstitialTertiary();
                break;
            }
            default: {
                MainActivity mainActivity = ((AdLoadCallback)this.target).activity;
                mainActivity.loadInterstitialQuaternary();
            }
        }
    }

    @Override
    public final void I() {
        // No kind reacts to this event.
        switch (this.kind) {
            default: 
        }
    }
}
