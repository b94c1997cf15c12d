/*
 * Builds the connection values for S3-compatible storage. Each factory turns the typed region or
 * endpoint into a full https URL for its provider and passes the bucket and keys through
 * unchanged. As a data class it compares and copies over all four fields.
 */
package com.zallalin.now.bean

/**
 * Endpoint, bucket and keys of one S3-compatible provider. The factories build the endpoint of
 * each provider from the region/endpoint the user typed; a value that already names a scheme
 * (for example a local server) is used as it is.
 */
data class S3ClientConfig(
    val endpoint: String,
    val bucketName: String,
    val accessKey: String,
    val secretKey: String
) {
    companion object {
        private fun withScheme(endpoint: String, host: String): String =
            if (endpoint.startsWith("http://") || endpoint.startsWith("https://")) endpoint else host

        @JvmStatic
        fun forAliyunOSS(endpoint: String, bucket: String, accessKey: String, secretKey: String): S3ClientConfig =
            S3ClientConfig(withScheme(endpoint, "https://" + endpoint.removeSuffix(".aliyuncs.com") + ".aliyuncs.com"), bucket, accessKey, secretKey)

        @JvmStatic
        fun forTencentCOS(endpoint: String, bucket: String, accessKey: String, secretKey: String): S3ClientConfig =
            S3ClientConfig(withScheme(endpoint, "https://cos." + endpoint.removePrefix("cos.").removeSuffix(".myqcloud.com") + ".myqcloud.com"), bucket, accessKey, secretKey)

        @JvmStatic
        fun forQiniuKodo(endpoint: String, bucket: String, accessKey: String, secretKey: String, domain: String): S3ClientConfig =
            S3ClientConfig(withScheme(endpoint, "https://s3." + endpoint.removePrefix("s3.").removeSuffix(".qiniucs.com") + ".qiniucs.com"), bucket, accessKey, secretKey)

        @JvmStatic
        fun forOhterS3(endpoint: String, bucket: String, accessKey: String, secretKey: String): S3ClientConfig =
            S3ClientConfig(withScheme(endpoint, "https://$endpoint"), bucket, accessKey, secretKey)
    }
}
