/*
 * Load callback for one of five interstitial slots on MainActivity, chosen by kind: 0 quinary, 1
 * primary, 2 secondary, 3 tertiary, and anything else quaternary. A failed load in F clears that
 * slot's field. A successful load in H stores the ad in the slot and attaches an AdEventCallback
 * whose kind maps back to the same slot, so that its E event later reloads it.
 */
package app.ui;

import com.google.android.gms.internal.ads.h41;
import com.belnovia.esanvpn.MainActivity;

import h2.j_2;
import adformats.RewardedAd;

public final class AdLoadCallback
extends h41 {
    /**
     * Selects the slot; any value outside 0 to 3 falls to the quaternary slot.
     */
    public final int kind;
    /**
     * Owner of the slot fields written here; AdEventCallback reaches the activity through this
     * field.
     */
    public final MainActivity activity;

    public AdLoadCallback(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void F(j_2 adError) {
        // On failure the slot field is set to null, so the slot never keeps an ad from an earlier
        // load.
        switch (this.kind) {
            case 0: {
                this.activity.interstitialAdQuinary = null;
                break;
            }
            case 1: {
                this.activity.interstitialAdPrimary = null;
                break;
            }
            case 2: {
                this.activity.interstitialAdSecondary = null;
                break;
            }
            case 3: {
                this.activity.interstitialAdTertiary = null;
                break;
            }
            default: {
                this.activity.interstitialAdQuaternary = null;
            }
        }
    }

    @Override
    public final void H(Object object) {
        // The cast assumes the loaded object is a RewardedAd; any other type throws
        // ClassCastException.
        this.storeAd((RewardedAd)object);
    }

    /**
     * The event kind is this kind shifted up by one, except for slot 0: 0 gives 0, 1 gives 2, 2
     * gives 3, 3 gives 4, and the default gives 5. Kind 1 is never passed here, because
     * AdEventCallback kind 1 casts its target to MainActivity and this callback is not one.
     */
    public final void storeAd(RewardedAd rewardedAd) {
        switch (this.kind) {
            case 0: {
                MainActivity mainActivity = this.activity;
                mainActivity.interstitialAdQuinary = rewardedAd;
                rewardedAd.b(new AdEventCallback(0, this));
                break;
            }
            case 1: {
                MainActivity mainActivity = this.activity;
                mainActivity.interstitialAdPrimary = rewardedAd;
                rewardedAd.b(new AdEventCallback(2, this));
                break;
            }
            case 2: {
                MainActivity mainActivity = this.activity;
                mainActivity.interstitialAdSecondary = rewardedAd;
                rewardedAd.b(new AdEventCallback(3, this));
                break;
            }
            case 3: {
                MainActivity mainActivity = this.activity;
                mainActivity.interstitialAdTertiary = rewardedAd;
                rewardedAd.b(new AdEventCallback(4, this));
                break;
            }
            default: {
                MainActivity mainActivity = this.activity;
                mainActivity.interstitialAdQuaternary = rewardedAd;
                rewardedAd.b(new AdEventCallback(5, this));
            }
        }
    }
}
