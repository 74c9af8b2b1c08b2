/*
 * Declares the Retrofit endpoints for profiles, authentication, push registration, cargo tracking
 * and reference directories. Relative paths resolve against the Retrofit instance's base URL. Each
 * method returns an RxJava 2 Single that emits one parsed response or an error, which needs an
 * RxJava 2 call adapter on that Retrofit instance. Most calls are POSTs.
 */
package ru.qualalio.android.network;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import ru.qualalio.android.network.model.request.AuthenticateLoginUserRequest;
import ru.qualalio.android.network.model.request.AuthenticateUserRequest;
import ru.qualalio.android.network.model.request.BasePushRequest;
import ru.qualalio.android.network.model.request.CargoListRequest;
import ru.qualalio.android.network.model.request.CargoStatusRequest;
import ru.qualalio.android.network.model.request.CreateTopicRequest;
import ru.qualalio.android.network.model.request.DeleteTrackedCargoRequest;
import ru.qualalio.android.network.model.request.GetProfileResponse;
import ru.qualalio.android.network.model.request.PhoneVerificationCodeRequest;
import ru.qualalio.android.network.model.request.ProfileEmailRequest;
import ru.qualalio.android.network.model.request.ProfilePhoneNumberRequest;
import ru.qualalio.android.network.model.request.RegisterDevicePushRequest;
import ru.qualalio.android.network.model.request.RegisterUserRequest;
import ru.qualalio.android.network.model.request.TokenRequest;
import ru.qualalio.android.network.model.request.UpdateDevicePushRequest;
import ru.qualalio.android.network.model.request.UpdateMainPhoneRequest;
import ru.qualalio.android.network.model.response.BalanceResponse;
import ru.qualalio.android.network.model.response.BasePushResponse;
import ru.qualalio.android.network.model.response.BranchResponse;
import ru.qualalio.android.network.model.response.CargoListResponse;
import ru.qualalio.android.network.model.response.CargoStatusListResponse;
import ru.qualalio.android.network.model.response.CargoStatusResponse;
import ru.qualalio.android.network.model.response.DeleteTrackedCargoResponse;
import ru.qualalio.android.network.model.response.DevicePushInfoResponse;
import ru.qualalio.android.network.model.response.DirectoriesHashResponse;
import ru.qualalio.android.network.model.response.PhoneVerificationCodeResponse;
import ru.qualalio.android.network.model.response.ProfileDataResponse;
import ru.qualalio.android.network.model.response.ProfileDescriptionResponse;
import ru.qualalio.android.network.model.response.RegisterUserResponse;
import ru.qualalio.android.network.model.response.TopicCreateResponse;

public interface QualalioApi {

    /**
     * Sends a bare String as the body; how it is encoded depends on which converter factory
     * Retrofit picks for String.
     */
    @POST("profile/get")
    io.reactivex.Single<GetProfileResponse> getProfile(@Body String phone);

    @POST("profile/addemail")
    io.reactivex.Single<ProfileDescriptionResponse> addEmail(@Body ProfileEmailRequest email);

    /**
     * The verification code travels in a VerificationCode header rather than in the body; Retrofit
     * omits the header when the value is null.
     */
    @POST("profile/addphonenumberverified")
    io.reactivex.Single<ProfileDescriptionResponse> addPhoneNumber(@Body ProfilePhoneNumberRequest phone, @Header("VerificationCode") String code);

    @POST("profile/removephonenumber")
    io.reactivex.Single<ProfileDescriptionResponse> removePhoneNumber(@Body ProfilePhoneNumberRequest phone);

    @POST("profile/updatephone")
    io.reactivex.Single<ProfileDescriptionResponse> updateMainPhone(@Body UpdateMainPhoneRequest phone, @Header("VerificationCode") String code);

    /**
     * Like getProfile, this sends a bare String as the body.
     */
    @POST("profile/prepaymentbalance")
    io.reactivex.Single<BalanceResponse> getBalance(@Body String phone);

    /**
     * As with the other code-based calls, the user payload goes in the body and the code goes in
     * the VerificationCode header.
     */
    @POST("auth/authwithcode")
    io.reactivex.Single<RegisterUserResponse> authenticateWithCode(@Body AuthenticateUserRequest userInfo, @Header("VerificationCode") String code);

    @POST("auth/createkey")
    io.reactivex.Single<RegisterUserResponse> authenticateWithLogin(@Body AuthenticateLoginUserRequest userInfo);

    @POST("auth/registerwithcode")
    io.reactivex.Single<RegisterUserResponse> registerWithCode(@Body RegisterUserRequest userInfo, @Header("VerificationCode") String code);

    @POST("push/unregister")
    io.reactivex.Single<BasePushResponse> unregisterDevicePush(@Body BasePushRequest devicePushId);

    @POST("push/register")
    io.reactivex.Single<BasePushResponse> registerDevicePush(@Body RegisterDevicePushRequest pushRegisterData);

    @POST("auth/sendcode")
    io.reactivex.Single<PhoneVerificationCodeResponse> sendPhoneVerificationCode(@Body PhoneVerificationCodeRequest phoneNumber);

    @POST("cargos/list2")
    io.reactivex.Single<CargoListResponse> getCargoListByTimeInterval2(@Body CargoListRequest dateInterval);

    @POST("cargos/removetracking")
    io.reactivex.Single<DeleteTrackedCargoResponse> deleteTrackedCargo(@Body DeleteTrackedCargoRequest body);

    @POST("directories/versions")
    io.reactivex.Single<DirectoriesHashResponse> getDirectoryVersionHashes();

    /**
     * Declared as a list, so the converter must read the response body as an array of entries.
     */
    @POST("push/update")
    io.reactivex.Single<List<DevicePushInfoResponse>> updateDevicePushInfo(@Body UpdateDevicePushRequest devicePushId);

    @POST("TOPIC/CREATE")
    io.reactivex.Single<TopicCreateResponse> createMessageTopic(@Body CreateTopicRequest deviceTopicInfo);

    /**
     * Uses the same path as the GET overload below, but posts a token request instead of sending
     * no body; both carry the fixed Content-Type header.
     */
    @Headers("Content-Type: application/json;charset=utf-8")
    @POST("auth/profiledata")
    io.reactivex.Single<ProfileDataResponse> getProfileData(@Body TokenRequest tokenRequest);

    @Headers("Content-Type: application/json;charset=utf-8")
    @GET("auth/profiledata")
    io.reactivex.Single<ProfileDataResponse> getProfileData();

    /**
     * The path ends with a LoggingLevelInterceptor skip-list suffix, so that interceptor logs this
     * call with headers only.
     */
    @Headers("Content-Type: application/json;charset=utf-8")
    @GET("branches/all")
    io.reactivex.Single<BranchResponse> getAllBranches();

    /**
     * An absolute URL here overrides the base URL. Returning ResponseBody makes Retrofit hand back
     * the raw body unparsed, bypassing the Gson converters; this path is also on the skip list.
     */
    @Headers("Content-Type: application/json;charset=utf-8")
    @GET("https://freight.example/ru/calc/towns.php")
    io.reactivex.Single<ResponseBody> getAllTowns();

    /**
     * Takes a raw String body and decodes a list response, unlike the request-object endpoints
     * around it.
     */
    @POST("cargos/statustable")
    io.reactivex.Single<List<CargoStatusListResponse>> getCargoStatuses(@Body String deviceTopicInfo);

    @POST("cargos/status")
    io.reactivex.Single<CargoStatusResponse> getCargoStatusByIds(@Body CargoStatusRequest cargoList);
}
