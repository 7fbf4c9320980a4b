package jsk.studio.model;

/**
 * A banner of the exit screen: its image address and the link it opens.
 */
public class BrushItem {

    private String imageUrl;
    private String link;

    public BrushItem(String imageUrl, String link) {
        this.imageUrl = imageUrl;
        this.link = link;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }
}
