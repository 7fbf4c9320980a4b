package jsk.studio.model;

/**
 * Another app shown on the exit screen: its name, icon address and store link.
 */
public class AppInfo {

    private String name;
    private String iconUrl;
    private String link;

    public AppInfo(String name, String iconUrl, String link) {
        this.name = name;
        this.iconUrl = iconUrl;
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLink() {
        return link;
    }
}
