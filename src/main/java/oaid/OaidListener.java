/*
 * Binder callback interface delivering either primitives with text or an identified bundle.
 */
package oaid;

import android.os.Bundle;
import android.os.IInterface;

public interface OaidListener extends IInterface {
    void onPrimitives(int type, long v1, boolean v2, float v3, double v4, String text);

    void onBundle(int id, Bundle data);
}
