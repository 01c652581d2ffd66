/*
 * Passes an OCR result back as the album screen's own result, and closes that screen on RESULT_OK
 * or result code 100.
 */
package unnamed

import android.app.Activity
import android.content.Intent

class ActivityResultForwarder(private val helper: AlbumPickHelper, private val imagePath: String) : OcrCallbacks.ResultCallback {
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        helper.activity.setResult(resultCode, data)
        if (resultCode == Activity.RESULT_OK || resultCode == 100) {
            helper.activity.finish()
        }
    }
}
