/*
 * Minimal sequence contract; elements are obtained only through iterator().
 */
package sequence;

import java.util.Iterator;

public interface Sequence {
    Iterator iterator();
}
