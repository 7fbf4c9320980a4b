package jsk.studio.model;

/**
 * An effect of the effect list: its name and thumbnail.
 */
public class EffectItem {

    private String name;
    private int imageId;

    public EffectItem(String name, int imageId) {
        this.name = name;
        this.imageId = imageId;
    }

    public String getName() {
        return name;
    }

    public int getImageId() {
        return imageId;
    }
}
