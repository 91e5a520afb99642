package app.image

import android.content.res.Configuration
import android.net.Uri
import app.request.RequestContext

class UriCacheKeyFactory : CacheKeyFactory {
    override fun buildCacheKey(data: Any, options: RequestContext): String {
        val uri = data as Uri
        // Resource URIs resolve differently per night mode, so the mode is part of the key.
        return if (uri.scheme == "android.resource") {
            // Only the night bits of uiMode are kept, so other UI mode changes reuse the same key.
            uri.toString() + "-" + (options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        } else {
            uri.toString()
        }
    }
}
