/*
 * Holds one top tab as fastjson reads it from JSON and ObjectBox stores it, with its name, type,
 * introduction, background image, selected and unselected icons and font colors.
 */
package com.quavafen.callmodule.data.model

import com.alibaba.fastjson.annotation.JSONField
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * ObjectBox keys rows by entityId, which is separate from the JSON id; because every parameter has
 * a default, Kotlin also generates a no-argument constructor.
 */
@Entity
data class TopTab(
    @JSONField(name = "id")
    var id : Int = 0,
    var categoryId : String = "",
    @Id
    var entityId : Long = 0,
    @JSONField(name = "name")
    val tabName : String = "",
    @JSONField(name = "type")
    val tabType : Int = 0,
    val introduce : String = "",   //引言
    val backgroundUrl : String = "",   //背景图
    var isSelect : Boolean = false,
    @JSONField(name = "afterIcon")
    var selecteIcon : String = "",   //tab 的选中icon
    @JSONField(name = "beforeIcon")
    var unselecteIcon : String = "",   //tab 的未选中icon
    @JSONField(name = "afterFontColor")
    val afterFontColor : String = "",   //选中字体颜色
    @JSONField(name = "beforeFontColor")
    val beforeFontColor : String = "",   //未选中字体颜色
    var classify : String = ""
) {

}
