/*
 * Abstract binder base for local OaidService implementations; adds no members.
 */
package oaid;

import android.os.Binder;

public abstract class OaidStub extends Binder implements OaidService {
}
