/*
 * Immutable spec set once with all five values; Serializable lets it go into a saved-state Bundle.
 */
package photo;

import java.io.Serializable;

/**
 * The chosen ID-photo spec: the title and two info lines ChooseActivity shows, and the pixel size
 * ImageUploadTask asks the ID-photo service for. ChooseActivity keeps it in its saved state.
 */
public final class ImageConfig implements Serializable {
    public final String title;
    public final String firstInfo;
    public final String secondInfo;
    /**
     * Sent as-is as the upload's width and height; nothing here checks they are positive.
     */
    public final int width;
    public final int height;

    public ImageConfig(String title, String firstInfo, String secondInfo, int width, int height) {
        this.title = title;
        this.firstInfo = firstInfo;
        this.secondInfo = secondInfo;
        this.width = width;
        this.height = height;
    }
}
