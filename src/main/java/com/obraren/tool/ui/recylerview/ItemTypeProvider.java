package com.obraren.tool.ui.recylerview;

/**
 * RecyclerView Item 类型提供者
 */
public interface ItemTypeProvider {

    int getItemType();
}
