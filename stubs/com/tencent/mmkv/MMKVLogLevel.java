// Stand-in for MMKV's MMKVLogLevel (com.tencent:mmkv is native code that cannot load in a JVM).
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone
}
