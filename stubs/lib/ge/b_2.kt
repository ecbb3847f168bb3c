/*
 * Stand-in for the image picker's media type chooser, under the shrunk name the app calls.
 */
package ge

object b_2 {
    /**
     * Images.
     */
    @JvmStatic
    fun A(): String = "image/*"
}
