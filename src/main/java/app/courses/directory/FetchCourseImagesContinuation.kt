/*
 * Preloads every course image URL read from the course DAO through the application's Coil image
 * loader. It queues one request per URL at original size, with the memory cache disabled so
 * preloading does not fill it.
 */
package app.courses.directory

import android.app.Application
import coil3.imageLoader
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import coil3.size.Size

class FetchCourseImagesContinuation(private val viewModel: CourseDirectoryViewModel) {
    suspend fun run() {
        val imageUrls: List<String> = viewModel.database.courseDao().getCourseImageUrls()
        // Preload each course image at its original size
        for (imageUrl in imageUrls) {
            // enqueue does not wait, so run returns once all requests are queued, not once they
            // are loaded.
            viewModel.getApplication<Application>().imageLoader
                .enqueue(
                    ImageRequest.Builder(viewModel.getApplication<Application>())
                        .data(imageUrl)
                        .size(Size.ORIGINAL)
                        .memoryCachePolicy(CachePolicy.DISABLED)
                        .build()
                )
        }
    }
}
