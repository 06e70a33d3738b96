/*
 * Stand-in for the ad SDK's per-ad mediation manager (not the real SDK): the shown ad's eCPM and
 * destroying the ad.
 */
package ads;

import app.mediation.ShowEcpmInfo;

public final class MediationManager {
    /** The price every stand-in ad reports when shown. */
    public static final String STAND_IN_ECPM = "100.00";

    private final ShowEcpmInfo showEcpm = new ShowEcpmInfo(STAND_IN_ECPM);
    private final Runnable onDestroy;

    public MediationManager(Runnable onDestroy) {
        this.onDestroy = onDestroy;
    }

    public ShowEcpmInfo getShowEcpm() {
        return showEcpm;
    }

    public void destroy() {
        onDestroy.run();
    }
}
