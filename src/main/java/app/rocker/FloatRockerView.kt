/*
 * Floating view hosting a RockerView joystick whose moves are forwarded to one callback. Init
 * inflates the layout before looking up the rocker, and the callback is read on each rocker event,
 * so it may be set later.
 */
package app.rocker

import android.content.Context
import android.view.MotionEvent
import codec.StringDecryptor
import com.live.assist.R
import com.live.assist.widget.RockerView
import floatview.BaseFloatView

class FloatRockerView(context: Context) : BaseFloatView(context) {

    var rockerView: RockerView? = null
    val decodedText = StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())

    @JvmField
    var listener: ((Float, Float) -> Unit)? = null

    init {
        inflate(context, R.layout.view_float_rocker, this)
        bindRockerView()
    }

    fun bindRockerView() {

        rockerView = findViewById(R.id.rocker)
        rockerView?.setListener { action, x, y ->
            // forward only for action 2 with x set; y is scaled down
            if (action == 2 && x != -1f) {
                listener?.invoke(x, y * 0.001f)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Locks the rocker while this view is pressed and frees it on release; every event still
        // reaches the base class.
        if (event?.action == MotionEvent.ACTION_DOWN) {
            rockerView?.canMove = false
        } else if (event?.action == MotionEvent.ACTION_UP) {
            rockerView?.canMove = true
        }
        return super.onTouchEvent(event)
    }

    fun setListener(listener: (Float, Float) -> Unit) {
        this.listener = listener
    }
}
