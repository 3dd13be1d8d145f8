// Restored short names of Glide types, as the sources use them.
package com.bumptech.glide

typealias c_2 = Glide
typealias m_2<T> = RequestBuilder<T>
typealias p_2 = RequestManager
