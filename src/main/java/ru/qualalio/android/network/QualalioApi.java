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
     * Raw phone string as the body; the Gson converter serializes it as a JSON string.
     */
    @POST("profile/get")
    wf.o<GetProfileResponse> getProfile(@Body String phone);

    @POST("profile/addemail")
    wf.o<ProfileDescriptionResponse> addEmail(@Body ProfileEmailRequest email);

    @POST("profile/addphonenumberverified")
    wf.o<ProfileDescriptionResponse> addPhoneNumber(@Body ProfilePhoneNumberRequest phone, @Header("VerificationCode") String code);

    @POST("profile/removephonenumber")
    wf.o<ProfileDescriptionResponse> removePhoneNumber(@Body ProfilePhoneNumberRequest phone);

    @POST("profile/updatephone")
    wf.o<ProfileDescriptionResponse> updateMainPhone(@Body UpdateMainPhoneRequest phone, @Header("VerificationCode") String code);

    @POST("profile/prepaymentbalance")
    wf.o<BalanceResponse> getBalance(@Body String phone);

    @POST("auth/authwithcode")
    wf.o<RegisterUserResponse> authenticateWithCode(@Body AuthenticateUserRequest userInfo, @Header("VerificationCode") String code);

    @POST("auth/createkey")
    wf.o<RegisterUserResponse> authenticateWithLogin(@Body AuthenticateLoginUserRequest userInfo);

    @POST("auth/registerwithcode")
    wf.o<RegisterUserResponse> registerWithCode(@Body RegisterUserRequest userInfo, @Header("VerificationCode") String code);

    @POST("push/unregister")
    wf.o<BasePushResponse> unregisterDevicePush(@Body BasePushRequest devicePushId);

    @POST("push/register")
    wf.o<BasePushResponse> registerDevicePush(@Body RegisterDevicePushRequest pushRegisterData);

    @POST("auth/sendcode")
    wf.o<PhoneVerificationCodeResponse> sendPhoneVerificationCode(@Body PhoneVerificationCodeRequest phoneNumber);

    @POST("cargos/list2")
    wf.o<CargoListResponse> getCargoListByTimeInterval2(@Body CargoListRequest dateInterval);

    @POST("cargos/removetracking")
    wf.o<DeleteTrackedCargoResponse> deleteTrackedCargo(@Body DeleteTrackedCargoRequest body);

    /**
     * No request body, although this is a POST.
     */
    @POST("directories/versions")
    wf.o<DirectoriesHashResponse> getDirectoryVersionHashes();

    @POST("push/update")
    wf.o<List<DevicePushInfoResponse>> updateDevicePushInfo(@Body UpdateDevicePushRequest devicePushId);

    /**
     * Path is uppercase, unlike the other endpoints; paths are sent as written.
     */
    @POST("TOPIC/CREATE")
    wf.o<TopicCreateResponse> createMessageTopic(@Body CreateTopicRequest deviceTopicInfo);

    /**
     * Two profiledata calls: this POST sends a token in the body, while the GET below has no body.
     */
    @Headers("Content-Type: application/json;charset=utf-8")
    @POST("auth/profiledata")
    wf.o<ProfileDataResponse> getProfileData(@Body TokenRequest tokenRequest);

    @Headers("Content-Type: application/json;charset=utf-8")
    @GET("auth/profiledata")
    wf.o<ProfileDataResponse> getProfileData();

    /**
     * Matches the "branches/all" skip entry, so bodies of this large response are not logged.
     */
    @Headers("Content-Type: application/json;charset=utf-8")
    @GET("branches/all")
    wf.o<BranchResponse> getAllBranches();

    /**
     * An absolute URL overrides the Retrofit base URL; the raw ResponseBody is returned and
     * matches the "calc/towns.php" skip entry.
     */
    @Headers("Content-Type: application/json;charset=utf-8")
    @GET("https://freight.example/ru/calc/towns.php")
    wf.o<ResponseBody> getAllTowns();

    /**
     * Returns a JSON array, parsed into a list.
     */
    @POST("cargos/statustable")
    wf.o<List<CargoStatusListResponse>> getCargoStatuses(@Body String deviceTopicInfo);

    @POST("cargos/status")
    wf.o<CargoStatusResponse> getCargoStatusByIds(@Body CargoStatusRequest cargoList);
}
