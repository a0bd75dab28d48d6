/*
 * Plain public fields with Java defaults, so an unset top is 0, which means the very top.
 */
package model;

/**
 * Options of TTGm.banner: top is the distance from the top, -1 for the bottom; width and height
 * count only when positive; remove takes the banner away.
 */
public class BannerOptions {
    public String codeId;
    public String userId;
    public int width;
    public int height;
    public int top;
    public boolean remove;
}
