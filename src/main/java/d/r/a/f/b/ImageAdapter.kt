/*
 * Banner adapter: an Int item becomes a drawable resource, while a String is fetched as an image
 * URL on a new thread and its decoded bitmap is posted back to the view's thread. Failed downloads
 * and any other item type leave the view blank.
 */
package d.r.a.f.b

import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.youth.banner.BannerAdapter
import java.net.URL
import kotlin.concurrent.thread

class ImageAdapter(datas: List<Any>) : BannerAdapter<Any>(datas) {
    override fun onCreateView(parent: ViewGroup, position: Int): View {
        val image = ImageView(parent.context)
        when (val item = datas[position]) {
            is Int -> image.setImageResource(item)
            is String -> thread {
                runCatching { URL(item).readBytes() }.onSuccess { image.post { image.setImageBitmap(BitmapFactory.decodeByteArray(it, 0, it.size)) } }
            }
        }
        return image
    }
}
