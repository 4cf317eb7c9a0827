// Small stand-in, written from this app's calls, for the MagicIndicator library (net.lucode.hackware.magicindicator).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/** Bounds of one title in the navigator's title strip: the whole title, and its text. */
public class PositionData {
    /**
     * The library names these mLeft, mContentLeft and so on, and also has the tops and bottoms.
     */
    public int left;
    public int right;
    public int contentLeft;
    public int contentRight;
}
