/*
 * Stand-in S3 for the PPSDK: the served org.gaul s3proxy (AWS Signature V4 only, one key pair) in
 * front of an in-memory jclouds store, filled with the PPSDK data of data/: the remote config and
 * one geo file per mesh code, gzipped, under ppsdk3-s3/<SHA-256("android/" + package)>/.
 * Listens on 127.0.0.1.
 */
package ppsdkserver

import org.gaul.s3proxy.AuthenticationType
import org.gaul.s3proxy.S3Proxy
import org.jclouds.ContextBuilder
import org.jclouds.blobstore.BlobStoreContext
import org.jclouds.blobstore.TransientApiMetadata
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URI
import java.security.MessageDigest
import java.util.zip.GZIPOutputStream

class S3Server(accessKeyId: String, secretAccessKey: String, port: Int = 0) {
    private val blobStore = ContextBuilder.newBuilder(TransientApiMetadata()).build(BlobStoreContext::class.java).blobStore
    private val proxy = S3Proxy.builder()
        .blobStore(blobStore)
        .awsAuthentication(AuthenticationType.AWS_V4, accessKeyId, secretAccessKey)
        .endpoint(URI.create("http://127.0.0.1:$port"))
        .build()

    val endpoint: String
        get() = "http://127.0.0.1:${proxy.port}"

    init {
        proxy.start()
        val deadline = System.currentTimeMillis() + 10000
        while (proxy.state != "STARTED") {
            check(System.currentTimeMillis() < deadline) { "s3proxy did not start: ${proxy.state}" }
            Thread.sleep(10)
        }
    }

    /** Puts the stand-in data of [dataDir] where the SDK of [packageName] looks for it. */
    fun load(packageName: String, dataDir: File) {
        val hash = MessageDigest.getInstance("SHA-256").digest("android/$packageName".toByteArray())
            .joinToString("") { String.format("%02x", it) }
        blobStore.createContainerInLocation(null, BUCKET)
        put("$hash/remoteconfig/remoteconfig.json.gz", File(dataDir, "remoteconfig.json"))
        for (geo in File(dataDir, "geo").listFiles()!!) {
            put("$hash/geo/${geo.nameWithoutExtension}/geo.json.gz", geo)
        }
    }

    private fun put(key: String, file: File) {
        val gz = ByteArrayOutputStream()
        GZIPOutputStream(gz).use { it.write(file.readBytes()) }
        blobStore.putBlob(BUCKET, blobStore.blobBuilder(key).payload(gz.toByteArray()).build())
    }

    fun stop() = proxy.stop()

    companion object {
        const val BUCKET = "ppsdk3-s3"
    }
}
