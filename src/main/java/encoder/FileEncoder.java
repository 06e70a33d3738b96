/*
 * A single call carries the data, the target file and the options together.
 */
package encoder;

import java.io.File;

/**
 * Writes data into a file; false when it failed.
 */
public interface FileEncoder {
    boolean encode(Object data, File file, EncodeOptions options);
}
