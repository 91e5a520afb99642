/*
 * Defines how request data and its options become a string cache key.
 */
package app.image

import app.request.RequestContext

interface CacheKeyFactory {
    fun buildCacheKey(data: Any, options: RequestContext): String
}
