// Small stand-in, written from this app's calls, for the MagicIndicator library (net.lucode.hackware.magicindicator).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * One tab title of a CommonNavigator (the implementation is a View). totalCount is the number of
 * titles. While the pager scrolls from page i to i + 1, title i leaves (leavePercent 0 to 1) and
 * title i + 1 enters (enterPercent 0 to 1); leftToRight tells the scroll direction.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
