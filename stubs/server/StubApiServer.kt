/*
 * Stand-in for the app's API server, on the address of the app's api_base_url setting. It does the
 * work of the calls the app makes and nothing else: App.Identity.UpdateInfo, App.Geton.Submit,
 * App.StreamEpisode.Info and App.StreamEpisode.Duration; every other path answers 404. It serves the
 * files it holds (placeholder.png beside this file, and uploads) by GET under files/, and no media.
 * Users and the catalogue come from data.json beside this file. As a MockWebServer, it records every
 * request (takeRequest).
 */
package stub

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import java.io.File
import java.security.MessageDigest
import java.util.Base64

import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

class StubApiServer : Dispatcher() {
    val server = MockWebServer()
    private val data = JsonParser.parseString(File("stubs/server/data.json").readText()).asJsonObject
    val users = data.getAsJsonArray("users").map { it.asJsonObject }.associateBy { it["id"].asString }
    val videos = data.getAsJsonArray("videos").map { it.asJsonObject }.associateBy { it["video_id"].asInt }
    val watchTimes = mutableListOf<JsonObject>()
    private val files = mutableMapOf("placeholder.png" to File("stubs/server/placeholder.png").readBytes())

    fun start(): StubApiServer {
        server.dispatcher = this
        server.start(18080)
        return this
    }

    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val path = url.encodedPath.removePrefix("/")
        if (request.method == "GET") {
            val file = files[path.removePrefix("files/")] ?: return MockResponse().setResponseCode(404)
            return MockResponse().setBody(Buffer().write(file))
        }
        if (path == "App.Geton.Submit") return upload(request, url.queryParameter("path"), url.queryParameter("sign"))
        val params = runCatching {
            JsonParser.parseString(String(Base64.getDecoder().decode(request.getHeader("data")))).asJsonObject
        }.getOrElse { return MockResponse().setResponseCode(400) }
        return when (path) {
            "App.Identity.UpdateInfo" -> {
                val user = users[params["user_id"]?.asString] ?: return MockResponse().setResponseCode(404)
                params.entrySet().filter { it.key != "user_id" }.forEach { user.add(it.key, it.value) }
                reply(user)
            }
            "App.StreamEpisode.Info" -> {
                val chapters = videos[params["video_id"]?.asInt]?.getAsJsonArray("chapters")
                val chapterId = params["chapter_id"]?.asInt
                val chapter = chapters?.firstOrNull { chapterId == 0 || it.asJsonObject["id"].asInt == chapterId }
                chapter?.let { reply(it) } ?: MockResponse().setResponseCode(404)
            }
            "App.StreamEpisode.Duration" -> {
                watchTimes.add(params)
                reply(JsonObject().apply { addProperty("code", 1) })
            }
            else -> MockResponse().setResponseCode(404)
        }
    }

    /**
     * Stores the file part under path when its MD5 is sign, and replies code 1 with the url it is
     * served at; otherwise code 0.
     */
    private fun upload(request: RecordedRequest, path: String?, sign: String?): MockResponse {
        val boundary = request.getHeader("Content-Type")!!.substringAfter("boundary=")
        val bytes = MultipartReader(request.body.clone(), boundary).use { it.nextPart()?.body?.readByteArray() }
        val md5 = MessageDigest.getInstance("MD5").digest(bytes ?: byteArrayOf()).joinToString("") { "%02x".format(it) }
        val result = JsonObject()
        if (bytes == null || md5 != sign) {
            result.addProperty("code", 0)
            return reply(result)
        }
        files["$path/$md5"] = bytes
        result.addProperty("code", 1)
        result.addProperty("url", "http://localhost:${server.port}/files/$path/$md5")
        return reply(result)
    }

    private fun reply(json: JsonElement) = MockResponse().setBody(json.toString())
}
