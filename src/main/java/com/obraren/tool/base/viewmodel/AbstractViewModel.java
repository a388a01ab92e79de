package com.obraren.tool.base.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * The base of the app's ViewModels.
 */
public abstract class AbstractViewModel extends ViewModel {
}
