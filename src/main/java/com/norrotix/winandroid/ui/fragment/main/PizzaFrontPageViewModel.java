/*
 * An empty view model with no state or methods.
 */
package com.norrotix.winandroid.ui.fragment.main;

import android.arch.lifecycle.ViewModel;

public class PizzaFrontPageViewModel extends ViewModel {
}
