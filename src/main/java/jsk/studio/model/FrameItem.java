package jsk.studio.model;

/**
 * A frame of the frame list, by its image.
 */
public class FrameItem {

    private int imageId;

    public FrameItem(int imageId) {
        this.imageId = imageId;
    }

    public int getImageId() {
        return imageId;
    }
}
