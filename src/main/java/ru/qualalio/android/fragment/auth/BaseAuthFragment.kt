package ru.qualalio.android.fragment.auth

import io.reactivex.Single
import ru.qualalio.android.activity.base.BaseFragment
import ru.qualalio.android.network.model2.request.CISAuthTokenByLoginRequest
import ru.qualalio.android.network.model2.request.CISAuthTokenByPhoneRequest
import ru.qualalio.android.network.model2.response.CISAuthResponse
import ru.qualalio.android.network.service.NetworkServiceV2_1

/**
 * Base of the sign-in screens that log in with a password.
 */
abstract class BaseAuthFragment : BaseFragment() {

    /**
     * Asks for a token by login when the auth type is "BYLOGIN", otherwise by phone number.
     */
    protected fun getRequestForAuth(login: String, password: String, authType: String): Single<CISAuthResponse> {
        // The calling fragment's screen name goes with every request.
        val api = NetworkServiceV2_1.with(requireContext(), fireBaseScreenName).api()
        // Any type but "BYLOGIN", an unknown or empty one too, goes to the phone endpoint with the
        // login sent as the phone.
        return if (authType == "BYLOGIN") {
            api.cisAuthTokenByLogin(CISAuthTokenByLoginRequest(login, password))
        } else {
            api.cisAuthTokenByPhone(CISAuthTokenByPhoneRequest(login, password))
        }
    }
}
