/*
 * Memberless; the private constructor leaves create as the only way to build one.
 */
package picture

/**
 * The style handed to the picture picker.
 */
class PictureStyleConfig private constructor() {
    companion object {
        fun create() = PictureStyleConfig()
    }
}
