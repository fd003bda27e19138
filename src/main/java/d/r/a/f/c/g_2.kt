package d.r.a.f.c

import android.app.Activity
import android.app.AlertDialog

open class g_2(private val activity: Activity) {
    interface a {
        fun onItemClick(pos: Int, text: String)
    }

    private var items = listOf<String>()
    private lateinit var listener: a

    fun b(items: List<String>) {
        this.items = items
    }

    fun d(listener: a) {
        this.listener = listener
    }

    fun e() {
        AlertDialog.Builder(activity).setItems(items.toTypedArray()) { _, pos -> listener.onItemClick(pos, items[pos]) }.show()
    }
}
