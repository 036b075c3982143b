/*
 * Stand-in for MagicIndicator's IPagerNavigator (net.lucode.hackware.magicindicator), a library
 * that no registry here serves: the view a MagicIndicator shows, told of pager events.
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
