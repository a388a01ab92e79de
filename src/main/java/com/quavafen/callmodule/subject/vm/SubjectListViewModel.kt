package com.quavafen.callmodule.subject.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavafen.callmodule.repository.ThemeDataRepository
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import kotlinx.coroutines.launch

/**
 * The topic ("subject") list: the categories of the real page, from the server.
 */
class SubjectListViewModel : ViewModel() {

    private val repository = ThemeDataRepository()
    private val subjectList = MutableLiveData<List<CategoryBean>>()

    fun getSubjectList(): LiveData<List<CategoryBean>> = subjectList

    /** Loads the list; a failed request gives an empty one. */
    fun loadSubjectList() {
        viewModelScope.launch {
            subjectList.value = repository.requestRealPageCategory(0)
        }
    }
}
