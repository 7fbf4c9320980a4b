package jsk.studio.model;

/**
 * A sticker drawable and whether it is picked. Two stickers are equal when they show the same
 * drawable, so a pick made on one list's object can be removed through another's.
 */
public class Sticker {

    private int drawableId;
    private boolean selected;

    public Sticker(int drawableId, boolean selected) {
        this.drawableId = drawableId;
        this.selected = selected;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Sticker && ((Sticker) o).drawableId == drawableId;
    }

    @Override
    public int hashCode() {
        return drawableId;
    }
}
