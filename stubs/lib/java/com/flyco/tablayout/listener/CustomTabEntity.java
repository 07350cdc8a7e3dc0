// Small stand-in for the FlycoTabLayout library (com.flyco.tablayout), written for this project:
// only the members this app calls.
package com.flyco.tablayout.listener;

/** One tab of a CommonTabLayout: its title and its selected / unselected icon resources. */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
