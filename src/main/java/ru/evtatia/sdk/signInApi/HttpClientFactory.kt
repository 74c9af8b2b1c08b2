package ru.evtatia.sdk.signInApi

import android.content.Context
import bf.SdkLogger
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.call.receive
import io.ktor.client.features.HttpResponseValidator
import io.ktor.client.features.defaultRequest
import io.ktor.client.features.json.JsonFeature
import io.ktor.client.features.json.serializer.KotlinxSerializer
import io.ktor.client.features.logging.LogLevel
import io.ktor.client.features.logging.Logging
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import io.ktor.http.contentType
import io.ktor.http.takeFrom
import kotlinx.serialization.json.Json
import ru.evtatia.sdk.signInApi.error.ErrorResponse
import ru.evtatia.sdk.signInApi.error.InvalidTokenException
import ru.evtatia.sdk.signInApi.error.PermissionErrorException
import ru.evtatia.sdk.signInApi.error.ProcessingRequestError
import ru.evtatia.sdk.signInApi.error.ProcessingRequestException
import ru.evtatia.sdk.signInApi.error.RuleViolationError
import ru.evtatia.sdk.signInApi.error.RuleViolationException
import ru.evtatia.sdk.signInApi.error.TechnicalErrorException

internal object HttpClientFactory {

    private const val DEFAULT_TIMEOUT_SEC = 30L

    private const val HEADER_X_APPLICATION_USER_AGENT = "X-Application-User-Agent"

    fun createHttpClient(context: Context, config: SignInSdkConfig): HttpClient {
        val httpEngine = Platform.createHttpEngine(
            context = context,
            timeoutSec = DEFAULT_TIMEOUT_SEC,
            debugMode = config.isDebug
        )
        return HttpClient(httpEngine) {
            setupJson()
            setupDefaultRequest(config)
            setupHttpResponseValidator()
            // Full request and response logging, headers included, is installed only in debug
            // mode.
            if (config.isDebug) {
                setupLogging()
            }
        }
    }

    private fun HttpClientConfig<*>.setupDefaultRequest(config: SignInSdkConfig) {
        defaultRequest {
            url {
                protocol = URLProtocol.HTTPS
                // base URL from the configured host, with the API prefix before the request path
                takeFrom(URLBuilder().takeFrom(config.host).apply {
                    // The configured host's own path comes first, then the API prefix, then the
                    // request's path, so a host ending in "/x" and a request to "/check" give
                    // "/x/api/yooid/v1/check".
                    encodedPath = encodedPath + "/api/yooid/v1" + this@defaultRequest.url.encodedPath
                })
            }
            // Every request carries the configured token; the optional headers below are added
            // only when their value is non-null.
            header(HttpHeaders.Authorization, "Bearer ${config.token}")
            config.userAgent?.let { userAgent ->
                header(HttpHeaders.UserAgent, userAgent)
            }
            config.applicationUserAgent?.let { applicationUserAgent ->
                header(HEADER_X_APPLICATION_USER_AGENT, applicationUserAgent)
            }
            config.acceptLanguage?.let { acceptLanguage ->
                header(HttpHeaders.AcceptLanguage, acceptLanguage)
            }
            contentType(ContentType.Application.Json)
        }
    }

    private fun HttpClientConfig<*>.setupJson() {
        install(JsonFeature) {
            serializer = KotlinxSerializer(
                Json {
                    // Unknown fields in responses are skipped instead of failing decoding.
                    ignoreUnknownKeys = true
                    useAlternativeNames = false
                }
            )
        }
    }

    private fun HttpClientConfig<*>.setupHttpResponseValidator() {
        // Switched off so the validator below alone decides which statuses fail; without it the
        // client's default check would throw its own exception for non-2xx replies before these
        // mappings run.
        expectSuccess = false
        HttpResponseValidator {
            validateResponse { response ->
                when (response.status.value) {
                    200 -> Unit
                    // A 202 body is read as an error payload so the caller learns how long to wait
                    // before retrying.
                    202 -> throw ProcessingRequestException(
                        retryAfter = response.receive<ErrorResponse<ProcessingRequestError>>()
                            .error.retryAfter
                    )
                    403 -> throw PermissionErrorException()
                    // A 400 body carries the name of the violated rule, which is passed on in the
                    // exception.
                    400 -> throw RuleViolationException(
                        rule = response.receive<ErrorResponse<RuleViolationError>>()
                            .error.rule
                    )
                    401 -> throw InvalidTokenException()
                    else -> throw TechnicalErrorException("$response")
                }
            }
        }
    }

    private fun HttpClientConfig<*>.setupLogging() {
        install(Logging) {
            level = LogLevel.ALL
            logger = SdkLogger()
        }
    }
}
