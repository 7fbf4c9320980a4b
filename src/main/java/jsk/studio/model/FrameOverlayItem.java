package jsk.studio.model;

/**
 * An overlay of the overlay frame list, by its image.
 */
public class FrameOverlayItem {

    private int imageId;

    public FrameOverlayItem(int imageId) {
        this.imageId = imageId;
    }

    public int getImageId() {
        return imageId;
    }
}
