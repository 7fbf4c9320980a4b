package jsk.studio.model;

/**
 * An entry of a tool strip: its title, icon and whether it is the selected one.
 */
public class ToolItem {

    private String title;
    private int iconId;
    private boolean selected;

    public ToolItem(String title, int iconId, boolean selected) {
        this.title = title;
        this.iconId = iconId;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public int getIconId() {
        return iconId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
