/*
 * Lists six activity lifecycle callback kinds, from CREATE through DESTROY.
 */
package com.talsatro.nortevan.util

enum class LifecycleCallbackType {
    CREATE, START, PAUSE, RESUME, STOP, DESTROY;
}
