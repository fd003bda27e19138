// Stand-in for the event bus library: keeps the last value posted under each key.
package d.m.a

object a {
    val values = HashMap<String, Any?>()

    fun a(key: String) = Observable(key)

    class Observable(private val key: String) {
        fun a(value: Any?) {
            values[key] = value
        }
    }
}
