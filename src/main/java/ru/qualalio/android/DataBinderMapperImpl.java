/*
 * Maps Android layout resource ids and view tags to the binding classes for the androidx data
 * binding library, so that a view inflated from a bound layout gets the right ViewDataBinding. A
 * static SparseIntArray turns each R.layout id into a dense internal id from 1 to 205.
 * getDataBinder reads the root view's tag, picks one of five helper methods by splitting those ids
 * into bands of fifty, and the helper checks the tag before constructing the matching BindingImpl.
 * getLayoutId runs the reverse lookup from a tag string to a layout id through
 * InnerLayoutIdLookup, and convertBrIdToString turns a binding variable id into its name through
 * InnerBrLookup. All four tables are filled once in static initialisers and are only read
 * afterwards.
 */
package ru.qualalio.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.qualalio.android.databinding.ActivityChooseAuthorBindingImpl;
import ru.qualalio.android.databinding.ActivityContainerBindingImpl;
import ru.qualalio.android.databinding.ActivityCounterAgentBindingImpl;
import ru.qualalio.android.databinding.ActivityCounterpartListBindingImpl;
import ru.qualalio.android.databinding.ActivityDateContainerBindingImpl;
import ru.qualalio.android.databinding.ActivityDeliveryOptionsBindingImpl;
import ru.qualalio.android.databinding.ActivityDepartmentInfoReworkBindingImpl;
import ru.qualalio.android.databinding.ActivityDocumentOptionsBindingImpl;
import ru.qualalio.android.databinding.ActivityEditCargoBindingImpl;
import ru.qualalio.android.databinding.ActivityInsuranceBindingImpl;
import ru.qualalio.android.databinding.ActivityPackageOptionsBindingImpl;
import ru.qualalio.android.databinding.ActivityPickingOptionsBindingImpl;
import ru.qualalio.android.databinding.ActivitySearchPaymentBindingImpl;
import ru.qualalio.android.databinding.ActivitySelectRedirectAddressBindingImpl;
import ru.qualalio.android.databinding.ActivitySmsInputCargoBindingImpl;
import ru.qualalio.android.databinding.ActivitySplashBindingImpl;
import ru.qualalio.android.databinding.ActivitySuspensionCounterpartBindingImpl;
import ru.qualalio.android.databinding.AdditionalInfoAboutThirdPayerBindingImpl;
import ru.qualalio.android.databinding.BottomSheetListPickerDialogBindingImpl;
import ru.qualalio.android.databinding.BottomSheetSelectDeliveryTypeBindingImpl;
import ru.qualalio.android.databinding.CargoFullDetailInfoSignBindingImpl;
import ru.qualalio.android.databinding.ChangeDepartmentDialogBindingImpl;
import ru.qualalio.android.databinding.CustomDialogBindingImpl;
import ru.qualalio.android.databinding.DialogAccrualRulesBindingImpl;
import ru.qualalio.android.databinding.DialogCallBindingImpl;
import ru.qualalio.android.databinding.DialogCargoRedirectionBindingImpl;
import ru.qualalio.android.databinding.DialogCounterAgentBindingImpl;
import ru.qualalio.android.databinding.DialogEmailEditAlertBindingImpl;
import ru.qualalio.android.databinding.DialogExpressSelectAddressBindingImpl;
import ru.qualalio.android.databinding.DialogInfoMessageBindingImpl;
import ru.qualalio.android.databinding.DialogInsuranceBindingImpl;
import ru.qualalio.android.databinding.DialogLoginInfoMessageBindingImpl;
import ru.qualalio.android.databinding.DialogPartiallyPayedServiceBindingImpl;
import ru.qualalio.android.databinding.DialogPecovSkipBindingImpl;
import ru.qualalio.android.databinding.DialogRegistrationInfoMessageBindingImpl;
import ru.qualalio.android.databinding.DialogSavePatternBindingImpl;
import ru.qualalio.android.databinding.DialogSelectDestinationErrorBindingImpl;
import ru.qualalio.android.databinding.DialogSetCargoSizeAlertBindingImpl;
import ru.qualalio.android.databinding.DialogSignAllAssignmentBindingImpl;
import ru.qualalio.android.databinding.FragmentBadRateAppBindingImpl;
import ru.qualalio.android.databinding.FragmentBottomSheetDialogBindingImpl;
import ru.qualalio.android.databinding.FragmentCalculatorCargosBindingImpl;
import ru.qualalio.android.databinding.FragmentCalculatorCompleteBindingImpl;
import ru.qualalio.android.databinding.FragmentCalculatorContainerBindingImpl;
import ru.qualalio.android.databinding.FragmentCalculatorFullEditInfoBindingImpl;
import ru.qualalio.android.databinding.FragmentCalculatorFullInfoBindingImpl;
import ru.qualalio.android.databinding.FragmentCalculatorPaymentInfoBindingImpl;
import ru.qualalio.android.databinding.FragmentCargoAmoutCheckBindingImpl;
import ru.qualalio.android.databinding.FragmentCargoCheckBindingImpl;
import ru.qualalio.android.databinding.FragmentCargoCheckDateBindingImpl;
import ru.qualalio.android.databinding.FragmentCargoCheckPriceBindingImpl;
import ru.qualalio.android.databinding.FragmentCargoDetailsBindingImpl;
import ru.qualalio.android.databinding.FragmentChoosePayerBindingImpl;
import ru.qualalio.android.databinding.FragmentConditionsAccrualPecovBindingImpl;
import ru.qualalio.android.databinding.FragmentCounterAgentContainerBindingImpl;
import ru.qualalio.android.databinding.FragmentCreatePasswordBindingH600dpImpl;
import ru.qualalio.android.databinding.FragmentCreatePasswordBindingImpl;
import ru.qualalio.android.databinding.FragmentDepartmentsOnMapBindingImpl;
import ru.qualalio.android.databinding.FragmentEditCargoBindingImpl;
import ru.qualalio.android.databinding.FragmentEditCargosBindingImpl;
import ru.qualalio.android.databinding.FragmentEnterPasswordBindingH600dpImpl;
import ru.qualalio.android.databinding.FragmentEnterPasswordBindingImpl;
import ru.qualalio.android.databinding.FragmentEntityCounterAgentBindingImpl;
import ru.qualalio.android.databinding.FragmentEntityCounterAgentContainerBindingImpl;
import ru.qualalio.android.databinding.FragmentExtendedPersonalAreaDocumentBindingImpl;
import ru.qualalio.android.databinding.FragmentExtendedPersonalAreaDocumentPhotoBindingImpl;
import ru.qualalio.android.databinding.FragmentExtendedPersonalAreaFinalBindingImpl;
import ru.qualalio.android.databinding.FragmentExtendedPersonalAreaPersonBindingImpl;
import ru.qualalio.android.databinding.FragmentExtendedPersonalAreaPersonTypeBindingImpl;
import ru.qualalio.android.databinding.FragmentIndividualEntrepreneurCounterAgentBindingImpl;
import ru.qualalio.android.databinding.FragmentIndividualEntrepreneurCounterAgentContainerBindingImpl;
import ru.qualalio.android.databinding.FragmentLoginBindingH600dpImpl;
import ru.qualalio.android.databinding.FragmentLoginBindingImpl;
import ru.qualalio.android.databinding.FragmentLoginCodeBindingImpl;
import ru.qualalio.android.databinding.FragmentMapBindingImpl;
import ru.qualalio.android.databinding.FragmentMyCargosActiveArchiveBindingImpl;
import ru.qualalio.android.databinding.FragmentNewEnterpreneurThirdPersonBindingImpl;
import ru.qualalio.android.databinding.FragmentNewEntityThirdPersonBindingImpl;
import ru.qualalio.android.databinding.FragmentNewIndividualCounterAgentBindingImpl;
import ru.qualalio.android.databinding.FragmentNewIndividualThirdPersonBindingImpl;
import ru.qualalio.android.databinding.FragmentNewsBindingImpl;
import ru.qualalio.android.databinding.FragmentOnlinePaymentAllServicesPayedBindingImpl;
import ru.qualalio.android.databinding.FragmentOnlinePaymentLoadErrorBindingImpl;
import ru.qualalio.android.databinding.FragmentOnlinePaymentPersonBindingImpl;
import ru.qualalio.android.databinding.FragmentOnlinePaymentSearchBindingImpl;
import ru.qualalio.android.databinding.FragmentOnlinePaymentServicesBindingImpl;
import ru.qualalio.android.databinding.FragmentPayerServicesBindingImpl;
import ru.qualalio.android.databinding.FragmentPaymentCargoSuccessBindingImpl;
import ru.qualalio.android.databinding.FragmentPhoneCodeBindingImpl;
import ru.qualalio.android.databinding.FragmentPhoneConfirmBindingImpl;
import ru.qualalio.android.databinding.FragmentProfileBindingImpl;
import ru.qualalio.android.databinding.FragmentProfileEditStepOneBindingImpl;
import ru.qualalio.android.databinding.FragmentProfileEditStepTwoBindingImpl;
import ru.qualalio.android.databinding.FragmentProfileReadonlyBindingImpl;
import ru.qualalio.android.databinding.FragmentProfileSettingsBindingImpl;
import ru.qualalio.android.databinding.FragmentProgramLoyaltyLandingBindingImpl;
import ru.qualalio.android.databinding.FragmentProgramLoyaltyRegisterBindingImpl;
import ru.qualalio.android.databinding.FragmentProgramLoyaltySuccessBindingImpl;
import ru.qualalio.android.databinding.FragmentProgrammLoyaltyBindingImpl;
import ru.qualalio.android.databinding.FragmentRateAppBindingImpl;
import ru.qualalio.android.databinding.FragmentRegisterCodeBindingImpl;
import ru.qualalio.android.databinding.FragmentRegisterCodeBindingXhdpiImpl;
import ru.qualalio.android.databinding.FragmentRegisterCodeBindingXxhdpiImpl;
import ru.qualalio.android.databinding.FragmentRestorePasswordBindingH600dpImpl;
import ru.qualalio.android.databinding.FragmentRestorePasswordBindingImpl;
import ru.qualalio.android.databinding.FragmentSearchAddressBindingImpl;
import ru.qualalio.android.databinding.FragmentSearchCargoFromListBindingImpl;
import ru.qualalio.android.databinding.FragmentSelectAddressBindingImpl;
import ru.qualalio.android.databinding.FragmentSelectAddressRequestDeliveryBindingImpl;
import ru.qualalio.android.databinding.FragmentSelectDatetimeBindingImpl;
import ru.qualalio.android.databinding.FragmentSelectDepartmentAddressBindingImpl;
import ru.qualalio.android.databinding.FragmentSelectDepartmentBindingImpl;
import ru.qualalio.android.databinding.FragmentSelectDestinationBindingImpl;
import ru.qualalio.android.databinding.FragmentSelectOtherDepartmentBindingImpl;
import ru.qualalio.android.databinding.FragmentSignBatchOrderBindingImpl;
import ru.qualalio.android.databinding.FragmentSignOrderPagerBindingImpl;
import ru.qualalio.android.databinding.FragmentSmsSignSuccessBindingImpl;
import ru.qualalio.android.databinding.FragmentSplashBindingImpl;
import ru.qualalio.android.databinding.FragmentTransfersEditableBindingImpl;
import ru.qualalio.android.databinding.FragmentTransfersReadonlyBindingImpl;
import ru.qualalio.android.databinding.FragmentTutorialBindingImpl;
import ru.qualalio.android.databinding.FromToMapHintBindingImpl;
import ru.qualalio.android.databinding.HeaderAddressBindingImpl;
import ru.qualalio.android.databinding.HeaderAddressRdBindingImpl;
import ru.qualalio.android.databinding.HeaderDepartmentBindingImpl;
import ru.qualalio.android.databinding.HeaderDepartmentOnMapBindingImpl;
import ru.qualalio.android.databinding.InsuranceDialogTextItemBindingImpl;
import ru.qualalio.android.databinding.ItemCabinetBindingImpl;
import ru.qualalio.android.databinding.ItemCabinetExtendedAreaBindingImpl;
import ru.qualalio.android.databinding.ItemCalculatorAuthorBindingImpl;
import ru.qualalio.android.databinding.ItemCalculatorCargoBindingImpl;
import ru.qualalio.android.databinding.ItemCalculatorCargoBoxingBindingImpl;
import ru.qualalio.android.databinding.ItemCalculatorCargoNomination2BindingImpl;
import ru.qualalio.android.databinding.ItemCalculatorCargoNominationBindingImpl;
import ru.qualalio.android.databinding.ItemCalculatorCargoServicesBindingImpl;
import ru.qualalio.android.databinding.ItemCalculatorCargoTransportTypeBindingImpl;
import ru.qualalio.android.databinding.ItemCalculatorFullInfoEntityBindingImpl;
import ru.qualalio.android.databinding.ItemCalculatorFullInfoIndividualBindingImpl;
import ru.qualalio.android.databinding.ItemCalculatorFullInfoIpBindingImpl;
import ru.qualalio.android.databinding.ItemCalculatorFullInfoParamsBindingImpl;
import ru.qualalio.android.databinding.ItemCalculatorFullInfoPayerBindingImpl;
import ru.qualalio.android.databinding.ItemCalculatorFullInfoSenderReceiverBindingImpl;
import ru.qualalio.android.databinding.ItemCalculatorOptionalServicesBindingImpl;
import ru.qualalio.android.databinding.ItemCalculatorPayerBindingImpl;
import ru.qualalio.android.databinding.ItemCalendarDayBindingImpl;
import ru.qualalio.android.databinding.ItemCancelSuspensionSuccessBindingImpl;
import ru.qualalio.android.databinding.ItemCargoCalendarDateBindingImpl;
import ru.qualalio.android.databinding.ItemCargoCalendarMonthBindingImpl;
import ru.qualalio.android.databinding.ItemCargoCalendarNothingCollapsedBindingImpl;
import ru.qualalio.android.databinding.ItemCargoCheckPriceBindingImpl;
import ru.qualalio.android.databinding.ItemCargoLimitationBindingImpl;
import ru.qualalio.android.databinding.ItemCargoPlaceBindingImpl;
import ru.qualalio.android.databinding.ItemCashbackPrivilegesBindingImpl;
import ru.qualalio.android.databinding.ItemCheckableBindingImpl;
import ru.qualalio.android.databinding.ItemChooseCounterAgentBindingImpl;
import ru.qualalio.android.databinding.ItemDepartmentInfoSchedulerBindingImpl;
import ru.qualalio.android.databinding.ItemDirectionEmptyBindingImpl;
import ru.qualalio.android.databinding.ItemEditProfileBindingImpl;
import ru.qualalio.android.databinding.ItemFindCargoNominationBindingImpl;
import ru.qualalio.android.databinding.ItemGeocoderResultBindingImpl;
import ru.qualalio.android.databinding.ItemIconVerticalTitleSubtitleBindingImpl;
import ru.qualalio.android.databinding.ItemLandingLoyaltyBindingImpl;
import ru.qualalio.android.databinding.ItemListTitleBindingImpl;
import ru.qualalio.android.databinding.ItemOtherDepartmentsBindingImpl;
import ru.qualalio.android.databinding.ItemPackageVehicleServiceBindingImpl;
import ru.qualalio.android.databinding.ItemPhonecodeBindingImpl;
import ru.qualalio.android.databinding.ItemProfileHeaderButtonBindingImpl;
import ru.qualalio.android.databinding.ItemProxyBindingImpl;
import ru.qualalio.android.databinding.ItemSubtitleCheckboxBindingImpl;
import ru.qualalio.android.databinding.ItemSubtitleRadiobuttonBindingImpl;
import ru.qualalio.android.databinding.ItemSuspensionSuccessBindingImpl;
import ru.qualalio.android.databinding.ItemTitleSubtitleBindingImpl;
import ru.qualalio.android.databinding.ItemTransportTypeBindingImpl;
import ru.qualalio.android.databinding.ItemTutorialBindingImpl;
import ru.qualalio.android.databinding.LayoutApplicationInfoBindingImpl;
import ru.qualalio.android.databinding.LayoutEnterCodeBindingImpl;
import ru.qualalio.android.databinding.LayoutOrderInfoBindingImpl;
import ru.qualalio.android.databinding.LayoutProfileHeaderBindingImpl;
import ru.qualalio.android.databinding.LayoutServerLoadErrorBindingImpl;
import ru.qualalio.android.databinding.LayoutSuccessBindingImpl;
import ru.qualalio.android.databinding.LoadingViewBindingImpl;
import ru.qualalio.android.databinding.PageLoginBindingImpl;
import ru.qualalio.android.databinding.PageShipmentListBindingImpl;
import ru.qualalio.android.databinding.PartCalculatorProgressBindingImpl;
import ru.qualalio.android.databinding.PartExtendedPersonalAreaProgressBindingImpl;
import ru.qualalio.android.databinding.PollCommentViewBindingImpl;
import ru.qualalio.android.databinding.PollQuestionFragmentBindingImpl;
import ru.qualalio.android.databinding.PollRadioViewBindingImpl;
import ru.qualalio.android.databinding.PollScaleViewBindingImpl;
import ru.qualalio.android.databinding.PollSuccessFragmentBindingImpl;
import ru.qualalio.android.databinding.ProgresswheelBindingImpl;
import ru.qualalio.android.databinding.Step2MainBindingImpl;
import ru.qualalio.android.databinding.ViewChooseButtonBindingImpl;
import ru.qualalio.android.databinding.ViewDirectionCompleteBindingImpl;
import ru.qualalio.android.databinding.ViewDirectionDateBindingImpl;
import ru.qualalio.android.databinding.ViewDirectionDestinationBindingImpl;
import ru.qualalio.android.databinding.ViewDotsBetweenTextBindingImpl;
import ru.qualalio.android.databinding.ViewExtendedPersonalAreaTopBindingImpl;
import ru.qualalio.android.databinding.ViewGoogleCardToggleButtonBindingImpl;
import ru.qualalio.android.databinding.ViewOnlinePaymentServiceBindingImpl;
import ru.qualalio.android.databinding.ViewPackageServiceBindingImpl;
import ru.qualalio.android.databinding.ViewPaymentMethodBindingImpl;
import ru.qualalio.android.databinding.ViewPaymentServiceBindingImpl;
import ru.qualalio.android.databinding.ViewPhoneInputBindingImpl;
import ru.qualalio.android.databinding.ViewPriceCalculatorTopBindingImpl;
import ru.qualalio.android.databinding.ViewPrivilegesKilometrsBindingImpl;
import ru.qualalio.android.databinding.ViewProgressActionbarBindingImpl;
import ru.qualalio.android.databinding.ViewPurchaseSumBindingImpl;
import ru.qualalio.android.databinding.VoteDialogThankyouBindingImpl;
import ru.qualalio.android.databinding.VoteDialogThankyouForRewiewBindingImpl;
import ru.qualalio.android.databinding.VoteDialogWithStarsBindingImpl;

/**
 * Implements the DataBinderMapper contract, and every public method here is an override of it.
 * Four structures must stay in step: the LAYOUT_ constants, INTERNAL_LAYOUT_ID_LOOKUP, the case
 * lists of the five band helpers, and the tag table in InnerLayoutIdLookup. A layout that is added
 * to only some of them either yields null from getDataBinder or throws IllegalArgumentException
 * when it is bound. Adding a layout means adding a constant, a lookup put, a case in the helper
 * whose band holds the new id, and one tag entry for each layout folder.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids run from 1 to 205 with no gaps and are assigned in order of layout name. Id 0 is
   * never used, because SparseIntArray.get returns 0 for a missing key and getDataBinder reads 0
   * as "not a bound layout". For this first id, (1 - 1) / 50 = 0, so internalGetViewDataBinding0
   * handles it, together with every id up to 50.
   */
  private static final int LAYOUT_ACTIVITYCHOOSEAUTHOR = 1;

  private static final int LAYOUT_ACTIVITYCONTAINER = 2;

  private static final int LAYOUT_ACTIVITYCOUNTERAGENT = 3;

  private static final int LAYOUT_ACTIVITYCOUNTERPARTLIST = 4;

  private static final int LAYOUT_ACTIVITYDATECONTAINER = 5;

  private static final int LAYOUT_ACTIVITYDELIVERYOPTIONS = 6;

  private static final int LAYOUT_ACTIVITYDEPARTMENTINFOREWORK = 7;

  private static final int LAYOUT_ACTIVITYDOCUMENTOPTIONS = 8;

  private static final int LAYOUT_ACTIVITYEDITCARGO = 9;

  private static final int LAYOUT_ACTIVITYINSURANCE = 10;

  private static final int LAYOUT_ACTIVITYPACKAGEOPTIONS = 11;

  private static final int LAYOUT_ACTIVITYPICKINGOPTIONS = 12;

  private static final int LAYOUT_ACTIVITYSEARCHPAYMENT = 13;

  private static final int LAYOUT_ACTIVITYSELECTREDIRECTADDRESS = 14;

  private static final int LAYOUT_ACTIVITYSMSINPUTCARGO = 15;

  private static final int LAYOUT_ACTIVITYSPLASH = 16;

  private static final int LAYOUT_ACTIVITYSUSPENSIONCOUNTERPART = 17;

  private static final int LAYOUT_ADDITIONALINFOABOUTTHIRDPAYER = 18;

  private static final int LAYOUT_BOTTOMSHEETLISTPICKERDIALOG = 19;

  private static final int LAYOUT_BOTTOMSHEETSELECTDELIVERYTYPE = 20;

  private static final int LAYOUT_CARGOFULLDETAILINFOSIGN = 21;

  private static final int LAYOUT_CHANGEDEPARTMENTDIALOG = 22;

  private static final int LAYOUT_CUSTOMDIALOG = 23;

  private static final int LAYOUT_DIALOGACCRUALRULES = 24;

  private static final int LAYOUT_DIALOGCALL = 25;

  private static final int LAYOUT_DIALOGCARGOREDIRECTION = 26;

  private static final int LAYOUT_DIALOGCOUNTERAGENT = 27;

  private static final int LAYOUT_DIALOGEMAILEDITALERT = 28;

  private static final int LAYOUT_DIALOGEXPRESSSELECTADDRESS = 29;

  private static final int LAYOUT_DIALOGINFOMESSAGE = 30;

  private static final int LAYOUT_DIALOGINSURANCE = 31;

  private static final int LAYOUT_DIALOGLOGININFOMESSAGE = 32;

  private static final int LAYOUT_DIALOGPARTIALLYPAYEDSERVICE = 33;

  private static final int LAYOUT_DIALOGPECOVSKIP = 34;

  private static final int LAYOUT_DIALOGREGISTRATIONINFOMESSAGE = 35;

  private static final int LAYOUT_DIALOGSAVEPATTERN = 36;

  private static final int LAYOUT_DIALOGSELECTDESTINATIONERROR = 37;

  private static final int LAYOUT_DIALOGSETCARGOSIZEALERT = 38;

  private static final int LAYOUT_DIALOGSIGNALLASSIGNMENT = 39;

  private static final int LAYOUT_FRAGMENTBADRATEAPP = 40;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETDIALOG = 41;

  private static final int LAYOUT_FRAGMENTCALCULATORCARGOS = 42;

  private static final int LAYOUT_FRAGMENTCALCULATORCOMPLETE = 43;

  private static final int LAYOUT_FRAGMENTCALCULATORCONTAINER = 44;

  private static final int LAYOUT_FRAGMENTCALCULATORFULLEDITINFO = 45;

  private static final int LAYOUT_FRAGMENTCALCULATORFULLINFO = 46;

  private static final int LAYOUT_FRAGMENTCALCULATORPAYMENTINFO = 47;

  private static final int LAYOUT_FRAGMENTCARGOAMOUTCHECK = 48;

  private static final int LAYOUT_FRAGMENTCARGOCHECK = 49;

  /**
   * Last id of band 0: (50 - 1) / 50 = 49 / 50 = 0 in integer division. That is why
   * fragment_cargo_check_date closes internalGetViewDataBinding0 even though 50 is a multiple of
   * fifty.
   */
  private static final int LAYOUT_FRAGMENTCARGOCHECKDATE = 50;

  /**
   * First id of band 1: (51 - 1) / 50 = 1, so this layout and the ids up to 100 are built in
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTCARGOCHECKPRICE = 51;

  private static final int LAYOUT_FRAGMENTCARGODETAILS = 52;

  private static final int LAYOUT_FRAGMENTCHOOSEPAYER = 53;

  private static final int LAYOUT_FRAGMENTCONDITIONSACCRUALPECOV = 54;

  private static final int LAYOUT_FRAGMENTCOUNTERAGENTCONTAINER = 55;

  /**
   * This single id covers two copies of the layout, one in the default folder and one in
   * layout-h600dp. Both copies share R.layout.fragment_create_password, so the lookup cannot tell
   * them apart. The case for 56 chooses the class by the view tag alone.
   */
  private static final int LAYOUT_FRAGMENTCREATEPASSWORD = 56;

  private static final int LAYOUT_FRAGMENTDEPARTMENTSONMAP = 57;

  private static final int LAYOUT_FRAGMENTEDITCARGO = 58;

  private static final int LAYOUT_FRAGMENTEDITCARGOS = 59;

  /**
   * Also covers a default copy and a layout-h600dp copy of one layout. Its case checks the h600dp
   * tag first, but both tests are exact string matches, so the order does not change which class
   * is built.
   */
  private static final int LAYOUT_FRAGMENTENTERPASSWORD = 60;

  private static final int LAYOUT_FRAGMENTENTITYCOUNTERAGENT = 61;

  private static final int LAYOUT_FRAGMENTENTITYCOUNTERAGENTCONTAINER = 62;

  private static final int LAYOUT_FRAGMENTEXTENDEDPERSONALAREADOCUMENT = 63;

  private static final int LAYOUT_FRAGMENTEXTENDEDPERSONALAREADOCUMENTPHOTO = 64;

  private static final int LAYOUT_FRAGMENTEXTENDEDPERSONALAREAFINAL = 65;

  private static final int LAYOUT_FRAGMENTEXTENDEDPERSONALAREAPERSON = 66;

  private static final int LAYOUT_FRAGMENTEXTENDEDPERSONALAREAPERSONTYPE = 67;

  private static final int LAYOUT_FRAGMENTINDIVIDUALENTREPRENEURCOUNTERAGENT = 68;

  private static final int LAYOUT_FRAGMENTINDIVIDUALENTREPRENEURCOUNTERAGENTCONTAINER = 69;

  /**
   * Internal id 70 stands for both the default and the layout-h600dp fragment_login. Worked
   * through getDataBinder: (70 - 1) / 50 = 1, so internalGetViewDataBinding1 chooses between
   * FragmentLoginBindingImpl and FragmentLoginBindingH600dpImpl by tag.
   */
  private static final int LAYOUT_FRAGMENTLOGIN = 70;

  private static final int LAYOUT_FRAGMENTLOGINCODE = 71;

  private static final int LAYOUT_FRAGMENTMAP = 72;

  private static final int LAYOUT_FRAGMENTMYCARGOSACTIVEARCHIVE = 73;

  private static final int LAYOUT_FRAGMENTNEWENTERPRENEURTHIRDPERSON = 74;

  private static final int LAYOUT_FRAGMENTNEWENTITYTHIRDPERSON = 75;

  private static final int LAYOUT_FRAGMENTNEWINDIVIDUALCOUNTERAGENT = 76;

  private static final int LAYOUT_FRAGMENTNEWINDIVIDUALTHIRDPERSON = 77;

  private static final int LAYOUT_FRAGMENTNEWS = 78;

  private static final int LAYOUT_FRAGMENTONLINEPAYMENTALLSERVICESPAYED = 79;

  private static final int LAYOUT_FRAGMENTONLINEPAYMENTLOADERROR = 80;

  private static final int LAYOUT_FRAGMENTONLINEPAYMENTPERSON = 81;

  private static final int LAYOUT_FRAGMENTONLINEPAYMENTSEARCH = 82;

  private static final int LAYOUT_FRAGMENTONLINEPAYMENTSERVICES = 83;

  private static final int LAYOUT_FRAGMENTPAYERSERVICES = 84;

  private static final int LAYOUT_FRAGMENTPAYMENTCARGOSUCCESS = 85;

  private static final int LAYOUT_FRAGMENTPHONECODE = 86;

  private static final int LAYOUT_FRAGMENTPHONECONFIRM = 87;

  private static final int LAYOUT_FRAGMENTPROFILE = 88;

  private static final int LAYOUT_FRAGMENTPROFILEEDITSTEPONE = 89;

  private static final int LAYOUT_FRAGMENTPROFILEEDITSTEPTWO = 90;

  private static final int LAYOUT_FRAGMENTPROFILEREADONLY = 91;

  private static final int LAYOUT_FRAGMENTPROFILESETTINGS = 92;

  private static final int LAYOUT_FRAGMENTPROGRAMLOYALTYLANDING = 93;

  private static final int LAYOUT_FRAGMENTPROGRAMLOYALTYREGISTER = 94;

  private static final int LAYOUT_FRAGMENTPROGRAMLOYALTYSUCCESS = 95;

  private static final int LAYOUT_FRAGMENTPROGRAMMLOYALTY = 96;

  private static final int LAYOUT_FRAGMENTRATEAPP = 97;

  /**
   * The only id that covers three copies of a layout: layout-xhdpi, layout-xxhdpi and the default
   * folder. Its case therefore tests three tags before it throws.
   */
  private static final int LAYOUT_FRAGMENTREGISTERCODE = 98;

  /**
   * Id 99 covers the default and layout-h600dp copies of fragment_restore_password. It sits in
   * band (99 - 1) / 50 = 1, next to the last id of that band, 100.
   */
  private static final int LAYOUT_FRAGMENTRESTOREPASSWORD = 99;

  /**
   * Last id of band 1: (100 - 1) / 50 = 99 / 50 = 1. Without the subtraction of 1, id 100 would
   * compute to 2 and land in a helper that has no case for it.
   */
  private static final int LAYOUT_FRAGMENTSEARCHADDRESS = 100;

  /**
   * First id of band 2: (101 - 1) / 50 = 2, so internalGetViewDataBinding2 covers ids 101 to 150.
   */
  private static final int LAYOUT_FRAGMENTSEARCHCARGOFROMLIST = 101;

  private static final int LAYOUT_FRAGMENTSELECTADDRESS = 102;

  private static final int LAYOUT_FRAGMENTSELECTADDRESSREQUESTDELIVERY = 103;

  private static final int LAYOUT_FRAGMENTSELECTDATETIME = 104;

  private static final int LAYOUT_FRAGMENTSELECTDEPARTMENT = 105;

  private static final int LAYOUT_FRAGMENTSELECTDEPARTMENTADDRESS = 106;

  private static final int LAYOUT_FRAGMENTSELECTDESTINATION = 107;

  private static final int LAYOUT_FRAGMENTSELECTOTHERDEPARTMENT = 108;

  private static final int LAYOUT_FRAGMENTSIGNBATCHORDER = 109;

  private static final int LAYOUT_FRAGMENTSIGNORDERPAGER = 110;

  private static final int LAYOUT_FRAGMENTSMSSIGNSUCCESS = 111;

  private static final int LAYOUT_FRAGMENTSPLASH = 112;

  private static final int LAYOUT_FRAGMENTTRANSFERSEDITABLE = 113;

  private static final int LAYOUT_FRAGMENTTRANSFERSREADONLY = 114;

  private static final int LAYOUT_FRAGMENTTUTORIAL = 115;

  private static final int LAYOUT_FROMTOMAPHINT = 116;

  private static final int LAYOUT_HEADERADDRESS = 117;

  private static final int LAYOUT_HEADERADDRESSRD = 118;

  private static final int LAYOUT_HEADERDEPARTMENT = 119;

  private static final int LAYOUT_HEADERDEPARTMENTONMAP = 120;

  private static final int LAYOUT_INSURANCEDIALOGTEXTITEM = 121;

  private static final int LAYOUT_ITEMCABINET = 122;

  private static final int LAYOUT_ITEMCABINETEXTENDEDAREA = 123;

  private static final int LAYOUT_ITEMCALCULATORAUTHOR = 124;

  private static final int LAYOUT_ITEMCALCULATORCARGO = 125;

  private static final int LAYOUT_ITEMCALCULATORCARGOBOXING = 126;

  /**
   * This id and the next keep the layout-name order, so item_calculator_cargo_nomination takes 127
   * and item_calculator_cargo_nomination_2 takes 128. The trailing 2 in the next constant's name
   * comes from the layout name, not from a folder variant.
   */
  private static final int LAYOUT_ITEMCALCULATORCARGONOMINATION = 127;

  private static final int LAYOUT_ITEMCALCULATORCARGONOMINATION2 = 128;

  private static final int LAYOUT_ITEMCALCULATORCARGOSERVICES = 129;

  private static final int LAYOUT_ITEMCALCULATORCARGOTRANSPORTTYPE = 130;

  private static final int LAYOUT_ITEMCALCULATORFULLINFOENTITY = 131;

  private static final int LAYOUT_ITEMCALCULATORFULLINFOINDIVIDUAL = 132;

  private static final int LAYOUT_ITEMCALCULATORFULLINFOIP = 133;

  private static final int LAYOUT_ITEMCALCULATORFULLINFOPARAMS = 134;

  private static final int LAYOUT_ITEMCALCULATORFULLINFOPAYER = 135;

  private static final int LAYOUT_ITEMCALCULATORFULLINFOSENDERRECEIVER = 136;

  private static final int LAYOUT_ITEMCALCULATOROPTIONALSERVICES = 137;

  private static final int LAYOUT_ITEMCALCULATORPAYER = 138;

  private static final int LAYOUT_ITEMCALENDARDAY = 139;

  private static final int LAYOUT_ITEMCANCELSUSPENSIONSUCCESS = 140;

  private static final int LAYOUT_ITEMCARGOCALENDARDATE = 141;

  private static final int LAYOUT_ITEMCARGOCALENDARMONTH = 142;

  private static final int LAYOUT_ITEMCARGOCALENDARNOTHINGCOLLAPSED = 143;

  private static final int LAYOUT_ITEMCARGOCHECKPRICE = 144;

  private static final int LAYOUT_ITEMCARGOLIMITATION = 145;

  private static final int LAYOUT_ITEMCARGOPLACE = 146;

  private static final int LAYOUT_ITEMCASHBACKPRIVILEGES = 147;

  private static final int LAYOUT_ITEMCHECKABLE = 148;

  private static final int LAYOUT_ITEMCHOOSECOUNTERAGENT = 149;

  /**
   * Last id of band 2: (150 - 1) / 50 = 149 / 50 = 2.
   */
  private static final int LAYOUT_ITEMDEPARTMENTINFOSCHEDULER = 150;

  /**
   * First id of band 3: (151 - 1) / 50 = 3, so internalGetViewDataBinding3 covers ids 151 to 200.
   */
  private static final int LAYOUT_ITEMDIRECTIONEMPTY = 151;

  private static final int LAYOUT_ITEMEDITPROFILE = 152;

  private static final int LAYOUT_ITEMFINDCARGONOMINATION = 153;

  private static final int LAYOUT_ITEMGEOCODERRESULT = 154;

  private static final int LAYOUT_ITEMICONVERTICALTITLESUBTITLE = 155;

  private static final int LAYOUT_ITEMLANDINGLOYALTY = 156;

  private static final int LAYOUT_ITEMLISTTITLE = 157;

  private static final int LAYOUT_ITEMOTHERDEPARTMENTS = 158;

  private static final int LAYOUT_ITEMPACKAGEVEHICLESERVICE = 159;

  private static final int LAYOUT_ITEMPHONECODE = 160;

  private static final int LAYOUT_ITEMPROFILEHEADERBUTTON = 161;

  private static final int LAYOUT_ITEMPROXY = 162;

  private static final int LAYOUT_ITEMSUBTITLECHECKBOX = 163;

  private static final int LAYOUT_ITEMSUBTITLERADIOBUTTON = 164;

  private static final int LAYOUT_ITEMSUSPENSIONSUCCESS = 165;

  private static final int LAYOUT_ITEMTITLESUBTITLE = 166;

  private static final int LAYOUT_ITEMTRANSPORTTYPE = 167;

  private static final int LAYOUT_ITEMTUTORIAL = 168;

  private static final int LAYOUT_LAYOUTAPPLICATIONINFO = 169;

  private static final int LAYOUT_LAYOUTENTERCODE = 170;

  private static final int LAYOUT_LAYOUTORDERINFO = 171;

  private static final int LAYOUT_LAYOUTPROFILEHEADER = 172;

  private static final int LAYOUT_LAYOUTSERVERLOADERROR = 173;

  private static final int LAYOUT_LAYOUTSUCCESS = 174;

  private static final int LAYOUT_LOADINGVIEW = 175;

  private static final int LAYOUT_PAGELOGIN = 176;

  private static final int LAYOUT_PAGESHIPMENTLIST = 177;

  private static final int LAYOUT_PARTCALCULATORPROGRESS = 178;

  private static final int LAYOUT_PARTEXTENDEDPERSONALAREAPROGRESS = 179;

  private static final int LAYOUT_POLLCOMMENTVIEW = 180;

  private static final int LAYOUT_POLLQUESTIONFRAGMENT = 181;

  private static final int LAYOUT_POLLRADIOVIEW = 182;

  private static final int LAYOUT_POLLSCALEVIEW = 183;

  private static final int LAYOUT_POLLSUCCESSFRAGMENT = 184;

  private static final int LAYOUT_PROGRESSWHEEL = 185;

  private static final int LAYOUT_STEP2MAIN = 186;

  private static final int LAYOUT_VIEWCHOOSEBUTTON = 187;

  private static final int LAYOUT_VIEWDIRECTIONCOMPLETE = 188;

  private static final int LAYOUT_VIEWDIRECTIONDATE = 189;

  private static final int LAYOUT_VIEWDIRECTIONDESTINATION = 190;

  private static final int LAYOUT_VIEWDOTSBETWEENTEXT = 191;

  private static final int LAYOUT_VIEWEXTENDEDPERSONALAREATOP = 192;

  private static final int LAYOUT_VIEWGOOGLECARDTOGGLEBUTTON = 193;

  private static final int LAYOUT_VIEWONLINEPAYMENTSERVICE = 194;

  private static final int LAYOUT_VIEWPACKAGESERVICE = 195;

  private static final int LAYOUT_VIEWPAYMENTMETHOD = 196;

  private static final int LAYOUT_VIEWPAYMENTSERVICE = 197;

  /**
   * One of two layouts whose binding class is built from an array of root views. The single-view
   * path wraps the root in a one-element array, and the View[] overload of getDataBinder handles
   * this id directly.
   */
  private static final int LAYOUT_VIEWPHONEINPUT = 198;

  private static final int LAYOUT_VIEWPRICECALCULATORTOP = 199;

  /**
   * Last id of band 3: (200 - 1) / 50 = 199 / 50 = 3.
   */
  private static final int LAYOUT_VIEWPRIVILEGESKILOMETRS = 200;

  /**
   * First id of band 4: (201 - 1) / 50 = 4. Only five ids, 201 to 205, fall in this last band.
   */
  private static final int LAYOUT_VIEWPROGRESSACTIONBAR = 201;

  /**
   * The second layout, besides view_phone_input, with a View[] binding constructor. It is one of
   * only two ids that the View[] overload of getDataBinder accepts.
   */
  private static final int LAYOUT_VIEWPURCHASESUM = 202;

  private static final int LAYOUT_VOTEDIALOGTHANKYOU = 203;

  private static final int LAYOUT_VOTEDIALOGTHANKYOUFORREWIEW = 204;

  /**
   * Highest internal id: (205 - 1) / 50 = 204 / 50 = 4. The band switch therefore needs no case
   * above 4. New ids up to 250 would still fall in band 4, but 251 would give 5 and fall through
   * to null unless a sixth helper and case were added.
   */
  private static final int LAYOUT_VOTEDIALOGWITHSTARS = 205;

  /**
   * Maps R.layout resource ids, which are arbitrary large ints, to the small consecutive internal
   * ids above, so that dispatch can switch on dense numbers. The capacity of 205 matches the 205
   * puts below. Looking up any other layout id returns SparseIntArray's default of 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(205);

  static {
    // Each put pairs one resource id with one internal id. A layout that exists in several folders
    // therefore appears only once here, and its variants are told apart later by tag. Each put
    // uses a different R.layout name, so no key is written twice and no entry is overwritten.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_author, LAYOUT_ACTIVITYCHOOSEAUTHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_container, LAYOUT_ACTIVITYCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_counter_agent, LAYOUT_ACTIVITYCOUNTERAGENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_counterpart_list, LAYOUT_ACTIVITYCOUNTERPARTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_date_container, LAYOUT_ACTIVITYDATECONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_delivery_options, LAYOUT_ACTIVITYDELIVERYOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_department_info_rework, LAYOUT_ACTIVITYDEPARTMENTINFOREWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_document_options, LAYOUT_ACTIVITYDOCUMENTOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_cargo, LAYOUT_ACTIVITYEDITCARGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_insurance, LAYOUT_ACTIVITYINSURANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_package_options, LAYOUT_ACTIVITYPACKAGEOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_picking_options, LAYOUT_ACTIVITYPICKINGOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_payment, LAYOUT_ACTIVITYSEARCHPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_redirect_address, LAYOUT_ACTIVITYSELECTREDIRECTADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sms_input_cargo, LAYOUT_ACTIVITYSMSINPUTCARGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_suspension_counterpart, LAYOUT_ACTIVITYSUSPENSIONCOUNTERPART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.additional_info_about_third_payer, LAYOUT_ADDITIONALINFOABOUTTHIRDPAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_list_picker_dialog, LAYOUT_BOTTOMSHEETLISTPICKERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_select_delivery_type, LAYOUT_BOTTOMSHEETSELECTDELIVERYTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cargo_full_detail_info_sign, LAYOUT_CARGOFULLDETAILINFOSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_department_dialog, LAYOUT_CHANGEDEPARTMENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_dialog, LAYOUT_CUSTOMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_accrual_rules, LAYOUT_DIALOGACCRUALRULES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_call, LAYOUT_DIALOGCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cargo_redirection, LAYOUT_DIALOGCARGOREDIRECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_counter_agent, LAYOUT_DIALOGCOUNTERAGENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_email_edit_alert, LAYOUT_DIALOGEMAILEDITALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_express_select_address, LAYOUT_DIALOGEXPRESSSELECTADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_info_message, LAYOUT_DIALOGINFOMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_insurance, LAYOUT_DIALOGINSURANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_login_info_message, LAYOUT_DIALOGLOGININFOMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_partially_payed_service, LAYOUT_DIALOGPARTIALLYPAYEDSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pecov_skip, LAYOUT_DIALOGPECOVSKIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_registration_info_message, LAYOUT_DIALOGREGISTRATIONINFOMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_save_pattern, LAYOUT_DIALOGSAVEPATTERN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_destination_error, LAYOUT_DIALOGSELECTDESTINATIONERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_set_cargo_size_alert, LAYOUT_DIALOGSETCARGOSIZEALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sign_all_assignment, LAYOUT_DIALOGSIGNALLASSIGNMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bad_rate_app, LAYOUT_FRAGMENTBADRATEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_sheet_dialog, LAYOUT_FRAGMENTBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calculator_cargos, LAYOUT_FRAGMENTCALCULATORCARGOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calculator_complete, LAYOUT_FRAGMENTCALCULATORCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calculator_container, LAYOUT_FRAGMENTCALCULATORCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calculator_full_edit_info, LAYOUT_FRAGMENTCALCULATORFULLEDITINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calculator_full_info, LAYOUT_FRAGMENTCALCULATORFULLINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calculator_payment_info, LAYOUT_FRAGMENTCALCULATORPAYMENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cargo_amout_check, LAYOUT_FRAGMENTCARGOAMOUTCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cargo_check, LAYOUT_FRAGMENTCARGOCHECK);
    // The last put for band 0 (internal id 50). The next put starts band 1 with id 51.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cargo_check_date, LAYOUT_FRAGMENTCARGOCHECKDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cargo_check_price, LAYOUT_FRAGMENTCARGOCHECKPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cargo_details, LAYOUT_FRAGMENTCARGODETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_payer, LAYOUT_FRAGMENTCHOOSEPAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_conditions_accrual_pecov, LAYOUT_FRAGMENTCONDITIONSACCRUALPECOV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_counter_agent_container, LAYOUT_FRAGMENTCOUNTERAGENTCONTAINER);
    // A single entry serves both copies of fragment_create_password, because the layout-h600dp
    // copy does not have its own R.layout id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_password, LAYOUT_FRAGMENTCREATEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_departments_on_map, LAYOUT_FRAGMENTDEPARTMENTSONMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_cargo, LAYOUT_FRAGMENTEDITCARGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_cargos, LAYOUT_FRAGMENTEDITCARGOS);
    // As with fragment_create_password, the h600dp copy of fragment_enter_password shares this one
    // resource id and internal id 60.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enter_password, LAYOUT_FRAGMENTENTERPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_entity_counter_agent, LAYOUT_FRAGMENTENTITYCOUNTERAGENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_entity_counter_agent_container, LAYOUT_FRAGMENTENTITYCOUNTERAGENTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_extended_personal_area_document, LAYOUT_FRAGMENTEXTENDEDPERSONALAREADOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_extended_personal_area_document_photo, LAYOUT_FRAGMENTEXTENDEDPERSONALAREADOCUMENTPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_extended_personal_area_final, LAYOUT_FRAGMENTEXTENDEDPERSONALAREAFINAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_extended_personal_area_person, LAYOUT_FRAGMENTEXTENDEDPERSONALAREAPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_extended_personal_area_person_type, LAYOUT_FRAGMENTEXTENDEDPERSONALAREAPERSONTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_individual_entrepreneur_counter_agent, LAYOUT_FRAGMENTINDIVIDUALENTREPRENEURCOUNTERAGENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_individual_entrepreneur_counter_agent_container, LAYOUT_FRAGMENTINDIVIDUALENTREPRENEURCOUNTERAGENTCONTAINER);
    // One entry for fragment_login, even though InnerLayoutIdLookup lists two tags for it, the
    // default one and the layout-h600dp one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_code, LAYOUT_FRAGMENTLOGINCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map, LAYOUT_FRAGMENTMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_cargos_active_archive, LAYOUT_FRAGMENTMYCARGOSACTIVEARCHIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_enterpreneur_third_person, LAYOUT_FRAGMENTNEWENTERPRENEURTHIRDPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_entity_third_person, LAYOUT_FRAGMENTNEWENTITYTHIRDPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_individual_counter_agent, LAYOUT_FRAGMENTNEWINDIVIDUALCOUNTERAGENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_individual_third_person, LAYOUT_FRAGMENTNEWINDIVIDUALTHIRDPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news, LAYOUT_FRAGMENTNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_online_payment_all_services_payed, LAYOUT_FRAGMENTONLINEPAYMENTALLSERVICESPAYED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_online_payment_load_error, LAYOUT_FRAGMENTONLINEPAYMENTLOADERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_online_payment_person, LAYOUT_FRAGMENTONLINEPAYMENTPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_online_payment_search, LAYOUT_FRAGMENTONLINEPAYMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_online_payment_services, LAYOUT_FRAGMENTONLINEPAYMENTSERVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payer_services, LAYOUT_FRAGMENTPAYERSERVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_cargo_success, LAYOUT_FRAGMENTPAYMENTCARGOSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phone_code, LAYOUT_FRAGMENTPHONECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phone_confirm, LAYOUT_FRAGMENTPHONECONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_edit_step_one, LAYOUT_FRAGMENTPROFILEEDITSTEPONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_edit_step_two, LAYOUT_FRAGMENTPROFILEEDITSTEPTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_readonly, LAYOUT_FRAGMENTPROFILEREADONLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_settings, LAYOUT_FRAGMENTPROFILESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_program_loyalty_landing, LAYOUT_FRAGMENTPROGRAMLOYALTYLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_program_loyalty_register, LAYOUT_FRAGMENTPROGRAMLOYALTYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_program_loyalty_success, LAYOUT_FRAGMENTPROGRAMLOYALTYSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_programm_loyalty, LAYOUT_FRAGMENTPROGRAMMLOYALTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rate_app, LAYOUT_FRAGMENTRATEAPP);
    // The three folder copies of fragment_register_code collapse to internal id 98 here. Only the
    // tag checked in internalGetViewDataBinding1 separates them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register_code, LAYOUT_FRAGMENTREGISTERCODE);
    // Both folder copies of fragment_restore_password resolve to internal id 99 through this
    // entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_restore_password, LAYOUT_FRAGMENTRESTOREPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_address, LAYOUT_FRAGMENTSEARCHADDRESS);
    // First put of band 2 (internal id 101).
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_cargo_from_list, LAYOUT_FRAGMENTSEARCHCARGOFROMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_address, LAYOUT_FRAGMENTSELECTADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_address_request_delivery, LAYOUT_FRAGMENTSELECTADDRESSREQUESTDELIVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_datetime, LAYOUT_FRAGMENTSELECTDATETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_department, LAYOUT_FRAGMENTSELECTDEPARTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_department_address, LAYOUT_FRAGMENTSELECTDEPARTMENTADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_destination, LAYOUT_FRAGMENTSELECTDESTINATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_other_department, LAYOUT_FRAGMENTSELECTOTHERDEPARTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_batch_order, LAYOUT_FRAGMENTSIGNBATCHORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_order_pager, LAYOUT_FRAGMENTSIGNORDERPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sms_sign_success, LAYOUT_FRAGMENTSMSSIGNSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transfers_editable, LAYOUT_FRAGMENTTRANSFERSEDITABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transfers_readonly, LAYOUT_FRAGMENTTRANSFERSREADONLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tutorial, LAYOUT_FRAGMENTTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.from_to_map_hint, LAYOUT_FROMTOMAPHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_address, LAYOUT_HEADERADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_address_rd, LAYOUT_HEADERADDRESSRD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_department, LAYOUT_HEADERDEPARTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_department_on_map, LAYOUT_HEADERDEPARTMENTONMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.insurance_dialog_text_item, LAYOUT_INSURANCEDIALOGTEXTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cabinet, LAYOUT_ITEMCABINET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cabinet_extended_area, LAYOUT_ITEMCABINETEXTENDEDAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calculator_author, LAYOUT_ITEMCALCULATORAUTHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calculator_cargo, LAYOUT_ITEMCALCULATORCARGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calculator_cargo_boxing, LAYOUT_ITEMCALCULATORCARGOBOXING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calculator_cargo_nomination, LAYOUT_ITEMCALCULATORCARGONOMINATION);
    // Maps to 128, one above the entry for item_calculator_cargo_nomination. The two are separate
    // layouts, not folder variants of one layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calculator_cargo_nomination_2, LAYOUT_ITEMCALCULATORCARGONOMINATION2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calculator_cargo_services, LAYOUT_ITEMCALCULATORCARGOSERVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calculator_cargo_transport_type, LAYOUT_ITEMCALCULATORCARGOTRANSPORTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calculator_full_info_entity, LAYOUT_ITEMCALCULATORFULLINFOENTITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calculator_full_info_individual, LAYOUT_ITEMCALCULATORFULLINFOINDIVIDUAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calculator_full_info_ip, LAYOUT_ITEMCALCULATORFULLINFOIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calculator_full_info_params, LAYOUT_ITEMCALCULATORFULLINFOPARAMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calculator_full_info_payer, LAYOUT_ITEMCALCULATORFULLINFOPAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calculator_full_info_sender_receiver, LAYOUT_ITEMCALCULATORFULLINFOSENDERRECEIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calculator_optional_services, LAYOUT_ITEMCALCULATOROPTIONALSERVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calculator_payer, LAYOUT_ITEMCALCULATORPAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calendar_day, LAYOUT_ITEMCALENDARDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cancel_suspension_success, LAYOUT_ITEMCANCELSUSPENSIONSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cargo_calendar_date, LAYOUT_ITEMCARGOCALENDARDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cargo_calendar_month, LAYOUT_ITEMCARGOCALENDARMONTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cargo_calendar_nothing_collapsed, LAYOUT_ITEMCARGOCALENDARNOTHINGCOLLAPSED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cargo_check_price, LAYOUT_ITEMCARGOCHECKPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cargo_limitation, LAYOUT_ITEMCARGOLIMITATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cargo_place, LAYOUT_ITEMCARGOPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cashback_privileges, LAYOUT_ITEMCASHBACKPRIVILEGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_checkable, LAYOUT_ITEMCHECKABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choose_counter_agent, LAYOUT_ITEMCHOOSECOUNTERAGENT);
    // Last put of band 2 (id 150). item_direction_empty on the next line opens band 3 with 151.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_department_info_scheduler, LAYOUT_ITEMDEPARTMENTINFOSCHEDULER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_direction_empty, LAYOUT_ITEMDIRECTIONEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_profile, LAYOUT_ITEMEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_find_cargo_nomination, LAYOUT_ITEMFINDCARGONOMINATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_geocoder_result, LAYOUT_ITEMGEOCODERRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_icon_vertical_title_subtitle, LAYOUT_ITEMICONVERTICALTITLESUBTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_landing_loyalty, LAYOUT_ITEMLANDINGLOYALTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_title, LAYOUT_ITEMLISTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_other_departments, LAYOUT_ITEMOTHERDEPARTMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_package_vehicle_service, LAYOUT_ITEMPACKAGEVEHICLESERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_phonecode, LAYOUT_ITEMPHONECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_header_button, LAYOUT_ITEMPROFILEHEADERBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_proxy, LAYOUT_ITEMPROXY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subtitle_checkbox, LAYOUT_ITEMSUBTITLECHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subtitle_radiobutton, LAYOUT_ITEMSUBTITLERADIOBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_suspension_success, LAYOUT_ITEMSUSPENSIONSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_title_subtitle, LAYOUT_ITEMTITLESUBTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_transport_type, LAYOUT_ITEMTRANSPORTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tutorial, LAYOUT_ITEMTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_application_info, LAYOUT_LAYOUTAPPLICATIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_enter_code, LAYOUT_LAYOUTENTERCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_info, LAYOUT_LAYOUTORDERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_profile_header, LAYOUT_LAYOUTPROFILEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_server_load_error, LAYOUT_LAYOUTSERVERLOADERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_success, LAYOUT_LAYOUTSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_view, LAYOUT_LOADINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_login, LAYOUT_PAGELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_shipment_list, LAYOUT_PAGESHIPMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.part_calculator_progress, LAYOUT_PARTCALCULATORPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.part_extended_personal_area_progress, LAYOUT_PARTEXTENDEDPERSONALAREAPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poll_comment_view, LAYOUT_POLLCOMMENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poll_question_fragment, LAYOUT_POLLQUESTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poll_radio_view, LAYOUT_POLLRADIOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poll_scale_view, LAYOUT_POLLSCALEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poll_success_fragment, LAYOUT_POLLSUCCESSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progresswheel, LAYOUT_PROGRESSWHEEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.step_2_main, LAYOUT_STEP2MAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_choose_button, LAYOUT_VIEWCHOOSEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_direction_complete, LAYOUT_VIEWDIRECTIONCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_direction_date, LAYOUT_VIEWDIRECTIONDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_direction_destination, LAYOUT_VIEWDIRECTIONDESTINATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_dots_between_text, LAYOUT_VIEWDOTSBETWEENTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_extended_personal_area_top, LAYOUT_VIEWEXTENDEDPERSONALAREATOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_google_card_toggle_button, LAYOUT_VIEWGOOGLECARDTOGGLEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_online_payment_service, LAYOUT_VIEWONLINEPAYMENTSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_package_service, LAYOUT_VIEWPACKAGESERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_payment_method, LAYOUT_VIEWPAYMENTMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_payment_service, LAYOUT_VIEWPAYMENTSERVICE);
    // Maps to 198, which both getDataBinder overloads accept. The single-view overload reaches it
    // through band 3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_phone_input, LAYOUT_VIEWPHONEINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_price_calculator_top, LAYOUT_VIEWPRICECALCULATORTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_privileges_kilometrs, LAYOUT_VIEWPRIVILEGESKILOMETRS);
    // First put of band 4 (id 201). Everything from here to the end of the block is handled by
    // internalGetViewDataBinding4.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_progress_actionbar, LAYOUT_VIEWPROGRESSACTIONBAR);
    // Maps to 202. Like view_phone_input, this layout is accepted by the View[] overload of
    // getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_purchase_sum, LAYOUT_VIEWPURCHASESUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vote_dialog_thankyou, LAYOUT_VOTEDIALOGTHANKYOU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vote_dialog_thankyou_for_rewiew, LAYOUT_VOTEDIALOGTHANKYOUFORREWIEW);
    // The final put, giving internal id 205. The block holds 205 puts in total, which matches the
    // capacity passed to the SparseIntArray.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vote_dialog_with_stars, LAYOUT_VOTEDIALOGWITHSTARS);
  }

  /**
   * Builds bindings for internal ids 1 to 50, and each case here accepts exactly one tag. A case
   * returns a new binding over the given view when the tag equals the expected string. Otherwise
   * it throws IllegalArgumentException, naming the layout and the tag it received. Calling equals
   * on the string literal means a tag of another type, such as an Integer, fails the test and
   * throws instead of raising a ClassCastException.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // internalId has already been placed in band 0 by getDataBinder, so it is one of the fifty
    // case labels below.
    switch(internalId) {
      // Internal id 1. Worked through getDataBinder: R.layout.activity_choose_author maps to 1, (1
      // - 1) / 50 = 0, so this helper handles it.
      case  LAYOUT_ACTIVITYCHOOSEAUTHOR: {
        // The tag has the form folder/layoutname_0. A view inflated from another layout or folder
        // carries a different string and falls through to the throw.
        if ("layout/activity_choose_author_0".equals(tag)) {
          return new ActivityChooseAuthorBindingImpl(component, view);
        }
        // Reached when the view's tag names another layout, for example when a view is passed
        // together with the wrong layout id. The message includes the received tag, so the
        // mismatch can be traced.
        throw new IllegalArgumentException("The tag for activity_choose_author is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTAINER: {
        if ("layout/activity_container_0".equals(tag)) {
          return new ActivityContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_container is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOUNTERAGENT: {
        if ("layout/activity_counter_agent_0".equals(tag)) {
          return new ActivityCounterAgentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_counter_agent is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOUNTERPARTLIST: {
        if ("layout/activity_counterpart_list_0".equals(tag)) {
          return new ActivityCounterpartListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_counterpart_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDATECONTAINER: {
        if ("layout/activity_date_container_0".equals(tag)) {
          return new ActivityDateContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_date_container is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDELIVERYOPTIONS: {
        if ("layout/activity_delivery_options_0".equals(tag)) {
          return new ActivityDeliveryOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_delivery_options is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEPARTMENTINFOREWORK: {
        if ("layout/activity_department_info_rework_0".equals(tag)) {
          return new ActivityDepartmentInfoReworkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_department_info_rework is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOCUMENTOPTIONS: {
        if ("layout/activity_document_options_0".equals(tag)) {
          return new ActivityDocumentOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_document_options is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITCARGO: {
        if ("layout/activity_edit_cargo_0".equals(tag)) {
          return new ActivityEditCargoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_cargo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINSURANCE: {
        if ("layout/activity_insurance_0".equals(tag)) {
          return new ActivityInsuranceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_insurance is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPACKAGEOPTIONS: {
        if ("layout/activity_package_options_0".equals(tag)) {
          return new ActivityPackageOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_package_options is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICKINGOPTIONS: {
        if ("layout/activity_picking_options_0".equals(tag)) {
          return new ActivityPickingOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_picking_options is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHPAYMENT: {
        if ("layout/activity_search_payment_0".equals(tag)) {
          return new ActivitySearchPaymentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTREDIRECTADDRESS: {
        if ("layout/activity_select_redirect_address_0".equals(tag)) {
          return new ActivitySelectRedirectAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_redirect_address is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSMSINPUTCARGO: {
        if ("layout/activity_sms_input_cargo_0".equals(tag)) {
          return new ActivitySmsInputCargoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sms_input_cargo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUSPENSIONCOUNTERPART: {
        if ("layout/activity_suspension_counterpart_0".equals(tag)) {
          return new ActivitySuspensionCounterpartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_suspension_counterpart is invalid. Received: " + tag);
      }
      // Id 18. It stays in band 0 because (18 - 1) / 50 = 0, and its tag carries the full layout
      // name additional_info_about_third_payer followed by _0.
      case  LAYOUT_ADDITIONALINFOABOUTTHIRDPAYER: {
        if ("layout/additional_info_about_third_payer_0".equals(tag)) {
          return new AdditionalInfoAboutThirdPayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for additional_info_about_third_payer is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETLISTPICKERDIALOG: {
        if ("layout/bottom_sheet_list_picker_dialog_0".equals(tag)) {
          return new BottomSheetListPickerDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_list_picker_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETSELECTDELIVERYTYPE: {
        if ("layout/bottom_sheet_select_delivery_type_0".equals(tag)) {
          return new BottomSheetSelectDeliveryTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_select_delivery_type is invalid. Received: " + tag);
      }
      case  LAYOUT_CARGOFULLDETAILINFOSIGN: {
        if ("layout/cargo_full_detail_info_sign_0".equals(tag)) {
          return new CargoFullDetailInfoSignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cargo_full_detail_info_sign is invalid. Received: " + tag);
      }
      case  LAYOUT_CHANGEDEPARTMENTDIALOG: {
        if ("layout/change_department_dialog_0".equals(tag)) {
          return new ChangeDepartmentDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for change_department_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMDIALOG: {
        if ("layout/custom_dialog_0".equals(tag)) {
          return new CustomDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGACCRUALRULES: {
        if ("layout/dialog_accrual_rules_0".equals(tag)) {
          return new DialogAccrualRulesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_accrual_rules is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCALL: {
        if ("layout/dialog_call_0".equals(tag)) {
          return new DialogCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_call is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCARGOREDIRECTION: {
        if ("layout/dialog_cargo_redirection_0".equals(tag)) {
          return new DialogCargoRedirectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_cargo_redirection is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOUNTERAGENT: {
        if ("layout/dialog_counter_agent_0".equals(tag)) {
          return new DialogCounterAgentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_counter_agent is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEMAILEDITALERT: {
        if ("layout/dialog_email_edit_alert_0".equals(tag)) {
          return new DialogEmailEditAlertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_email_edit_alert is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEXPRESSSELECTADDRESS: {
        if ("layout/dialog_express_select_address_0".equals(tag)) {
          return new DialogExpressSelectAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_express_select_address is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINFOMESSAGE: {
        if ("layout/dialog_info_message_0".equals(tag)) {
          return new DialogInfoMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_info_message is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINSURANCE: {
        if ("layout/dialog_insurance_0".equals(tag)) {
          return new DialogInsuranceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_insurance is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLOGININFOMESSAGE: {
        if ("layout/dialog_login_info_message_0".equals(tag)) {
          return new DialogLoginInfoMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_login_info_message is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPARTIALLYPAYEDSERVICE: {
        if ("layout/dialog_partially_payed_service_0".equals(tag)) {
          return new DialogPartiallyPayedServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_partially_payed_service is invalid. Received: " + tag);
      }
      // Id 34, still band 0. Its tag test follows the same single-string rule as every case in
      // this helper.
      case  LAYOUT_DIALOGPECOVSKIP: {
        if ("layout/dialog_pecov_skip_0".equals(tag)) {
          return new DialogPecovSkipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pecov_skip is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREGISTRATIONINFOMESSAGE: {
        if ("layout/dialog_registration_info_message_0".equals(tag)) {
          return new DialogRegistrationInfoMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_registration_info_message is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSAVEPATTERN: {
        if ("layout/dialog_save_pattern_0".equals(tag)) {
          return new DialogSavePatternBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_save_pattern is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSELECTDESTINATIONERROR: {
        if ("layout/dialog_select_destination_error_0".equals(tag)) {
          return new DialogSelectDestinationErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_destination_error is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSETCARGOSIZEALERT: {
        if ("layout/dialog_set_cargo_size_alert_0".equals(tag)) {
          return new DialogSetCargoSizeAlertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_set_cargo_size_alert is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSIGNALLASSIGNMENT: {
        if ("layout/dialog_sign_all_assignment_0".equals(tag)) {
          return new DialogSignAllAssignmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sign_all_assignment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBADRATEAPP: {
        if ("layout/fragment_bad_rate_app_0".equals(tag)) {
          return new FragmentBadRateAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bad_rate_app is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOTTOMSHEETDIALOG: {
        if ("layout/fragment_bottom_sheet_dialog_0".equals(tag)) {
          return new FragmentBottomSheetDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_sheet_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCALCULATORCARGOS: {
        if ("layout/fragment_calculator_cargos_0".equals(tag)) {
          return new FragmentCalculatorCargosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_calculator_cargos is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCALCULATORCOMPLETE: {
        if ("layout/fragment_calculator_complete_0".equals(tag)) {
          return new FragmentCalculatorCompleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_calculator_complete is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCALCULATORCONTAINER: {
        if ("layout/fragment_calculator_container_0".equals(tag)) {
          return new FragmentCalculatorContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_calculator_container is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCALCULATORFULLEDITINFO: {
        if ("layout/fragment_calculator_full_edit_info_0".equals(tag)) {
          return new FragmentCalculatorFullEditInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_calculator_full_edit_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCALCULATORFULLINFO: {
        if ("layout/fragment_calculator_full_info_0".equals(tag)) {
          return new FragmentCalculatorFullInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_calculator_full_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCALCULATORPAYMENTINFO: {
        if ("layout/fragment_calculator_payment_info_0".equals(tag)) {
          return new FragmentCalculatorPaymentInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_calculator_payment_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCARGOAMOUTCHECK: {
        if ("layout/fragment_cargo_amout_check_0".equals(tag)) {
          return new FragmentCargoAmoutCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cargo_amout_check is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCARGOCHECK: {
        if ("layout/fragment_cargo_check_0".equals(tag)) {
          return new FragmentCargoCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cargo_check is invalid. Received: " + tag);
      }
      // Id 50 is the last value whose (id - 1) / 50 is 0, so this is the final case of the helper.
      case  LAYOUT_FRAGMENTCARGOCHECKDATE: {
        if ("layout/fragment_cargo_check_date_0".equals(tag)) {
          return new FragmentCargoCheckDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cargo_check_date is invalid. Received: " + tag);
      }
    }
    // Only reached for an internal id outside 1 to 50. getDataBinder never sends one, because it
    // picks this helper by the same band arithmetic.
    return null;
  }

  /**
   * Builds bindings for internal ids 51 to 100. Five of its cases, for ids 56, 60, 70, 98 and 99,
   * accept more than one tag, one tag for each layout folder, and build a different class for
   * each. Every other case has a single tag. As in the other helpers, a tag that matches nothing
   * throws IllegalArgumentException.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 51, the first case of band 1: (51 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTCARGOCHECKPRICE: {
        if ("layout/fragment_cargo_check_price_0".equals(tag)) {
          return new FragmentCargoCheckPriceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cargo_check_price is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCARGODETAILS: {
        if ("layout/fragment_cargo_details_0".equals(tag)) {
          return new FragmentCargoDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cargo_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHOOSEPAYER: {
        if ("layout/fragment_choose_payer_0".equals(tag)) {
          return new FragmentChoosePayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_payer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONDITIONSACCRUALPECOV: {
        if ("layout/fragment_conditions_accrual_pecov_0".equals(tag)) {
          return new FragmentConditionsAccrualPecovBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_conditions_accrual_pecov is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOUNTERAGENTCONTAINER: {
        if ("layout/fragment_counter_agent_container_0".equals(tag)) {
          return new FragmentCounterAgentContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_counter_agent_container is invalid. Received: " + tag);
      }
      // Two tags are accepted here, and each picks a different class over the same view. Both
      // comparisons are exact, so neither can shadow the other, and swapping them would not change
      // the result.
      case  LAYOUT_FRAGMENTCREATEPASSWORD: {
        // Tag of the copy in the plain layout folder, which selects
        // FragmentCreatePasswordBindingImpl.
        if ("layout/fragment_create_password_0".equals(tag)) {
          return new FragmentCreatePasswordBindingImpl(component, view);
        }
        // Tag of the layout-h600dp copy, which selects FragmentCreatePasswordBindingH600dpImpl
        // instead of the default class.
        if ("layout-h600dp/fragment_create_password_0".equals(tag)) {
          return new FragmentCreatePasswordBindingH600dpImpl(component, view);
        }
        // Only a tag that matches neither folder reaches this throw. The message names
        // fragment_create_password, not the folder.
        throw new IllegalArgumentException("The tag for fragment_create_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEPARTMENTSONMAP: {
        if ("layout/fragment_departments_on_map_0".equals(tag)) {
          return new FragmentDepartmentsOnMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_departments_on_map is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITCARGO: {
        if ("layout/fragment_edit_cargo_0".equals(tag)) {
          return new FragmentEditCargoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_cargo is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITCARGOS: {
        if ("layout/fragment_edit_cargos_0".equals(tag)) {
          return new FragmentEditCargosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_cargos is invalid. Received: " + tag);
      }
      // Same two-folder pattern as fragment_create_password, but with the h600dp check first.
      // Exact matching makes the order irrelevant.
      case  LAYOUT_FRAGMENTENTERPASSWORD: {
        // Tag written into the root view of the layout-h600dp copy, which selects the H600dp
        // binding class.
        if ("layout-h600dp/fragment_enter_password_0".equals(tag)) {
          return new FragmentEnterPasswordBindingH600dpImpl(component, view);
        }
        // Tag of the default copy, tested only after the h600dp tag has failed to match.
        if ("layout/fragment_enter_password_0".equals(tag)) {
          return new FragmentEnterPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_enter_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTENTITYCOUNTERAGENT: {
        if ("layout/fragment_entity_counter_agent_0".equals(tag)) {
          return new FragmentEntityCounterAgentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_entity_counter_agent is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTENTITYCOUNTERAGENTCONTAINER: {
        if ("layout/fragment_entity_counter_agent_container_0".equals(tag)) {
          return new FragmentEntityCounterAgentContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_entity_counter_agent_container is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXTENDEDPERSONALAREADOCUMENT: {
        if ("layout/fragment_extended_personal_area_document_0".equals(tag)) {
          return new FragmentExtendedPersonalAreaDocumentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_extended_personal_area_document is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXTENDEDPERSONALAREADOCUMENTPHOTO: {
        if ("layout/fragment_extended_personal_area_document_photo_0".equals(tag)) {
          return new FragmentExtendedPersonalAreaDocumentPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_extended_personal_area_document_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXTENDEDPERSONALAREAFINAL: {
        if ("layout/fragment_extended_personal_area_final_0".equals(tag)) {
          return new FragmentExtendedPersonalAreaFinalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_extended_personal_area_final is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXTENDEDPERSONALAREAPERSON: {
        if ("layout/fragment_extended_personal_area_person_0".equals(tag)) {
          return new FragmentExtendedPersonalAreaPersonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_extended_personal_area_person is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXTENDEDPERSONALAREAPERSONTYPE: {
        if ("layout/fragment_extended_personal_area_person_type_0".equals(tag)) {
          return new FragmentExtendedPersonalAreaPersonTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_extended_personal_area_person_type is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINDIVIDUALENTREPRENEURCOUNTERAGENT: {
        if ("layout/fragment_individual_entrepreneur_counter_agent_0".equals(tag)) {
          return new FragmentIndividualEntrepreneurCounterAgentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_individual_entrepreneur_counter_agent is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINDIVIDUALENTREPRENEURCOUNTERAGENTCONTAINER: {
        if ("layout/fragment_individual_entrepreneur_counter_agent_container_0".equals(tag)) {
          return new FragmentIndividualEntrepreneurCounterAgentContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_individual_entrepreneur_counter_agent_container is invalid. Received: " + tag);
      }
      // Id 70. Worked example: a view inflated from layout-h600dp carries
      // "layout-h600dp/fragment_login_0", fails the first test, passes the second and gets
      // FragmentLoginBindingH600dpImpl.
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingImpl(component, view);
        }
        // Second accepted tag for fragment_login. The InnerLayoutIdLookup tag table maps it to the
        // same R.layout id as the default tag.
        if ("layout-h600dp/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingH600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINCODE: {
        if ("layout/fragment_login_code_0".equals(tag)) {
          return new FragmentLoginCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAP: {
        if ("layout/fragment_map_0".equals(tag)) {
          return new FragmentMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYCARGOSACTIVEARCHIVE: {
        if ("layout/fragment_my_cargos_active_archive_0".equals(tag)) {
          return new FragmentMyCargosActiveArchiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_cargos_active_archive is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWENTERPRENEURTHIRDPERSON: {
        if ("layout/fragment_new_enterpreneur_third_person_0".equals(tag)) {
          return new FragmentNewEnterpreneurThirdPersonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_enterpreneur_third_person is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWENTITYTHIRDPERSON: {
        if ("layout/fragment_new_entity_third_person_0".equals(tag)) {
          return new FragmentNewEntityThirdPersonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_entity_third_person is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWINDIVIDUALCOUNTERAGENT: {
        if ("layout/fragment_new_individual_counter_agent_0".equals(tag)) {
          return new FragmentNewIndividualCounterAgentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_individual_counter_agent is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWINDIVIDUALTHIRDPERSON: {
        if ("layout/fragment_new_individual_third_person_0".equals(tag)) {
          return new FragmentNewIndividualThirdPersonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_individual_third_person is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWS: {
        if ("layout/fragment_news_0".equals(tag)) {
          return new FragmentNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONLINEPAYMENTALLSERVICESPAYED: {
        if ("layout/fragment_online_payment_all_services_payed_0".equals(tag)) {
          return new FragmentOnlinePaymentAllServicesPayedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_online_payment_all_services_payed is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONLINEPAYMENTLOADERROR: {
        if ("layout/fragment_online_payment_load_error_0".equals(tag)) {
          return new FragmentOnlinePaymentLoadErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_online_payment_load_error is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONLINEPAYMENTPERSON: {
        if ("layout/fragment_online_payment_person_0".equals(tag)) {
          return new FragmentOnlinePaymentPersonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_online_payment_person is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONLINEPAYMENTSEARCH: {
        if ("layout/fragment_online_payment_search_0".equals(tag)) {
          return new FragmentOnlinePaymentSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_online_payment_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONLINEPAYMENTSERVICES: {
        if ("layout/fragment_online_payment_services_0".equals(tag)) {
          return new FragmentOnlinePaymentServicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_online_payment_services is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYERSERVICES: {
        if ("layout/fragment_payer_services_0".equals(tag)) {
          return new FragmentPayerServicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_payer_services is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYMENTCARGOSUCCESS: {
        if ("layout/fragment_payment_cargo_success_0".equals(tag)) {
          return new FragmentPaymentCargoSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_payment_cargo_success is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHONECODE: {
        if ("layout/fragment_phone_code_0".equals(tag)) {
          return new FragmentPhoneCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phone_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHONECONFIRM: {
        if ("layout/fragment_phone_confirm_0".equals(tag)) {
          return new FragmentPhoneConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phone_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILE: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new FragmentProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEEDITSTEPONE: {
        if ("layout/fragment_profile_edit_step_one_0".equals(tag)) {
          return new FragmentProfileEditStepOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_edit_step_one is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEEDITSTEPTWO: {
        if ("layout/fragment_profile_edit_step_two_0".equals(tag)) {
          return new FragmentProfileEditStepTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_edit_step_two is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEREADONLY: {
        if ("layout/fragment_profile_readonly_0".equals(tag)) {
          return new FragmentProfileReadonlyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_readonly is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILESETTINGS: {
        if ("layout/fragment_profile_settings_0".equals(tag)) {
          return new FragmentProfileSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROGRAMLOYALTYLANDING: {
        if ("layout/fragment_program_loyalty_landing_0".equals(tag)) {
          return new FragmentProgramLoyaltyLandingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_program_loyalty_landing is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROGRAMLOYALTYREGISTER: {
        if ("layout/fragment_program_loyalty_register_0".equals(tag)) {
          return new FragmentProgramLoyaltyRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_program_loyalty_register is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROGRAMLOYALTYSUCCESS: {
        if ("layout/fragment_program_loyalty_success_0".equals(tag)) {
          return new FragmentProgramLoyaltySuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_program_loyalty_success is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROGRAMMLOYALTY: {
        if ("layout/fragment_programm_loyalty_0".equals(tag)) {
          return new FragmentProgrammLoyaltyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_programm_loyalty is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRATEAPP: {
        if ("layout/fragment_rate_app_0".equals(tag)) {
          return new FragmentRateAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rate_app is invalid. Received: " + tag);
      }
      // The only case with three accepted tags, for layout-xhdpi, layout-xxhdpi and the default
      // folder. Each builds its own class. Any other tag, including one from a further density
      // folder, throws.
      case  LAYOUT_FRAGMENTREGISTERCODE: {
        // The xhdpi tag selects FragmentRegisterCodeBindingXhdpiImpl.
        if ("layout-xhdpi/fragment_register_code_0".equals(tag)) {
          return new FragmentRegisterCodeBindingXhdpiImpl(component, view);
        }
        // The xxhdpi tag selects FragmentRegisterCodeBindingXxhdpiImpl. "layout-xhdpi/..." and
        // "layout-xxhdpi/..." are different strings, so neither test can match the other's tag.
        if ("layout-xxhdpi/fragment_register_code_0".equals(tag)) {
          return new FragmentRegisterCodeBindingXxhdpiImpl(component, view);
        }
        // Tag of the default copy, checked last of the three.
        if ("layout/fragment_register_code_0".equals(tag)) {
          return new FragmentRegisterCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register_code is invalid. Received: " + tag);
      }
      // Id 99, with two folders. The h600dp tag is tested first and the default tag second.
      case  LAYOUT_FRAGMENTRESTOREPASSWORD: {
        if ("layout-h600dp/fragment_restore_password_0".equals(tag)) {
          return new FragmentRestorePasswordBindingH600dpImpl(component, view);
        }
        if ("layout/fragment_restore_password_0".equals(tag)) {
          return new FragmentRestorePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_restore_password is invalid. Received: " + tag);
      }
      // Id 100, the last case of band 1: (100 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTSEARCHADDRESS: {
        if ("layout/fragment_search_address_0".equals(tag)) {
          return new FragmentSearchAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_address is invalid. Received: " + tag);
      }
    }
    // Only reached for an internal id outside 51 to 100, which getDataBinder does not route here.
    return null;
  }

  /**
   * Builds bindings for internal ids 101 to 150. Every case accepts exactly one tag and builds its
   * class over the single view. Any other tag throws IllegalArgumentException.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 101: (101 - 1) / 50 = 2, the first id routed to this helper.
      case  LAYOUT_FRAGMENTSEARCHCARGOFROMLIST: {
        if ("layout/fragment_search_cargo_from_list_0".equals(tag)) {
          return new FragmentSearchCargoFromListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_cargo_from_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTADDRESS: {
        if ("layout/fragment_select_address_0".equals(tag)) {
          return new FragmentSelectAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_address is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTADDRESSREQUESTDELIVERY: {
        if ("layout/fragment_select_address_request_delivery_0".equals(tag)) {
          return new FragmentSelectAddressRequestDeliveryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_address_request_delivery is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTDATETIME: {
        if ("layout/fragment_select_datetime_0".equals(tag)) {
          return new FragmentSelectDatetimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_datetime is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTDEPARTMENT: {
        if ("layout/fragment_select_department_0".equals(tag)) {
          return new FragmentSelectDepartmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_department is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTDEPARTMENTADDRESS: {
        if ("layout/fragment_select_department_address_0".equals(tag)) {
          return new FragmentSelectDepartmentAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_department_address is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTDESTINATION: {
        if ("layout/fragment_select_destination_0".equals(tag)) {
          return new FragmentSelectDestinationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_destination is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTOTHERDEPARTMENT: {
        if ("layout/fragment_select_other_department_0".equals(tag)) {
          return new FragmentSelectOtherDepartmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_other_department is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIGNBATCHORDER: {
        if ("layout/fragment_sign_batch_order_0".equals(tag)) {
          return new FragmentSignBatchOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sign_batch_order is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIGNORDERPAGER: {
        if ("layout/fragment_sign_order_pager_0".equals(tag)) {
          return new FragmentSignOrderPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sign_order_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSMSSIGNSUCCESS: {
        if ("layout/fragment_sms_sign_success_0".equals(tag)) {
          return new FragmentSmsSignSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sms_sign_success is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPLASH: {
        if ("layout/fragment_splash_0".equals(tag)) {
          return new FragmentSplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRANSFERSEDITABLE: {
        if ("layout/fragment_transfers_editable_0".equals(tag)) {
          return new FragmentTransfersEditableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transfers_editable is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRANSFERSREADONLY: {
        if ("layout/fragment_transfers_readonly_0".equals(tag)) {
          return new FragmentTransfersReadonlyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transfers_readonly is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTUTORIAL: {
        if ("layout/fragment_tutorial_0".equals(tag)) {
          return new FragmentTutorialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tutorial is invalid. Received: " + tag);
      }
      case  LAYOUT_FROMTOMAPHINT: {
        if ("layout/from_to_map_hint_0".equals(tag)) {
          return new FromToMapHintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for from_to_map_hint is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERADDRESS: {
        if ("layout/header_address_0".equals(tag)) {
          return new HeaderAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_address is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERADDRESSRD: {
        if ("layout/header_address_rd_0".equals(tag)) {
          return new HeaderAddressRdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_address_rd is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERDEPARTMENT: {
        if ("layout/header_department_0".equals(tag)) {
          return new HeaderDepartmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_department is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERDEPARTMENTONMAP: {
        if ("layout/header_department_on_map_0".equals(tag)) {
          return new HeaderDepartmentOnMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_department_on_map is invalid. Received: " + tag);
      }
      case  LAYOUT_INSURANCEDIALOGTEXTITEM: {
        if ("layout/insurance_dialog_text_item_0".equals(tag)) {
          return new InsuranceDialogTextItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for insurance_dialog_text_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCABINET: {
        if ("layout/item_cabinet_0".equals(tag)) {
          return new ItemCabinetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cabinet is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCABINETEXTENDEDAREA: {
        if ("layout/item_cabinet_extended_area_0".equals(tag)) {
          return new ItemCabinetExtendedAreaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cabinet_extended_area is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCALCULATORAUTHOR: {
        if ("layout/item_calculator_author_0".equals(tag)) {
          return new ItemCalculatorAuthorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_calculator_author is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCALCULATORCARGO: {
        if ("layout/item_calculator_cargo_0".equals(tag)) {
          return new ItemCalculatorCargoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_calculator_cargo is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCALCULATORCARGOBOXING: {
        if ("layout/item_calculator_cargo_boxing_0".equals(tag)) {
          return new ItemCalculatorCargoBoxingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_calculator_cargo_boxing is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCALCULATORCARGONOMINATION: {
        if ("layout/item_calculator_cargo_nomination_0".equals(tag)) {
          return new ItemCalculatorCargoNominationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_calculator_cargo_nomination is invalid. Received: " + tag);
      }
      // The tag is the whole layout name item_calculator_cargo_nomination_2 with _0 appended. It
      // differs from the nomination tag above only by the "_2" part, and the exact equals keeps
      // the two from matching each other.
      case  LAYOUT_ITEMCALCULATORCARGONOMINATION2: {
        if ("layout/item_calculator_cargo_nomination_2_0".equals(tag)) {
          return new ItemCalculatorCargoNomination2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_calculator_cargo_nomination_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCALCULATORCARGOSERVICES: {
        if ("layout/item_calculator_cargo_services_0".equals(tag)) {
          return new ItemCalculatorCargoServicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_calculator_cargo_services is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCALCULATORCARGOTRANSPORTTYPE: {
        if ("layout/item_calculator_cargo_transport_type_0".equals(tag)) {
          return new ItemCalculatorCargoTransportTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_calculator_cargo_transport_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCALCULATORFULLINFOENTITY: {
        if ("layout/item_calculator_full_info_entity_0".equals(tag)) {
          return new ItemCalculatorFullInfoEntityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_calculator_full_info_entity is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCALCULATORFULLINFOINDIVIDUAL: {
        if ("layout/item_calculator_full_info_individual_0".equals(tag)) {
          return new ItemCalculatorFullInfoIndividualBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_calculator_full_info_individual is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCALCULATORFULLINFOIP: {
        if ("layout/item_calculator_full_info_ip_0".equals(tag)) {
          return new ItemCalculatorFullInfoIpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_calculator_full_info_ip is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCALCULATORFULLINFOPARAMS: {
        if ("layout/item_calculator_full_info_params_0".equals(tag)) {
          return new ItemCalculatorFullInfoParamsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_calculator_full_info_params is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCALCULATORFULLINFOPAYER: {
        if ("layout/item_calculator_full_info_payer_0".equals(tag)) {
          return new ItemCalculatorFullInfoPayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_calculator_full_info_payer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCALCULATORFULLINFOSENDERRECEIVER: {
        if ("layout/item_calculator_full_info_sender_receiver_0".equals(tag)) {
          return new ItemCalculatorFullInfoSenderReceiverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_calculator_full_info_sender_receiver is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCALCULATOROPTIONALSERVICES: {
        if ("layout/item_calculator_optional_services_0".equals(tag)) {
          return new ItemCalculatorOptionalServicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_calculator_optional_services is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCALCULATORPAYER: {
        if ("layout/item_calculator_payer_0".equals(tag)) {
          return new ItemCalculatorPayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_calculator_payer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCALENDARDAY: {
        if ("layout/item_calendar_day_0".equals(tag)) {
          return new ItemCalendarDayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_calendar_day is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCANCELSUSPENSIONSUCCESS: {
        if ("layout/item_cancel_suspension_success_0".equals(tag)) {
          return new ItemCancelSuspensionSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cancel_suspension_success is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCARGOCALENDARDATE: {
        if ("layout/item_cargo_calendar_date_0".equals(tag)) {
          return new ItemCargoCalendarDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cargo_calendar_date is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCARGOCALENDARMONTH: {
        if ("layout/item_cargo_calendar_month_0".equals(tag)) {
          return new ItemCargoCalendarMonthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cargo_calendar_month is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCARGOCALENDARNOTHINGCOLLAPSED: {
        if ("layout/item_cargo_calendar_nothing_collapsed_0".equals(tag)) {
          return new ItemCargoCalendarNothingCollapsedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cargo_calendar_nothing_collapsed is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCARGOCHECKPRICE: {
        if ("layout/item_cargo_check_price_0".equals(tag)) {
          return new ItemCargoCheckPriceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cargo_check_price is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCARGOLIMITATION: {
        if ("layout/item_cargo_limitation_0".equals(tag)) {
          return new ItemCargoLimitationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cargo_limitation is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCARGOPLACE: {
        if ("layout/item_cargo_place_0".equals(tag)) {
          return new ItemCargoPlaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cargo_place is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCASHBACKPRIVILEGES: {
        if ("layout/item_cashback_privileges_0".equals(tag)) {
          return new ItemCashbackPrivilegesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cashback_privileges is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHECKABLE: {
        if ("layout/item_checkable_0".equals(tag)) {
          return new ItemCheckableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_checkable is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHOOSECOUNTERAGENT: {
        if ("layout/item_choose_counter_agent_0".equals(tag)) {
          return new ItemChooseCounterAgentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_choose_counter_agent is invalid. Received: " + tag);
      }
      // Id 150, the last case of band 2: (150 - 1) / 50 = 2.
      case  LAYOUT_ITEMDEPARTMENTINFOSCHEDULER: {
        if ("layout/item_department_info_scheduler_0".equals(tag)) {
          return new ItemDepartmentInfoSchedulerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_department_info_scheduler is invalid. Received: " + tag);
      }
    }
    // Only reached for an internal id outside 101 to 150.
    return null;
  }

  /**
   * Builds bindings for internal ids 151 to 200, each with a single accepted tag. The case for
   * view_phone_input (198) differs from the rest: its binding class is constructed from a View
   * array, so the single root view is wrapped before the call.
   */
  private ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 151: (151 - 1) / 50 = 3, the first id routed to this helper.
      case  LAYOUT_ITEMDIRECTIONEMPTY: {
        if ("layout/item_direction_empty_0".equals(tag)) {
          return new ItemDirectionEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_direction_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEDITPROFILE: {
        if ("layout/item_edit_profile_0".equals(tag)) {
          return new ItemEditProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_edit_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFINDCARGONOMINATION: {
        if ("layout/item_find_cargo_nomination_0".equals(tag)) {
          return new ItemFindCargoNominationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_find_cargo_nomination is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGEOCODERRESULT: {
        if ("layout/item_geocoder_result_0".equals(tag)) {
          return new ItemGeocoderResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_geocoder_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMICONVERTICALTITLESUBTITLE: {
        if ("layout/item_icon_vertical_title_subtitle_0".equals(tag)) {
          return new ItemIconVerticalTitleSubtitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_icon_vertical_title_subtitle is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLANDINGLOYALTY: {
        if ("layout/item_landing_loyalty_0".equals(tag)) {
          return new ItemLandingLoyaltyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_landing_loyalty is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTTITLE: {
        if ("layout/item_list_title_0".equals(tag)) {
          return new ItemListTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMOTHERDEPARTMENTS: {
        if ("layout/item_other_departments_0".equals(tag)) {
          return new ItemOtherDepartmentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_other_departments is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPACKAGEVEHICLESERVICE: {
        if ("layout/item_package_vehicle_service_0".equals(tag)) {
          return new ItemPackageVehicleServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_package_vehicle_service is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPHONECODE: {
        if ("layout/item_phonecode_0".equals(tag)) {
          return new ItemPhonecodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_phonecode is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROFILEHEADERBUTTON: {
        if ("layout/item_profile_header_button_0".equals(tag)) {
          return new ItemProfileHeaderButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_header_button is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROXY: {
        if ("layout/item_proxy_0".equals(tag)) {
          return new ItemProxyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_proxy is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBTITLECHECKBOX: {
        if ("layout/item_subtitle_checkbox_0".equals(tag)) {
          return new ItemSubtitleCheckboxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_subtitle_checkbox is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBTITLERADIOBUTTON: {
        if ("layout/item_subtitle_radiobutton_0".equals(tag)) {
          return new ItemSubtitleRadiobuttonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_subtitle_radiobutton is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUSPENSIONSUCCESS: {
        if ("layout/item_suspension_success_0".equals(tag)) {
          return new ItemSuspensionSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_suspension_success is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTITLESUBTITLE: {
        if ("layout/item_title_subtitle_0".equals(tag)) {
          return new ItemTitleSubtitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_title_subtitle is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTRANSPORTTYPE: {
        if ("layout/item_transport_type_0".equals(tag)) {
          return new ItemTransportTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_transport_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTUTORIAL: {
        if ("layout/item_tutorial_0".equals(tag)) {
          return new ItemTutorialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tutorial is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTAPPLICATIONINFO: {
        if ("layout/layout_application_info_0".equals(tag)) {
          return new LayoutApplicationInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_application_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTENTERCODE: {
        if ("layout/layout_enter_code_0".equals(tag)) {
          return new LayoutEnterCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_enter_code is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTORDERINFO: {
        if ("layout/layout_order_info_0".equals(tag)) {
          return new LayoutOrderInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_order_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPROFILEHEADER: {
        if ("layout/layout_profile_header_0".equals(tag)) {
          return new LayoutProfileHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSERVERLOADERROR: {
        if ("layout/layout_server_load_error_0".equals(tag)) {
          return new LayoutServerLoadErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_server_load_error is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSUCCESS: {
        if ("layout/layout_success_0".equals(tag)) {
          return new LayoutSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_success is invalid. Received: " + tag);
      }
      case  LAYOUT_LOADINGVIEW: {
        if ("layout/loading_view_0".equals(tag)) {
          return new LoadingViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for loading_view is invalid. Received: " + tag);
      }
      case  LAYOUT_PAGELOGIN: {
        if ("layout/page_login_0".equals(tag)) {
          return new PageLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for page_login is invalid. Received: " + tag);
      }
      case  LAYOUT_PAGESHIPMENTLIST: {
        if ("layout/page_shipment_list_0".equals(tag)) {
          return new PageShipmentListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for page_shipment_list is invalid. Received: " + tag);
      }
      case  LAYOUT_PARTCALCULATORPROGRESS: {
        if ("layout/part_calculator_progress_0".equals(tag)) {
          return new PartCalculatorProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for part_calculator_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_PARTEXTENDEDPERSONALAREAPROGRESS: {
        if ("layout/part_extended_personal_area_progress_0".equals(tag)) {
          return new PartExtendedPersonalAreaProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for part_extended_personal_area_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_POLLCOMMENTVIEW: {
        if ("layout/poll_comment_view_0".equals(tag)) {
          return new PollCommentViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for poll_comment_view is invalid. Received: " + tag);
      }
      case  LAYOUT_POLLQUESTIONFRAGMENT: {
        if ("layout/poll_question_fragment_0".equals(tag)) {
          return new PollQuestionFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for poll_question_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_POLLRADIOVIEW: {
        if ("layout/poll_radio_view_0".equals(tag)) {
          return new PollRadioViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for poll_radio_view is invalid. Received: " + tag);
      }
      case  LAYOUT_POLLSCALEVIEW: {
        if ("layout/poll_scale_view_0".equals(tag)) {
          return new PollScaleViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for poll_scale_view is invalid. Received: " + tag);
      }
      case  LAYOUT_POLLSUCCESSFRAGMENT: {
        if ("layout/poll_success_fragment_0".equals(tag)) {
          return new PollSuccessFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for poll_success_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PROGRESSWHEEL: {
        if ("layout/progresswheel_0".equals(tag)) {
          return new ProgresswheelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for progresswheel is invalid. Received: " + tag);
      }
      // Id 186. Its tag is step_2_main followed by _0, the same pattern as every other tag.
      case  LAYOUT_STEP2MAIN: {
        if ("layout/step_2_main_0".equals(tag)) {
          return new Step2MainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for step_2_main is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCHOOSEBUTTON: {
        if ("layout/view_choose_button_0".equals(tag)) {
          return new ViewChooseButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_choose_button is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWDIRECTIONCOMPLETE: {
        if ("layout/view_direction_complete_0".equals(tag)) {
          return new ViewDirectionCompleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_direction_complete is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWDIRECTIONDATE: {
        if ("layout/view_direction_date_0".equals(tag)) {
          return new ViewDirectionDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_direction_date is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWDIRECTIONDESTINATION: {
        if ("layout/view_direction_destination_0".equals(tag)) {
          return new ViewDirectionDestinationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_direction_destination is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWDOTSBETWEENTEXT: {
        if ("layout/view_dots_between_text_0".equals(tag)) {
          return new ViewDotsBetweenTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_dots_between_text is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWEXTENDEDPERSONALAREATOP: {
        if ("layout/view_extended_personal_area_top_0".equals(tag)) {
          return new ViewExtendedPersonalAreaTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_extended_personal_area_top is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWGOOGLECARDTOGGLEBUTTON: {
        if ("layout/view_google_card_toggle_button_0".equals(tag)) {
          return new ViewGoogleCardToggleButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_google_card_toggle_button is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWONLINEPAYMENTSERVICE: {
        if ("layout/view_online_payment_service_0".equals(tag)) {
          return new ViewOnlinePaymentServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_online_payment_service is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPACKAGESERVICE: {
        if ("layout/view_package_service_0".equals(tag)) {
          return new ViewPackageServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_package_service is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPAYMENTMETHOD: {
        if ("layout/view_payment_method_0".equals(tag)) {
          return new ViewPaymentMethodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_payment_method is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPAYMENTSERVICE: {
        if ("layout/view_payment_service_0".equals(tag)) {
          return new ViewPaymentServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_payment_service is invalid. Received: " + tag);
      }
      // Id 198, which is also accepted by the View[] overload of getDataBinder. Both paths check
      // the same tag string.
      case  LAYOUT_VIEWPHONEINPUT: {
        if ("layout/view_phone_input_0".equals(tag)) {
          // ViewPhoneInputBindingImpl takes a View array, so the one root is wrapped in a
          // one-element array. The View[] overload passes the caller's whole array instead.
          return new ViewPhoneInputBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_phone_input is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRICECALCULATORTOP: {
        if ("layout/view_price_calculator_top_0".equals(tag)) {
          return new ViewPriceCalculatorTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_price_calculator_top is invalid. Received: " + tag);
      }
      // Id 200, the last case of band 3: (200 - 1) / 50 = 3.
      case  LAYOUT_VIEWPRIVILEGESKILOMETRS: {
        if ("layout/view_privileges_kilometrs_0".equals(tag)) {
          return new ViewPrivilegesKilometrsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_privileges_kilometrs is invalid. Received: " + tag);
      }
    }
    // Only reached for an internal id outside 151 to 200.
    return null;
  }

  /**
   * Builds bindings for the five internal ids 201 to 205. Like view_phone_input, view_purchase_sum
   * needs its single root wrapped in an array, and the other four take the view directly.
   */
  private ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 201: (201 - 1) / 50 = 4.
      case  LAYOUT_VIEWPROGRESSACTIONBAR: {
        if ("layout/view_progress_actionbar_0".equals(tag)) {
          return new ViewProgressActionbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_progress_actionbar is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPURCHASESUM: {
        if ("layout/view_purchase_sum_0".equals(tag)) {
          // ViewPurchaseSumBindingImpl is built from a View array, so the single root is wrapped
          // in a one-element array. The View[] overload reaches the same class with the caller's
          // array.
          return new ViewPurchaseSumBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_purchase_sum is invalid. Received: " + tag);
      }
      case  LAYOUT_VOTEDIALOGTHANKYOU: {
        if ("layout/vote_dialog_thankyou_0".equals(tag)) {
          return new VoteDialogThankyouBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vote_dialog_thankyou is invalid. Received: " + tag);
      }
      case  LAYOUT_VOTEDIALOGTHANKYOUFORREWIEW: {
        if ("layout/vote_dialog_thankyou_for_rewiew_0".equals(tag)) {
          return new VoteDialogThankyouForRewiewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vote_dialog_thankyou_for_rewiew is invalid. Received: " + tag);
      }
      // Id 205, the highest internal id and the last case in the whole dispatch.
      case  LAYOUT_VOTEDIALOGWITHSTARS: {
        if ("layout/vote_dialog_with_stars_0".equals(tag)) {
          return new VoteDialogWithStarsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vote_dialog_with_stars is invalid. Received: " + tag);
      }
    }
    // Only reached for an internal id outside 201 to 205.
    return null;
  }

  /**
   * Returns the other mappers that must also be consulted: here only the mapper from
   * androidx.databinding.library.baseAdapters. A new list and a new mapper instance are created on
   * every call, and the list capacity of 1 fits that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Single-root entry point. It maps the layout id to an internal id, requires a non-null tag on
   * the view, and hands off to the helper for the id's band. Worked example: for
   * R.layout.fragment_login the lookup gives 70, (70 - 1) / 50 = 1, and
   * internalGetViewDataBinding1 builds either FragmentLoginBindingImpl or
   * FragmentLoginBindingH600dpImpl, depending on the tag. An unknown layout id returns null. A
   * known layout id with a null or wrong tag throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a layout id it does not hold, and no internal id is 0. The
    // test below therefore sorts unknown layouts out.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layouts skip everything below and reach the final return null, so the view and its
    // tag are never touched for them.
    if(internalId > 0) {
      // The tag is read only after the layout is known to be bound, so a view without a tag fails
      // only when it is passed with a bound layout id.
      Object tag = view.getTag();
      // A null tag stops here with RuntimeException, before any helper runs. Inside the helpers a
      // tag can only fail an equals test, which throws IllegalArgumentException instead.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Splits ids 1 to 205 into bands of fifty: 1–50 give 0, 51–100 give 1, 101–150 give 2,
      // 151–200 give 3, and 201–205 give 4. Subtracting 1 first keeps multiples of fifty in the
      // band they end: 100 gives 99 / 50 = 1, not 2. Likewise, 150 gives 2 and 151 gives 3.
      int result = (internalId - 1) / 50;
      // There is no default branch. With the highest internal id at 205, the band can only be 0 to
      // 4, so one of the five cases always matches.
      switch(result) {
        case 0: {
          // Band 0, ids 1 to 50.
          return internalGetViewDataBinding0(bindingComponent, view, internalId, tag);
        }
        case 1: {
          // Band 1, ids 51 to 100, including the five layouts with several folder copies.
          return internalGetViewDataBinding1(bindingComponent, view, internalId, tag);
        }
        case 2: {
          // Band 2, ids 101 to 150.
          return internalGetViewDataBinding2(bindingComponent, view, internalId, tag);
        }
        case 3: {
          // Band 3, ids 151 to 200, including view_phone_input.
          return internalGetViewDataBinding3(bindingComponent, view, internalId, tag);
        }
        case 4: {
          // Band 4, ids 201 to 205, including view_purchase_sum.
          return internalGetViewDataBinding4(bindingComponent, view, internalId, tag);
        }
      }
    }
    // Returned for a layout id that is missing from INTERNAL_LAYOUT_ID_LOOKUP. In that case the
    // caller gets null rather than an exception.
    return null;
  }

  /**
   * Reverse of the binding lookup: turns a tag string such as "layout/fragment_news_0" into its
   * R.layout id. Several tags can give the same id. For example, "layout/fragment_login_0" and
   * "layout-h600dp/fragment_login_0" both return R.layout.fragment_login. A null or unknown tag
   * returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns 0 at once for a null tag. The map holds no null key, so HashMap.get would give null
    // and the method would return 0 either way.
    if (tag == null) {
      return 0;
    }
    // Exact string lookup. A tag with different case or an extra suffix is not found.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the found Integer. A missing tag becomes 0, the same value that means "no layout"
    // elsewhere in this class.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Builds a binding from an array of root views. It accepts only the two layouts whose binding
   * classes take a View array, view_phone_input (198) and view_purchase_sum (202). Every other
   * known layout id returns null here, even though the single-view overload would bind it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, so there is no index error on an
    // empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id-to-internal-id lookup as the single-view overload. An unknown layout gets 0
    // and falls through to null.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only the first view's tag is checked. The rest of the array goes to the binding
      // constructor as it is.
      Object tag = views[0].getTag();
      if(tag == null) {
        // A null tag on the first view throws the same RuntimeException as the single-view path.
        throw new RuntimeException("view must have a tag");
      }
      // Switches straight on the internal id, without the band split, because only two ids are
      // handled here.
      switch(internalId) {
        case  LAYOUT_VIEWPHONEINPUT: {
          if ("layout/view_phone_input_0".equals(tag)) {
            // The caller's whole array becomes the binding's roots, where the single-view overload
            // wraps just one view.
            return new ViewPhoneInputBindingImpl(bindingComponent, views);
          }
          // A known View[] layout whose first view carries any other tag throws, and the message
          // names view_phone_input.
          throw new IllegalArgumentException("The tag for view_phone_input is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPURCHASESUM: {
          if ("layout/view_purchase_sum_0".equals(tag)) {
            // Built over the full array. The single-view route for this layout instead wraps one
            // root in internalGetViewDataBinding4.
            return new ViewPurchaseSumBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_purchase_sum is invalid. Received: " + tag);
        }
      }
    }
    // Reached both for unknown layout ids and for known ids other than 198 and 202.
    return null;
  }

  /**
   * Turns a binding variable id back into its name through InnerBrLookup. Ids 0 to 12 give a name,
   * and any other id gives null, because SparseArray.get returns null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // A direct read of the static table. Nothing is cached or computed per call.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds the names of the binding variable ids 0 to 12 and is read only by convertBrIdToString.
   * The private constructor means the class is never instantiated and serves only as a holder for
   * the static table.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 13 matches the thirteen puts below, keys 0 through 12.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      // Key 0 is the name _all. Keys 1 to 12 follow in alphabetical order of their names.
      sKeys.put(0, "_all");
      sKeys.put(1, "cargoSummary");
      sKeys.put(2, "empty");
      sKeys.put(3, "expanded");
      sKeys.put(4, "focusPlaces");
      sKeys.put(5, "height");
      sKeys.put(6, "item");
      sKeys.put(7, "length");
      sKeys.put(8, "oversize");
      sKeys.put(9, "places");
      sKeys.put(10, "volume");
      sKeys.put(11, "weight");
      sKeys.put(12, "width");
    }

    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    /**
     * Tag-to-layout table for getLayoutId. It holds 211 entries: one for each of the 205 layouts,
     * plus six folder copies. The extras are the h600dp copies of create_password, enter_password,
     * login and restore_password, and the xhdpi and xxhdpi copies of register_code. The capacity
     * 211 equals that count.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(211);

    static {
      // Each key is the exact string that the matching helper case compares against the view tag,
      // and the value is that layout's R.layout id. A key that differs from the helper's string
      // would let getLayoutId and getDataBinder disagree about the same view.
      sKeys.put("layout/activity_choose_author_0", R.layout.activity_choose_author);
      sKeys.put("layout/activity_container_0", R.layout.activity_container);
      sKeys.put("layout/activity_counter_agent_0", R.layout.activity_counter_agent);
      sKeys.put("layout/activity_counterpart_list_0", R.layout.activity_counterpart_list);
      sKeys.put("layout/activity_date_container_0", R.layout.activity_date_container);
      sKeys.put("layout/activity_delivery_options_0", R.layout.activity_delivery_options);
      sKeys.put("layout/activity_department_info_rework_0", R.layout.activity_department_info_rework);
      sKeys.put("layout/activity_document_options_0", R.layout.activity_document_options);
      sKeys.put("layout/activity_edit_cargo_0", R.layout.activity_edit_cargo);
      sKeys.put("layout/activity_insurance_0", R.layout.activity_insurance);
      sKeys.put("layout/activity_package_options_0", R.layout.activity_package_options);
      sKeys.put("layout/activity_picking_options_0", R.layout.activity_picking_options);
      sKeys.put("layout/activity_search_payment_0", R.layout.activity_search_payment);
      sKeys.put("layout/activity_select_redirect_address_0", R.layout.activity_select_redirect_address);
      sKeys.put("layout/activity_sms_input_cargo_0", R.layout.activity_sms_input_cargo);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_suspension_counterpart_0", R.layout.activity_suspension_counterpart);
      sKeys.put("layout/additional_info_about_third_payer_0", R.layout.additional_info_about_third_payer);
      sKeys.put("layout/bottom_sheet_list_picker_dialog_0", R.layout.bottom_sheet_list_picker_dialog);
      sKeys.put("layout/bottom_sheet_select_delivery_type_0", R.layout.bottom_sheet_select_delivery_type);
      sKeys.put("layout/cargo_full_detail_info_sign_0", R.layout.cargo_full_detail_info_sign);
      sKeys.put("layout/change_department_dialog_0", R.layout.change_department_dialog);
      sKeys.put("layout/custom_dialog_0", R.layout.custom_dialog);
      sKeys.put("layout/dialog_accrual_rules_0", R.layout.dialog_accrual_rules);
      sKeys.put("layout/dialog_call_0", R.layout.dialog_call);
      sKeys.put("layout/dialog_cargo_redirection_0", R.layout.dialog_cargo_redirection);
      sKeys.put("layout/dialog_counter_agent_0", R.layout.dialog_counter_agent);
      sKeys.put("layout/dialog_email_edit_alert_0", R.layout.dialog_email_edit_alert);
      sKeys.put("layout/dialog_express_select_address_0", R.layout.dialog_express_select_address);
      sKeys.put("layout/dialog_info_message_0", R.layout.dialog_info_message);
      sKeys.put("layout/dialog_insurance_0", R.layout.dialog_insurance);
      sKeys.put("layout/dialog_login_info_message_0", R.layout.dialog_login_info_message);
      sKeys.put("layout/dialog_partially_payed_service_0", R.layout.dialog_partially_payed_service);
      sKeys.put("layout/dialog_pecov_skip_0", R.layout.dialog_pecov_skip);
      sKeys.put("layout/dialog_registration_info_message_0", R.layout.dialog_registration_info_message);
      sKeys.put("layout/dialog_save_pattern_0", R.layout.dialog_save_pattern);
      sKeys.put("layout/dialog_select_destination_error_0", R.layout.dialog_select_destination_error);
      sKeys.put("layout/dialog_set_cargo_size_alert_0", R.layout.dialog_set_cargo_size_alert);
      sKeys.put("layout/dialog_sign_all_assignment_0", R.layout.dialog_sign_all_assignment);
      sKeys.put("layout/fragment_bad_rate_app_0", R.layout.fragment_bad_rate_app);
      sKeys.put("layout/fragment_bottom_sheet_dialog_0", R.layout.fragment_bottom_sheet_dialog);
      sKeys.put("layout/fragment_calculator_cargos_0", R.layout.fragment_calculator_cargos);
      sKeys.put("layout/fragment_calculator_complete_0", R.layout.fragment_calculator_complete);
      sKeys.put("layout/fragment_calculator_container_0", R.layout.fragment_calculator_container);
      sKeys.put("layout/fragment_calculator_full_edit_info_0", R.layout.fragment_calculator_full_edit_info);
      sKeys.put("layout/fragment_calculator_full_info_0", R.layout.fragment_calculator_full_info);
      sKeys.put("layout/fragment_calculator_payment_info_0", R.layout.fragment_calculator_payment_info);
      sKeys.put("layout/fragment_cargo_amout_check_0", R.layout.fragment_cargo_amout_check);
      sKeys.put("layout/fragment_cargo_check_0", R.layout.fragment_cargo_check);
      sKeys.put("layout/fragment_cargo_check_date_0", R.layout.fragment_cargo_check_date);
      sKeys.put("layout/fragment_cargo_check_price_0", R.layout.fragment_cargo_check_price);
      sKeys.put("layout/fragment_cargo_details_0", R.layout.fragment_cargo_details);
      sKeys.put("layout/fragment_choose_payer_0", R.layout.fragment_choose_payer);
      sKeys.put("layout/fragment_conditions_accrual_pecov_0", R.layout.fragment_conditions_accrual_pecov);
      sKeys.put("layout/fragment_counter_agent_container_0", R.layout.fragment_counter_agent_container);
      // Default-folder tag of fragment_create_password. The next entry adds the h600dp tag with
      // the same value.
      sKeys.put("layout/fragment_create_password_0", R.layout.fragment_create_password);
      // Second key for R.layout.fragment_create_password, so getLayoutId returns the same id for
      // both folder copies.
      sKeys.put("layout-h600dp/fragment_create_password_0", R.layout.fragment_create_password);
      sKeys.put("layout/fragment_departments_on_map_0", R.layout.fragment_departments_on_map);
      sKeys.put("layout/fragment_edit_cargo_0", R.layout.fragment_edit_cargo);
      sKeys.put("layout/fragment_edit_cargos_0", R.layout.fragment_edit_cargos);
      // The h600dp tag of fragment_enter_password appears before the default tag. Order is
      // irrelevant in a HashMap with distinct keys.
      sKeys.put("layout-h600dp/fragment_enter_password_0", R.layout.fragment_enter_password);
      sKeys.put("layout/fragment_enter_password_0", R.layout.fragment_enter_password);
      sKeys.put("layout/fragment_entity_counter_agent_0", R.layout.fragment_entity_counter_agent);
      sKeys.put("layout/fragment_entity_counter_agent_container_0", R.layout.fragment_entity_counter_agent_container);
      sKeys.put("layout/fragment_extended_personal_area_document_0", R.layout.fragment_extended_personal_area_document);
      sKeys.put("layout/fragment_extended_personal_area_document_photo_0", R.layout.fragment_extended_personal_area_document_photo);
      sKeys.put("layout/fragment_extended_personal_area_final_0", R.layout.fragment_extended_personal_area_final);
      sKeys.put("layout/fragment_extended_personal_area_person_0", R.layout.fragment_extended_personal_area_person);
      sKeys.put("layout/fragment_extended_personal_area_person_type_0", R.layout.fragment_extended_personal_area_person_type);
      sKeys.put("layout/fragment_individual_entrepreneur_counter_agent_0", R.layout.fragment_individual_entrepreneur_counter_agent);
      sKeys.put("layout/fragment_individual_entrepreneur_counter_agent_container_0", R.layout.fragment_individual_entrepreneur_counter_agent_container);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      // Maps the layout-h600dp fragment_login tag to the same resource id as
      // "layout/fragment_login_0" on the line above.
      sKeys.put("layout-h600dp/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_login_code_0", R.layout.fragment_login_code);
      sKeys.put("layout/fragment_map_0", R.layout.fragment_map);
      sKeys.put("layout/fragment_my_cargos_active_archive_0", R.layout.fragment_my_cargos_active_archive);
      sKeys.put("layout/fragment_new_enterpreneur_third_person_0", R.layout.fragment_new_enterpreneur_third_person);
      sKeys.put("layout/fragment_new_entity_third_person_0", R.layout.fragment_new_entity_third_person);
      sKeys.put("layout/fragment_new_individual_counter_agent_0", R.layout.fragment_new_individual_counter_agent);
      sKeys.put("layout/fragment_new_individual_third_person_0", R.layout.fragment_new_individual_third_person);
      sKeys.put("layout/fragment_news_0", R.layout.fragment_news);
      sKeys.put("layout/fragment_online_payment_all_services_payed_0", R.layout.fragment_online_payment_all_services_payed);
      sKeys.put("layout/fragment_online_payment_load_error_0", R.layout.fragment_online_payment_load_error);
      sKeys.put("layout/fragment_online_payment_person_0", R.layout.fragment_online_payment_person);
      sKeys.put("layout/fragment_online_payment_search_0", R.layout.fragment_online_payment_search);
      sKeys.put("layout/fragment_online_payment_services_0", R.layout.fragment_online_payment_services);
      sKeys.put("layout/fragment_payer_services_0", R.layout.fragment_payer_services);
      sKeys.put("layout/fragment_payment_cargo_success_0", R.layout.fragment_payment_cargo_success);
      sKeys.put("layout/fragment_phone_code_0", R.layout.fragment_phone_code);
      sKeys.put("layout/fragment_phone_confirm_0", R.layout.fragment_phone_confirm);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_profile_edit_step_one_0", R.layout.fragment_profile_edit_step_one);
      sKeys.put("layout/fragment_profile_edit_step_two_0", R.layout.fragment_profile_edit_step_two);
      sKeys.put("layout/fragment_profile_readonly_0", R.layout.fragment_profile_readonly);
      sKeys.put("layout/fragment_profile_settings_0", R.layout.fragment_profile_settings);
      sKeys.put("layout/fragment_program_loyalty_landing_0", R.layout.fragment_program_loyalty_landing);
      sKeys.put("layout/fragment_program_loyalty_register_0", R.layout.fragment_program_loyalty_register);
      sKeys.put("layout/fragment_program_loyalty_success_0", R.layout.fragment_program_loyalty_success);
      sKeys.put("layout/fragment_programm_loyalty_0", R.layout.fragment_programm_loyalty);
      sKeys.put("layout/fragment_rate_app_0", R.layout.fragment_rate_app);
      // First of three keys for R.layout.fragment_register_code, one each for xhdpi, xxhdpi and
      // the default folder.
      sKeys.put("layout-xhdpi/fragment_register_code_0", R.layout.fragment_register_code);
      // The xxhdpi tag also resolves to R.layout.fragment_register_code, not to a separate id.
      sKeys.put("layout-xxhdpi/fragment_register_code_0", R.layout.fragment_register_code);
      // The default tag of fragment_register_code completes the three-to-one mapping.
      sKeys.put("layout/fragment_register_code_0", R.layout.fragment_register_code);
      // The h600dp and default tags of fragment_restore_password both map to one resource id.
      sKeys.put("layout-h600dp/fragment_restore_password_0", R.layout.fragment_restore_password);
      sKeys.put("layout/fragment_restore_password_0", R.layout.fragment_restore_password);
      sKeys.put("layout/fragment_search_address_0", R.layout.fragment_search_address);
      sKeys.put("layout/fragment_search_cargo_from_list_0", R.layout.fragment_search_cargo_from_list);
      sKeys.put("layout/fragment_select_address_0", R.layout.fragment_select_address);
      sKeys.put("layout/fragment_select_address_request_delivery_0", R.layout.fragment_select_address_request_delivery);
      sKeys.put("layout/fragment_select_datetime_0", R.layout.fragment_select_datetime);
      sKeys.put("layout/fragment_select_department_0", R.layout.fragment_select_department);
      sKeys.put("layout/fragment_select_department_address_0", R.layout.fragment_select_department_address);
      sKeys.put("layout/fragment_select_destination_0", R.layout.fragment_select_destination);
      sKeys.put("layout/fragment_select_other_department_0", R.layout.fragment_select_other_department);
      sKeys.put("layout/fragment_sign_batch_order_0", R.layout.fragment_sign_batch_order);
      sKeys.put("layout/fragment_sign_order_pager_0", R.layout.fragment_sign_order_pager);
      sKeys.put("layout/fragment_sms_sign_success_0", R.layout.fragment_sms_sign_success);
      sKeys.put("layout/fragment_splash_0", R.layout.fragment_splash);
      sKeys.put("layout/fragment_transfers_editable_0", R.layout.fragment_transfers_editable);
      sKeys.put("layout/fragment_transfers_readonly_0", R.layout.fragment_transfers_readonly);
      sKeys.put("layout/fragment_tutorial_0", R.layout.fragment_tutorial);
      sKeys.put("layout/from_to_map_hint_0", R.layout.from_to_map_hint);
      sKeys.put("layout/header_address_0", R.layout.header_address);
      sKeys.put("layout/header_address_rd_0", R.layout.header_address_rd);
      sKeys.put("layout/header_department_0", R.layout.header_department);
      sKeys.put("layout/header_department_on_map_0", R.layout.header_department_on_map);
      sKeys.put("layout/insurance_dialog_text_item_0", R.layout.insurance_dialog_text_item);
      sKeys.put("layout/item_cabinet_0", R.layout.item_cabinet);
      sKeys.put("layout/item_cabinet_extended_area_0", R.layout.item_cabinet_extended_area);
      sKeys.put("layout/item_calculator_author_0", R.layout.item_calculator_author);
      sKeys.put("layout/item_calculator_cargo_0", R.layout.item_calculator_cargo);
      sKeys.put("layout/item_calculator_cargo_boxing_0", R.layout.item_calculator_cargo_boxing);
      sKeys.put("layout/item_calculator_cargo_nomination_0", R.layout.item_calculator_cargo_nomination);
      sKeys.put("layout/item_calculator_cargo_nomination_2_0", R.layout.item_calculator_cargo_nomination_2);
      sKeys.put("layout/item_calculator_cargo_services_0", R.layout.item_calculator_cargo_services);
      sKeys.put("layout/item_calculator_cargo_transport_type_0", R.layout.item_calculator_cargo_transport_type);
      sKeys.put("layout/item_calculator_full_info_entity_0", R.layout.item_calculator_full_info_entity);
      sKeys.put("layout/item_calculator_full_info_individual_0", R.layout.item_calculator_full_info_individual);
      sKeys.put("layout/item_calculator_full_info_ip_0", R.layout.item_calculator_full_info_ip);
      sKeys.put("layout/item_calculator_full_info_params_0", R.layout.item_calculator_full_info_params);
      sKeys.put("layout/item_calculator_full_info_payer_0", R.layout.item_calculator_full_info_payer);
      sKeys.put("layout/item_calculator_full_info_sender_receiver_0", R.layout.item_calculator_full_info_sender_receiver);
      sKeys.put("layout/item_calculator_optional_services_0", R.layout.item_calculator_optional_services);
      sKeys.put("layout/item_calculator_payer_0", R.layout.item_calculator_payer);
      sKeys.put("layout/item_calendar_day_0", R.layout.item_calendar_day);
      sKeys.put("layout/item_cancel_suspension_success_0", R.layout.item_cancel_suspension_success);
      sKeys.put("layout/item_cargo_calendar_date_0", R.layout.item_cargo_calendar_date);
      sKeys.put("layout/item_cargo_calendar_month_0", R.layout.item_cargo_calendar_month);
      sKeys.put("layout/item_cargo_calendar_nothing_collapsed_0", R.layout.item_cargo_calendar_nothing_collapsed);
      sKeys.put("layout/item_cargo_check_price_0", R.layout.item_cargo_check_price);
      sKeys.put("layout/item_cargo_limitation_0", R.layout.item_cargo_limitation);
      sKeys.put("layout/item_cargo_place_0", R.layout.item_cargo_place);
      sKeys.put("layout/item_cashback_privileges_0", R.layout.item_cashback_privileges);
      sKeys.put("layout/item_checkable_0", R.layout.item_checkable);
      sKeys.put("layout/item_choose_counter_agent_0", R.layout.item_choose_counter_agent);
      sKeys.put("layout/item_department_info_scheduler_0", R.layout.item_department_info_scheduler);
      sKeys.put("layout/item_direction_empty_0", R.layout.item_direction_empty);
      sKeys.put("layout/item_edit_profile_0", R.layout.item_edit_profile);
      sKeys.put("layout/item_find_cargo_nomination_0", R.layout.item_find_cargo_nomination);
      sKeys.put("layout/item_geocoder_result_0", R.layout.item_geocoder_result);
      sKeys.put("layout/item_icon_vertical_title_subtitle_0", R.layout.item_icon_vertical_title_subtitle);
      sKeys.put("layout/item_landing_loyalty_0", R.layout.item_landing_loyalty);
      sKeys.put("layout/item_list_title_0", R.layout.item_list_title);
      sKeys.put("layout/item_other_departments_0", R.layout.item_other_departments);
      sKeys.put("layout/item_package_vehicle_service_0", R.layout.item_package_vehicle_service);
      sKeys.put("layout/item_phonecode_0", R.layout.item_phonecode);
      sKeys.put("layout/item_profile_header_button_0", R.layout.item_profile_header_button);
      sKeys.put("layout/item_proxy_0", R.layout.item_proxy);
      sKeys.put("layout/item_subtitle_checkbox_0", R.layout.item_subtitle_checkbox);
      sKeys.put("layout/item_subtitle_radiobutton_0", R.layout.item_subtitle_radiobutton);
      sKeys.put("layout/item_suspension_success_0", R.layout.item_suspension_success);
      sKeys.put("layout/item_title_subtitle_0", R.layout.item_title_subtitle);
      sKeys.put("layout/item_transport_type_0", R.layout.item_transport_type);
      sKeys.put("layout/item_tutorial_0", R.layout.item_tutorial);
      sKeys.put("layout/layout_application_info_0", R.layout.layout_application_info);
      sKeys.put("layout/layout_enter_code_0", R.layout.layout_enter_code);
      sKeys.put("layout/layout_order_info_0", R.layout.layout_order_info);
      sKeys.put("layout/layout_profile_header_0", R.layout.layout_profile_header);
      sKeys.put("layout/layout_server_load_error_0", R.layout.layout_server_load_error);
      sKeys.put("layout/layout_success_0", R.layout.layout_success);
      sKeys.put("layout/loading_view_0", R.layout.loading_view);
      sKeys.put("layout/page_login_0", R.layout.page_login);
      sKeys.put("layout/page_shipment_list_0", R.layout.page_shipment_list);
      sKeys.put("layout/part_calculator_progress_0", R.layout.part_calculator_progress);
      sKeys.put("layout/part_extended_personal_area_progress_0", R.layout.part_extended_personal_area_progress);
      sKeys.put("layout/poll_comment_view_0", R.layout.poll_comment_view);
      sKeys.put("layout/poll_question_fragment_0", R.layout.poll_question_fragment);
      sKeys.put("layout/poll_radio_view_0", R.layout.poll_radio_view);
      sKeys.put("layout/poll_scale_view_0", R.layout.poll_scale_view);
      sKeys.put("layout/poll_success_fragment_0", R.layout.poll_success_fragment);
      sKeys.put("layout/progresswheel_0", R.layout.progresswheel);
      sKeys.put("layout/step_2_main_0", R.layout.step_2_main);
      sKeys.put("layout/view_choose_button_0", R.layout.view_choose_button);
      sKeys.put("layout/view_direction_complete_0", R.layout.view_direction_complete);
      sKeys.put("layout/view_direction_date_0", R.layout.view_direction_date);
      sKeys.put("layout/view_direction_destination_0", R.layout.view_direction_destination);
      sKeys.put("layout/view_dots_between_text_0", R.layout.view_dots_between_text);
      sKeys.put("layout/view_extended_personal_area_top_0", R.layout.view_extended_personal_area_top);
      sKeys.put("layout/view_google_card_toggle_button_0", R.layout.view_google_card_toggle_button);
      sKeys.put("layout/view_online_payment_service_0", R.layout.view_online_payment_service);
      sKeys.put("layout/view_package_service_0", R.layout.view_package_service);
      sKeys.put("layout/view_payment_method_0", R.layout.view_payment_method);
      sKeys.put("layout/view_payment_service_0", R.layout.view_payment_service);
      // Tag of view_phone_input, one of the two layouts that are also bindable through the View[]
      // overload.
      sKeys.put("layout/view_phone_input_0", R.layout.view_phone_input);
      sKeys.put("layout/view_price_calculator_top_0", R.layout.view_price_calculator_top);
      sKeys.put("layout/view_privileges_kilometrs_0", R.layout.view_privileges_kilometrs);
      sKeys.put("layout/view_progress_actionbar_0", R.layout.view_progress_actionbar);
      // Tag of view_purchase_sum, the other layout with a View[] binding constructor.
      sKeys.put("layout/view_purchase_sum_0", R.layout.view_purchase_sum);
      sKeys.put("layout/vote_dialog_thankyou_0", R.layout.vote_dialog_thankyou);
      sKeys.put("layout/vote_dialog_thankyou_for_rewiew_0", R.layout.vote_dialog_thankyou_for_rewiew);
      // The 211th and last entry, matching the capacity given to the HashMap.
      sKeys.put("layout/vote_dialog_with_stars_0", R.layout.vote_dialog_with_stars);
    }

    /**
     * The private constructor means InnerLayoutIdLookup is never instantiated and serves only as a
     * holder for the static table.
     */
    private InnerLayoutIdLookup() {}
  }
}
