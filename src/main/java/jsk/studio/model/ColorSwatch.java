package jsk.studio.model;

/**
 * An entry of AppConfig.filterList. Nothing reads a member of it yet.
 */
public class ColorSwatch {
}
