/*
 * One step of a generic type walk: its required list position and the type argument it selects.
 */
package com.obraren.tool.utils;

/**
 * 解析泛型类型时使用的类型参数位置映射
 */
public class TypeArgBinding {

    public int typeArgIndex; // 要取的类型参数下标

    public int index; // 映射在集合中的序号，须与其位置一致

    public TypeArgBinding() {
    }

    public TypeArgBinding(int index, int typeArgIndex) {
        this.index = index;
        this.typeArgIndex = typeArgIndex;
    }
}
