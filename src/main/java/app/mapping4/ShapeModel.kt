package app.mapping4

import android.content.Context
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.ShapeAppearanceModel

/** Material's shapes of a view's corners and edges. */
object ShapeModel {

    /**
     * A builder of the shape in the style [shapeAppearanceResId] with the overlay
     * [shapeAppearanceOverlayResId], corners the style leaves unset being [defaultCornerSize]
     * (the library's builder of these four, which it does not make public).
     */
    @JvmStatic
    fun builder(
        context: Context,
        shapeAppearanceResId: Int,
        shapeAppearanceOverlayResId: Int,
        defaultCornerSize: com.google.android.material.shape.CornerSize,
    ): ShapeAppearanceModel.Builder = ShapeAppearanceModel::class.java.getDeclaredMethod(
        "builder", Context::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        com.google.android.material.shape.CornerSize::class.java,
    ).apply { isAccessible = true }
        .invoke(null, context, shapeAppearanceResId, shapeAppearanceOverlayResId, defaultCornerSize) as ShapeAppearanceModel.Builder
}

/** A corner size of [size] pixels. */
fun CornerSize(size: Int): com.google.android.material.shape.CornerSize = AbsoluteCornerSize(size.toFloat())
