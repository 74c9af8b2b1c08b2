/*
 * Retrofit service interface for the app's JSON-RPC backend. Every POST call targets the same
 * relative path v21/, so calls differ only in the remote method name given in @JsonRPC2 and the
 * request model sent as the body. Each call returns an RxJava Single that emits one decoded result
 * or an error. The exceptions are getBranches, which returns a Flowable, and loadFile, which
 * fetches an arbitrary URL as an Observable. The calls cover authentication and password recovery,
 * reference lists, orders and cargo, payments, loyalty bonuses, polls, and price or term
 * calculations. The interface holds no state; Retrofit builds the implementation from these
 * annotations.
 */
package ru.qualalio.android.network;

import retrofit2.Response;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

import ru.qualalio.android.activity.delivery.duu.request.ClientTransportationTermByCargoRequest;
import ru.qualalio.android.helper.TransportTermList;
import ru.qualalio.android.network.jsonrpc.JsonRPC2;
import ru.qualalio.android.network.model.response.CISGet.CisGetResponse;
import ru.qualalio.android.network.model2.request.AddressHistoryCreateParams;
import ru.qualalio.android.network.model2.request.AddressHistoryListParams;
import ru.qualalio.android.network.model2.request.AuthenticationRequest;
import ru.qualalio.android.network.model2.request.BranchByCoordinateRequest;
import ru.qualalio.android.network.model2.request.CISAuthTokenByLoginRequest;
import ru.qualalio.android.network.model2.request.CISAuthTokenByPhoneRequest;
import ru.qualalio.android.network.model2.request.CISAuthTokenByVerificationTokenRequest;
import ru.qualalio.android.network.model2.request.CISClientCheckRequest;
import ru.qualalio.android.network.model2.request.CISCodeSendRequest;
import ru.qualalio.android.network.model2.request.CISCodeVerifyRequest;
import ru.qualalio.android.network.model2.request.CISEmailPassArgsRequest;
import ru.qualalio.android.network.model2.request.CISLoginPassArgsRequest;
import ru.qualalio.android.network.model2.request.CISPhonePassArgsRequest;
import ru.qualalio.android.network.model2.request.CISProfileCreateRequest;
import ru.qualalio.android.network.model2.request.CISTokenPassArgsRequest;
import ru.qualalio.android.network.model2.request.CargoDeliveryBySmsPoaUpdateRequest;
import ru.qualalio.android.network.model2.request.CargoNameParams;
import ru.qualalio.android.network.model2.request.CargoSignListRequest;
import ru.qualalio.android.network.model2.request.CargoUpdateRequestParam;
import ru.qualalio.android.network.model2.request.ClientTransportationTermRequest;
import ru.qualalio.android.network.model2.request.CounterPartFind;
import ru.qualalio.android.network.model2.request.CounterPartHistoryParams;
import ru.qualalio.android.network.model2.request.CreateCargoPaymentRequest;
import ru.qualalio.android.network.model2.request.DeletePaymentMethodRequest;
import ru.qualalio.android.network.model2.request.DeliveryBySmsRequest;
import ru.qualalio.android.network.model2.request.DocUrlRequest;
import ru.qualalio.android.network.model2.request.ExtendedPersonalAreaParamsRequest;
import ru.qualalio.android.network.model2.request.ExtendedPersonalAreaResultRequest;
import ru.qualalio.android.network.model2.request.GetCargoOnlineRegistrationRequest;
import ru.qualalio.android.network.model2.request.GetCargoPaymentRequest;
import ru.qualalio.android.network.model2.request.GetDepartmentParams;
import ru.qualalio.android.network.model2.request.GetOrderOnlineRegistrationRequest;
import ru.qualalio.android.network.model2.request.GetOrderRequest;
import ru.qualalio.android.network.model2.request.InsuranceParams;
import ru.qualalio.android.network.model2.request.IntakeDeliveryParams;
import ru.qualalio.android.network.model2.request.IntakePeriodParams;
import ru.qualalio.android.network.model2.request.ListParams;
import ru.qualalio.android.network.model2.request.MNZBonusPhoneRequest;
import ru.qualalio.android.network.model2.request.MNZBonusWithdrawCreateRequest;
import ru.qualalio.android.network.model2.request.MNZBonusWithdrawPrepareRequest;
import ru.qualalio.android.network.model2.request.MNZBonusWithdrawRequest;
import ru.qualalio.android.network.model2.request.MNZClientCreateRequest;
import ru.qualalio.android.network.model2.request.OCRGetRequest;
import ru.qualalio.android.network.model2.request.OrderRequest;
import ru.qualalio.android.network.model2.request.ReferenceRequest;
import ru.qualalio.android.network.model2.request.ReferenceTypesRequest;
import ru.qualalio.android.network.model2.request.TransportationCalculateParams;
import ru.qualalio.android.network.model2.request.questions.CargoPollQuestionResponse;
import ru.qualalio.android.network.model2.request.questions.CargoPollRequest;
import ru.qualalio.android.network.model2.request.questions.PollGetRequest;
import ru.qualalio.android.network.model2.response.AuthenticationResponse;
import ru.qualalio.android.network.model2.response.Branch;
import ru.qualalio.android.network.model2.response.BranchByCoordinate;
import ru.qualalio.android.network.model2.response.CISAuthResponse;
import ru.qualalio.android.network.model2.response.CISClientCheckResponse;
import ru.qualalio.android.network.model2.response.CISStatusResponse;
import ru.qualalio.android.network.model2.response.CalculateTransportation;
import ru.qualalio.android.network.model2.response.Cargo;
import ru.qualalio.android.network.model2.response.CargoDeliveryBySmsPoaResponse;
import ru.qualalio.android.network.model2.response.CargoDeliveryBySmsPoaUpdateResponse;
import ru.qualalio.android.network.model2.response.CargoName;
import ru.qualalio.android.network.model2.response.CargoOnlineRegistrationResponse;
import ru.qualalio.android.network.model2.response.CargoPaymentsResponse;
import ru.qualalio.android.network.model2.response.CodeVerifyResponse;
import ru.qualalio.android.network.model2.response.CounterPart;
import ru.qualalio.android.network.model2.response.CounterPartHistoryResponse;
import ru.qualalio.android.network.model2.response.Country;
import ru.qualalio.android.network.model2.response.CreateCargoPayments;
import ru.qualalio.android.network.model2.response.Currency;
import ru.qualalio.android.network.model2.response.DataResponse;
import ru.qualalio.android.network.model2.response.DeliverBySmsResponse;
import ru.qualalio.android.network.model2.response.DeliveryResponse;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.network.model2.response.DocUrlResponse;
import ru.qualalio.android.network.model2.response.DocumentTypes;
import ru.qualalio.android.network.model2.response.FederalRegion;
import ru.qualalio.android.network.model2.response.HistoryAddressResponse;
import ru.qualalio.android.network.model2.response.InsurancePrice;
import ru.qualalio.android.network.model2.response.IntakePeriodResponse;
import ru.qualalio.android.network.model2.response.IntakeResponse;
import ru.qualalio.android.network.model2.response.LegalFormTypes;
import ru.qualalio.android.network.model2.response.ListResponse;
import ru.qualalio.android.network.model2.response.LoyaltyClientInfo;
import ru.qualalio.android.network.model2.response.LoyaltyClientStatus;
import ru.qualalio.android.network.model2.response.MNZBonusAvailableResponse;
import ru.qualalio.android.network.model2.response.MNZBonusWithdrawCreateResponse;
import ru.qualalio.android.network.model2.response.MSGSendResponse;
import ru.qualalio.android.network.model2.response.MSGSendResult;
import ru.qualalio.android.network.model2.response.MSGStatusResponse;
import ru.qualalio.android.network.model2.response.OCRGetResponse;
import ru.qualalio.android.network.model2.response.OCRType;
import ru.qualalio.android.network.model2.response.Order;
import ru.qualalio.android.network.model2.response.OrderListResponse;
import ru.qualalio.android.network.model2.response.ReferenceType;
import ru.qualalio.android.network.model2.response.Region;
import ru.qualalio.android.network.model2.response.Town;
import ru.qualalio.android.network.model2.response.TransportationTerm;
import ru.qualalio.android.network.model2.response.YAKASSAPaymentMethodList;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

public interface QualalioApi2 {

    @Deprecated
    @POST("v21/")
    @JsonRPC2("authenticate")
    Single<AuthenticationResponse> authenticate(@Body AuthenticationRequest request);

    /**
     * Logs in through CIS.Authenticate with the same login-and-password model that
     * cisRecoverPasswordByLogin sends. It decodes into CISAuthResponse, the same type the three
     * auth token calls further down return.
     */
    @POST("v21/")
    @JsonRPC2("CIS.Authenticate")
    Single<CISAuthResponse> cisAuthenticate(@Body CISLoginPassArgsRequest request);

    /**
     * Sets namedParameters = false, unlike the registration and recovery calls next to it. It is
     * answered with MSGStatusResponse rather than CISStatusResponse, so its result is handled
     * differently from theirs.
     */
    @POST("v21/")
    @JsonRPC2(value = "CISProfile.Create", namedParameters = false)
    Single<MSGStatusResponse> cisProfileCreate(@Body CISProfileCreateRequest request);

    @POST("v21/")
    @JsonRPC2("CISRegistrationByPhone.Create")
    Single<CISStatusResponse> cisRegisterByPhone(@Body CISPhonePassArgsRequest request);

    /**
     * Password recovery comes in four variants: by phone, email, login or token. Each has its own
     * args model, and each is answered with a CISStatusResponse.
     */
    @POST("v21/")
    @JsonRPC2("CISPasswordRecoverByPhone.Create")
    Single<CISStatusResponse> cisRecoverPasswordByPhone(@Body CISPhonePassArgsRequest request);

    @POST("v21/")
    @JsonRPC2("CISPasswordRecoverByEmail.Create")
    Single<CISStatusResponse> cisRecoverPasswordByEmail(@Body CISEmailPassArgsRequest request);

    @POST("v21/")
    @JsonRPC2("CISPasswordRecoverByLogin.Create")
    Single<CISStatusResponse> cisRecoverPasswordByLogin(@Body CISLoginPassArgsRequest request);

    /**
     * The token variant takes CISTokenPassArgsRequest, the only model of the four that is not also
     * used by another call here.
     */
    @POST("v21/")
    @JsonRPC2("CISPasswordRecoverByToken.Create")
    Single<CISStatusResponse> cisRecoverPasswordByToken(@Body CISTokenPassArgsRequest request);

    /**
     * Three token calls follow, keyed by login, phone or verification token. All three decode into
     * CISAuthResponse, so a caller can handle any of them with the same result code.
     */
    @POST("v21/")
    @JsonRPC2("CISAuthTokenByLogin.Get")
    Single<CISAuthResponse> cisAuthTokenByLogin(@Body CISAuthTokenByLoginRequest request);

    @POST("v21/")
    @JsonRPC2("CISAuthTokenByPhone.Get")
    Single<CISAuthResponse> cisAuthTokenByPhone(@Body CISAuthTokenByPhoneRequest request);

    @POST("v21/")
    @JsonRPC2("CISAuthTokenByVerificationToken.Get")
    Single<CISAuthResponse> cisAuthTokenByVerificationToken(@Body CISAuthTokenByVerificationTokenRequest request);


    /**
     * cisSendSMSCode and cisSendEmailConfirm both call CISCode.Send with the same
     * CISCodeSendRequest type. Whether a code goes out by SMS or email must therefore be set in
     * the request fields; picking one Java method over the other changes nothing on the wire.
     */
    @POST("v21/")
    @JsonRPC2("CISCode.Send")
    Single<MSGSendResponse> cisSendSMSCode(@Body CISCodeSendRequest request);

    @POST("v21/")
    @JsonRPC2("CISCode.Send")
    Single<MSGSendResponse> cisSendEmailConfirm(@Body CISCodeSendRequest request);

    /**
     * Verification goes through CISCode.Verify with a separate CISCodeVerifyRequest model and
     * reports a CISStatusResponse.
     */
    @POST("v21/")
    @JsonRPC2("CISCode.Verify")
    Single<CISStatusResponse> cisVerifySMSCode(@Body CISCodeVerifyRequest request);

    /**
     * Sets namedParameters = false and returns CISClientCheckResponse, a type used by no other
     * call here.
     */
    @POST("v21/")
    @JsonRPC2(value = "CISClient.Check", namedParameters = false)
    Single<CISClientCheckResponse> cisClientCheck(@Body CISClientCheckRequest request);

    /**
     * Sends the generic ListParams body but decodes into CisGetResponse. That type comes from the
     * model.response.CISGet package, not from model2.response like most results here.
     */
    @POST("v21/")
    @JsonRPC2(value = "CIS.Get", namedParameters = false)
    Single<CisGetResponse> getCisInfo(@Body ListParams params);

    /**
     * Fetches a single Department by GetDepartmentParams. getDepartmentList returns a List of the
     * same type from Departments.List.
     */
    @POST("v21/")
    @JsonRPC2("Departments.Get")
    Single<Department> getDepartment(@Body GetDepartmentParams params);

    /**
     * Takes IntakeDeliveryParams, the same model getIntakePrice sends to Intake.Calculate. One
     * filled-in params object can therefore be sent to either calculation, but the answers decode
     * into different types.
     */
    @POST("v21/")
    @JsonRPC2("Delivery.Calculate")
    Single<DeliveryResponse> getDeliveryPrice(@Body IntakeDeliveryParams params);

    @POST("v21/")
    @JsonRPC2("DeliveryBySMS.Get")
    Single<DeliverBySmsResponse> getDeliveryBySMS(@Body DeliveryBySmsRequest params);

    /**
     * Lists entries through CargoDeliveryBySMSPOA.List with ListParams. Despite its get prefix,
     * the next call sends changes through CargoDeliveryBySMSPOA.Update.
     */
    @POST("v21/")
    @JsonRPC2("CargoDeliveryBySMSPOA.List")
    Single<CargoDeliveryBySmsPoaResponse> getCargoDeliveryList(@Body ListParams params);

    @POST("v21/")
    @JsonRPC2("CargoDeliveryBySMSPOA.Update")
    Single<CargoDeliveryBySmsPoaUpdateResponse> getCargoDeliveryBySmsPoaUpdate(@Body CargoDeliveryBySmsPoaUpdateRequest params);

    /**
     * The body is a plain String rather than a request model, so the caller supplies the parameter
     * content itself.
     */
    @POST("v21/")
    @JsonRPC2("YAKASSAPaymentMethod.List")
    Single<YAKASSAPaymentMethodList> getCargoPaymentMethodList(@Body String params);

    /**
     * Reads a payment through YAKASSAPayment.Get. createCargoPayment and deletePaymentMethod
     * decode into the same CreateCargoPayments type, so one result handler can serve all three
     * calls.
     */
    @POST("v21/")
    @JsonRPC2("YAKASSAPayment.Get")
    Single<CreateCargoPayments> getCargoPaymentStatus(@Body GetCargoPaymentRequest params);

    /**
     * Returns a bare List, unlike getCargoExecuteList and the reference calls, which wrap their
     * items in ListResponse.
     */
    @POST("v21/")
    @JsonRPC2("Departments.List")
    Single<List<Department>> getDepartmentList(@Body ListParams params);

    /**
     * The Java name mentions phone codes, but the remote method is plain Country.List; it is sent
     * with namedParameters = false.
     */
    @POST("v21/")
    @JsonRPC2(value = "Country.List", namedParameters = false)
    Single<List<Country>> getCountriesWithPhoneCode(@Body ListParams params);

    /**
     * createOrder and updateOrder both return Order. The update sends
     * GetOrderOnlineRegistrationRequest rather than OrderRequest, so an update cannot simply reuse
     * the model built for creation.
     */
    @POST("v21/")
    @JsonRPC2("Order.Create")
    Single<Order> createOrder(@Body OrderRequest orderRequest);

    @POST("v21/")
    @JsonRPC2("Order.Update")
    Single<Order> updateOrder(@Body GetOrderOnlineRegistrationRequest orderRequest);

    /**
     * Returns a List of CounterPartHistoryResponse, the same element type that
     * createCounterPartHistory yields for a single new entry.
     */
    @POST("v21/")
    @JsonRPC2(value = "CounterpartHistory.List", namedParameters = false)
    Single<List<CounterPartHistoryResponse>> getCounterPartHistoryList(@Body ListParams params);

    /**
     * Searches counterparts with a CounterPartFind filter instead of the generic ListParams that
     * the other list calls take.
     */
    @POST("v21/")
    @JsonRPC2(value = "Counterpart.List", namedParameters = false)
    Single<List<CounterPart>> getCounterParts(@Body CounterPartFind params);

    @POST("v21/")
    @JsonRPC2(value = "Currency.List", namedParameters = false)
    Single<List<Currency>> getCurrencyList(@Body ListParams params);

    /**
     * getOrderList and getCargoPayments both take GetOrderRequest, so one request object can drive
     * both the order list and the lookup through CargoServicesToPayExtended.Get.
     */
    @POST("v21/")
    @JsonRPC2("Order.List")
    Single<OrderListResponse> getOrderList(@Body GetOrderRequest request);

    /**
     * Takes its own CargoNameParams model instead of ListParams, though it is sent with
     * namedParameters = false like the other reference lists.
     */
    @POST("v21/")
    @JsonRPC2(value = "CargoName.List", namedParameters = false)
    Single<List<CargoName>> getCargoNameList(@Body CargoNameParams params);

    @POST("v21/")
    @JsonRPC2("CargoServicesToPayExtended.Get")
    Single<CargoPaymentsResponse> getCargoPayments(@Body GetOrderRequest request);

    /**
     * Lists the available types, while getOCRByCargoIndex fetches a single record through OCR.Get
     * with an OCRGetRequest.
     */
    @POST("v21/")
    @JsonRPC2(value = "OCRType.List", namedParameters = false)
    Single<List<OCRType>> getOCRTypes(@Body ListParams request);

    @POST("v21/")
    @JsonRPC2("OCR.Get")
    Single<OCRGetResponse> getOCRByCargoIndex(@Body OCRGetRequest request);

    @POST("v21/")
    @JsonRPC2(value = "LegalFormTypes.List", namedParameters = false)
    Single<List<LegalFormTypes>> getLegalFormTypesList(@Body ListParams request);

    /**
     * Calls CargoDocument.Get with a DocUrlRequest and decodes the answer into DocUrlResponse.
     */
    @POST("v21/")
    @JsonRPC2("CargoDocument.Get")
    Single<DocUrlResponse> getDocumentUrl(@Body DocUrlRequest request);

    @POST("v21/")
    @JsonRPC2(value = "DocumentTypes.List", namedParameters = false)
    Single<List<DocumentTypes>> getDocumentTypesList(@Body ListParams request);

    /**
     * The Create and Get variants use the same request and result types, so creating a request and
     * reading it back decode into the same shape.
     */
    @POST("v21/")
    @JsonRPC2("RequestExtendedPersonalArea.Create")
    Single<ExtendedPersonalAreaResultRequest> requestExtendedPersonalArea(@Body ExtendedPersonalAreaParamsRequest request);

    @POST("v21/")
    @JsonRPC2("RequestExtendedPersonalArea.Get")
    Single<ExtendedPersonalAreaResultRequest> getExtendedPersonalArea(@Body ExtendedPersonalAreaParamsRequest request);

    /**
     * cargoBatchSignCode and cargoBatchSignVerifyCode send the same CargoSignListRequest type. The
     * first calls CargoBatchSignatureCode.Create and yields MSGSendResponse; the second calls
     * CargoBatchSignature.Create and yields CodeVerifyResponse.
     */
    @POST("v21/")
    @JsonRPC2("CargoBatchSignatureCode.Create")
    Single<MSGSendResponse> cargoBatchSignCode(@Body CargoSignListRequest request);

    @POST("v21/")
    @JsonRPC2("CargoBatchSignature.Create")
    Single<CodeVerifyResponse> cargoBatchSignVerifyCode(@Body CargoSignListRequest request);

    /**
     * The Region, FederalRegion and Town lists all take ListParams with namedParameters = false
     * and return bare Lists.
     */
    @POST("v21/")
    @JsonRPC2(value = "Region.List", namedParameters = false)
    Single<List<Region>> getRegionList(@Body ListParams request);

    @POST("v21/")
    @JsonRPC2(value = "FederalRegion.List", namedParameters = false)
    Single<List<FederalRegion>> getFederalRegionList(@Body ListParams request);

    @POST("v21/")
    @JsonRPC2(value = "Town.List", namedParameters = false)
    Single<List<Town>> getTowns(@Body ListParams params);

    /**
     * Returns a List of TransportationTerm. The by-cargo variant below instead returns
     * TransportTermList from the helper package and takes its request model from an activity
     * package.
     */
    @POST("v21/")
    @JsonRPC2("ClientTransportationTerm.Calculate")
    Single<List<TransportationTerm>> getClientTransportationTerm(@Body ClientTransportationTermRequest clientTransportationTermRequest);

    @POST("v21/")
    @JsonRPC2("ClientTransportationTermByCargo.Calculate")
    Single<TransportTermList> getClientTransportationTermByCargo(@Body ClientTransportationTermByCargoRequest clientTransportationTermRequest);

    /**
     * Creates one counterpart history entry, with namedParameters = false, and decodes it into the
     * same type the history list call returns.
     */
    @POST("v21/")
    @JsonRPC2(value = "CounterpartHistory.Create", namedParameters = false)
    Single<CounterPartHistoryResponse> createCounterPartHistory(@Body CounterPartHistoryParams counterPartHistoryParams);

    /**
     * Unlike the other calls, this one returns Flowable instead of o, so subscribers must use that
     * type's contract.
     */
    @POST("v21/")
    @JsonRPC2(value = "Branches.List", namedParameters = false)
    Flowable<List<Branch>> getBranches(@Body ListParams request);

    /**
     * The loyalty calls from here through mnzRegister wrap their results in DataResponse. The
     * bonus withdraw calls after them return their own response types directly.
     */
    @POST("v21/")
    @JsonRPC2("MNZClientStatusType.List")
    Single<DataResponse<List<LoyaltyClientStatus>>> getLoyaltyStatusList(@Body ListParams request);

    @POST("v21/")
    @JsonRPC2("MNZClient.Create")
    Single<DataResponse<LoyaltyClientInfo>> mnzClientCreate(@Body MNZClientCreateRequest mnzBonusPhoneRequest);

    /**
     * getMnzInfoByPhone and mnzRegister send the same MNZBonusPhoneRequest to different remote
     * methods: info lookup versus registration.
     */
    @POST("v21/")
    @JsonRPC2("MNZInfoByPhone.Get")
    Single<DataResponse<LoyaltyClientInfo>> getMnzInfoByPhone(@Body MNZBonusPhoneRequest request);

    @POST("v21/")
    @JsonRPC2("MNZRegistration.Create")
    Single<DataResponse<MSGStatusResponse>> mnzRegister(@Body MNZBonusPhoneRequest request);

    /**
     * Bonus withdrawal spans three remote methods, MNZBonusWithdraw.Create,
     * MNZBonusWithdrawPrepare.Create and MNZBonusWithdrawAvailable.List, each with its own request
     * model.
     */
    @POST("v21/")
    @JsonRPC2("MNZBonusWithdraw.Create")
    Single<MNZBonusWithdrawCreateResponse> mnzBonusCreate(@Body MNZBonusWithdrawCreateRequest request);

    @POST("v21/")
    @JsonRPC2("MNZBonusWithdrawPrepare.Create")
    Single<MSGSendResult> mnzBonusPrepareCreate(@Body MNZBonusWithdrawPrepareRequest request);

    @POST("v21/")
    @JsonRPC2("MNZBonusWithdrawAvailable.List")
    Single<MNZBonusAvailableResponse> getMNZBonusAvailable(@Body MNZBonusWithdrawRequest request);

    /**
     * Takes the same IntakeDeliveryParams as getDeliveryPrice but decodes into IntakeResponse.
     */
    @POST("v21/")
    @JsonRPC2("Intake.Calculate")
    Single<IntakeResponse> getIntakePrice(@Body IntakeDeliveryParams intakeDeliveryParams);

    /**
     * Sends its own IntakePeriodParams model rather than the IntakeDeliveryParams used by the
     * intake and delivery price calls.
     */
    @POST("v21/")
    @JsonRPC2("IntakePeriod.Calculate")
    Single<IntakePeriodResponse> getIntakePeriods(@Body IntakePeriodParams intakePeriodParams);

    /**
     * Creating an address returns one HistoryAddressResponse and the list call returns a List of
     * them, so a new entry has the same shape as the listed ones.
     */
    @POST("v21/")
    @JsonRPC2("AddressHistory.Create")
    Single<HistoryAddressResponse> createHistoryAddress(@Body AddressHistoryCreateParams addressHistoryCreateParams);

    @POST("v21/")
    @JsonRPC2("AddressHistory.List")
    Single<List<HistoryAddressResponse>> getAddressHistoryList(@Body AddressHistoryListParams addressHistoryListParams);

    /**
     * Despite the Java name, this invokes OCRServices.Create and is answered with MSGSendResponse.
     */
    @POST("v21/")
    @JsonRPC2("OCRServices.Create")
    Single<MSGSendResponse> cargoUpdate(@Body CargoUpdateRequestParam request);

    /**
     * Decodes into ListResponse<Cargo>, a wrapper type, rather than a bare List.
     */
    @POST("v21/")
    @JsonRPC2("CargoExecute.List")
    Single<ListResponse<Cargo>> getCargoExecuteList(@Body ListParams params);

    @POST("v21/")
    @JsonRPC2("YAKASSAPayment.Create")
    Single<CreateCargoPayments> createCargoPayment(@Body CreateCargoPaymentRequest params);

    @POST("v21/")
    @JsonRPC2("YAKASSAPaymentMethod.Delete")
    Single<CreateCargoPayments> deletePaymentMethod(@Body DeletePaymentMethodRequest params);

    /**
     * Sends GetCargoOnlineRegistrationRequest, a different model from the
     * GetOrderOnlineRegistrationRequest that updateOrder uses.
     */
    @POST("v21/")
    @JsonRPC2("CargoOnlineRegistration.Create")
    Single<CargoOnlineRegistrationResponse> createCargoOnlineRegistration(@Body GetCargoOnlineRegistrationRequest params);

    /**
     * getReference and getReferenceTypeList both decode into ListResponse<ReferenceType> with
     * namedParameters = false. They differ only in request model and remote method.
     */
    @POST("v21/")
    @JsonRPC2(value = "Reference.List", namedParameters = false)
    Single<ListResponse<ReferenceType>> getReference(@Body ReferenceRequest referenceRequest);

    @POST("v21/")
    @JsonRPC2(value = "ReferenceType.List", namedParameters = false)
    Single<ListResponse<ReferenceType>> getReferenceTypeList(@Body ReferenceTypesRequest referenceRequest);

    /**
     * Sent with namedParameters = false and decoded into InsurancePrice.
     */
    @POST("v21/")
    @JsonRPC2(value = "Insurance.Calculate", namedParameters = false)
    Single<InsurancePrice> getInsurancePrice(@Body InsuranceParams params);

    /*
        Запрос вопросов для опроса
     */
    @POST("v21/")
    @JsonRPC2("Poll.Get")
    Single<CargoPollQuestionResponse> requestPollQuestions(@Body PollGetRequest params);

    /**
     * Sends answers as CargoPollRequest and gets MSGSendResult back. The CargoPollQuestionResponse
     * from requestPollQuestions sits in the request.questions package, next to this model.
     */
    @POST("v21/")
    @JsonRPC2("PollResponse.Create")
    Single<MSGSendResult> sendPollQuestionsResult(@Body CargoPollRequest params);

    /*
        Запрос цены транспортировки
     */
    @POST("v21/")
    @JsonRPC2(value = "Transportation.Calculate", namedParameters = false)
    Single<CalculateTransportation> getTransportationCalculate(@Body TransportationCalculateParams params);

    /*
        Запрос данных ближайшего филиала
     */
    @POST("v21/")
    @JsonRPC2("BranchByCoordinates.Get")
    Single<BranchByCoordinate> getBranchByCoordinates(@Body BranchByCoordinateRequest params);

    @GET
    @Streaming
    Observable<Response<ResponseBody>> loadFile(@Url String url);
}
