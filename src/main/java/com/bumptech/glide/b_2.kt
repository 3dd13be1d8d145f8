// Restored short name of Glide's factory of default request options.
package com.bumptech.glide

typealias b_2 = Glide.RequestOptionsFactory
