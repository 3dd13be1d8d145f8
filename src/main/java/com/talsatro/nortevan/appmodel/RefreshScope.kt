package com.talsatro.nortevan.appmodel

/** What a Refresh event asks to load again, where it names a scope: the classes (and their participants). */
enum class RefreshScope { CLASSES }
