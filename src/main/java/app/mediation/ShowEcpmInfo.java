/*
 * An immutable holder for one reported eCPM value, kept as the string it arrived in, with no
 * parsing.
 */
package app.mediation;

/**
 * The eCPM of a shown ad, as the mediation reports it (a decimal string).
 */
public final class ShowEcpmInfo {
    private final String ecpm;

    public ShowEcpmInfo(String ecpm) {
        this.ecpm = ecpm;
    }

    public String getEcpm() {
        return ecpm;
    }
}
