/*
 * Stores the top tab list in ObjectBox and reads it back. Writes happen only while the box is
 * empty, so the first list stored stays in place. The box is looked up when TabDao is first used,
 * which needs ObjectBox.init to have run.
 */
package com.quavafen.callmodule.data.local.dao

import android.os.Build
import androidx.annotation.WorkerThread
import com.quavafen.callmodule.data.local.ObjectBox
import com.quavafen.callmodule.data.model.TopTab
import io.objectbox.Box

object TabDao {
    private val tabBox: Box<TopTab> = ObjectBox.store.boxFor(TopTab::class.java)

    @WorkerThread
    fun getTabList(): List<TopTab> {
        val all = tabBox.all
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return all
    }

    /**
     * 仅在本地没有tab时才写入
     */
    @WorkerThread
    fun putAll(listTab: List<TopTab>) {
        // A single stored tab is enough to skip the whole write. An empty listTab leaves an empty
        // box empty.
        if (getTabList().isNotEmpty()) {
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return
        }
        listTab.forEach {
            // Each put is its own write, so a failure partway keeps the tabs already put.
            tabBox.put(it)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

}
