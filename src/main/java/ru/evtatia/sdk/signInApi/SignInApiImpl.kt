/*
 * Sends the QR sign-in accept, check and decline requests for a process id. Each one is a POST to
 * a relative path, built by buildStatement and run on the shared HttpClient.
 */
package ru.evtatia.sdk.signInApi

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import ru.evtatia.sdk.signInApi.model.SigninQrCheckResponse

internal class SignInApiImpl(private val httpClient: HttpClient) : SignInApi {

    override suspend fun accept(signinQrProcessId: String) {
        buildStatement(path = "signin/qr/$signinQrProcessId/accept")
            .receive<Unit>()
    }

    override suspend fun check(signinQrProcessId: String): SigninQrCheckResponse {
        // The body type SigninQrCheckResponse is inferred from the function's return type.
        return buildStatement(path = "signin/qr/$signinQrProcessId/check")
            .receive()
    }

    override suspend fun decline(signinQrProcessId: String) {
        buildStatement(path = "signin/qr/$signinQrProcessId/decline")
            .receive<Unit>()
    }

    /**
     * Builds a new request for each call and sets only the method and the relative path here.
     */
    private fun buildStatement(path: String) = HttpStatement(
        HttpRequestBuilder().apply {
            method = HttpMethod.Post
            url.takeFrom(path)
        },
        httpClient
    )
}
