package com.quavafen.callshow.bean

/** The SDK groups that [com.quavafen.callshow.application.part.SdkInitializer] starts. */
enum class SdkType {
    Alive, Noya, Wake, Scene
}
