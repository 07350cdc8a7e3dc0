// Small stand-in for the FlycoTabLayout library (com.flyco.tablayout), written for this project:
// only the members this app calls.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    /** A tap on a tab that was not selected; the tab is already marked selected when this runs. */
    void onTabSelect(int position);

    /** A tap on the tab that is already selected. */
    void onTabReselect(int position);
}
