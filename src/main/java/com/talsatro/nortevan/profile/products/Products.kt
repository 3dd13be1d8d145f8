/*
 * Names the two tabs of the products screen: available and bought.
 */
package com.talsatro.nortevan.profile.products

interface Products {

    enum class ProductsTab { AVAILABLE, BOUGHT }
}
