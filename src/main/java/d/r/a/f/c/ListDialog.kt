/*
 * Shows a list of strings in an AlertDialog and reports the tapped position and its text to the
 * listener. setOnItemClickListener must be called before any tap, because the lateinit listener is
 * otherwise unset and the click throws.
 */
package d.r.a.f.c

import android.app.Activity
import android.app.AlertDialog

open class ListDialog(private val activity: Activity) {
    interface OnItemClickListener {
        fun onItemClick(pos: Int, text: String)
    }

    private var items = listOf<String>()
    private lateinit var listener: OnItemClickListener

    fun setItems(items: List<String>) {
        this.items = items
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun show() {
        AlertDialog.Builder(activity).setItems(items.toTypedArray()) { _, pos -> listener.onItemClick(pos, items[pos]) }.show()
    }
}
