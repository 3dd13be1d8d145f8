package lib

/** The app's Glide module: it sets Glide's options and registers its components. */
typealias GlideModuleBase = com.bumptech.glide.module.AppGlideModule
