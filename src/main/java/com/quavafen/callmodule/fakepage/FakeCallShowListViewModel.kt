/*
 * Loads the call-show list's categories into LiveData for the page to observe. requestCategoryList
 * starts a coroutine in viewModelScope, which is cancelled when the view model is cleared and runs
 * on the main thread, so the result can be set directly. getCategoryList exposes that LiveData
 * read-only.
 */
package com.quavafen.callmodule.fakepage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavafen.callmodule.repository.ThemeDataRepository
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import kotlinx.coroutines.launch

/**
 * The categories of the call-show list page, from the server.
 */
class FakeCallShowListViewModel : ViewModel() {

    private val repository = ThemeDataRepository()
    private val categoryList = MutableLiveData<List<CategoryBean>>()

    fun getCategoryList(): LiveData<List<CategoryBean>> = categoryList

    fun requestCategoryList() {
        viewModelScope.launch {
            // Each call replaces the whole list. If two requests overlap, both run, and the one
            // that finishes last wins.
            categoryList.value = repository.autoChangeUrlToRequestCategory(0)
        }
    }
}
