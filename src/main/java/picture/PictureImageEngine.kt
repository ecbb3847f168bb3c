/*
 * Memberless; the private constructor leaves create as the only way to build one.
 */
package picture

/**
 * The image engine handed to the picture picker.
 */
class PictureImageEngine private constructor() {
    companion object {
        fun create() = PictureImageEngine()
    }
}
