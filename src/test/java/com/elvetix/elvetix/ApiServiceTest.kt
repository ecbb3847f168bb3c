/*
 * Robolectric tests that check every ApiService method by reflection against a local stub server.
 * Each method must POST to its annotated path. It must carry its argument either as the data
 * header or as query parameters beside a multipart body. A second test requires methods that share
 * a path to declare the same return type.
 */
package com.elvetix.elvetix

import app.api.ApiClient
import app.api.ApiService

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import retrofit2.http.POST
import retrofit2.http.Query

import stub.StubApiServer

@RunWith(RobolectricTestRunner::class)
class ApiServiceTest {
    /**
     * JUnit makes a new instance per test, so each test gets a fresh server, shut down in stop.
     */
    private val stub = StubApiServer().start()

    @After
    fun stop() = stub.server.shutdown()

    @Test
    fun everyMethodPostsToItsPath() {
        for (method in ApiService::class.java.declaredMethods) {
            val path = method.getAnnotation(POST::class.java).value
            val queries = method.parameterAnnotations.mapNotNull { it.filterIsInstance<Query>().firstOrNull()?.value }
            // A String parameter gets a data value built from its index and any other parameter
            // gets a small file part, so each argument can be matched below.
            val args = method.parameterTypes.mapIndexed { i, type ->
                if (type == String::class.java) ApiClient.data(mapOf("value" to i))
                else MultipartBody.Part.createFormData("file", "a.png", "image bytes".toRequestBody())
            }
            (method.invoke(ApiClient.service, *args.toTypedArray()) as Observable<*>).blockingSubscribe({}, {})

            // takeRequest returns the request the call above sent; the reply was already ignored
            // by the empty error handler.
            val request = stub.server.takeRequest()
            val url = request.requestUrl!!
            assertEquals(method.name, "POST", request.method)
            assertEquals(method.name, "/$path", url.encodedPath)
            // With no @Query parameters, the first argument must be the whole data header.
            if (queries.isEmpty()) {
                assertEquals(method.name, args[0], request.getHeader("data"))
            } else {
                assertEquals(method.name, queries, (0 until url.querySize).map { url.queryParameterName(it) })
                // Query values must be the String arguments in order, with the file part left out.
                val values = args.withIndex().filter { it.value is String }.map { it.value }
                assertEquals(method.name, values, (0 until url.querySize).map { url.queryParameterValue(it) })
                // The multipart body must contain the file bytes.
                assertTrue(method.name, request.body.readUtf8().contains("image bytes"))
            }
        }
    }

    @Test
    fun callsThatShareAPathGetTheSameReply() {
        for ((path, methods) in ApiService::class.java.declaredMethods.groupBy { it.getAnnotation(POST::class.java).value }) {
            // Methods with the same POST path must have exactly one distinct generic return type.
            assertEquals(path, 1, methods.map { it.genericReturnType }.distinct().size)
        }
    }
}
