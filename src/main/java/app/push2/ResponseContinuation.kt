/*
 * Adapts callback results to a suspended coroutine. As a Play services failure listener it resumes
 * with null, and as a Retrofit Callback it resumes with the body of a successful response or with
 * an exception.
 */
package app.push2

import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ResponseContinuation<T>(val continuation: CancellableContinuation<T?>) :
    OnFailureListener, Callback<T> {
    override fun onFailure(e: Exception) = continuation.resume(null)
    override fun onFailure(call: Call<T>, t: Throwable) =
        continuation.resumeWithException(t)

    override fun onResponse(call: Call<T>, response: Response<T>) {
        // isSuccessful covers codes 200 to 299, and any other code becomes an HttpException
        // carrying the response.
        if (response.raw().isSuccessful) {
            val body = response.body()
            if (body == null) {
                // The service method declared a non-null body, so a missing one is an error.
                val method = call.request().tag(Invocation::class.java)!!.method()
                continuation.resumeWithException(
                    KotlinNullPointerException(
                        "Response from " + method.declaringClass.name + "." + method.name +
                            " was null but response body type was declared as non-null"
                    )
                )
                return
            }
            continuation.resume(body)
        } else
            continuation.resumeWithException(HttpException(response))
    }
}
