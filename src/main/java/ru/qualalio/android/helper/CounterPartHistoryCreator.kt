/*
 * Builds the counterpart record sent as a CounterPartHistoryRequest from the contact data held in
 * a PriceCalculatorData. There are three builders: one fills the individual-entrepreneur part, one
 * the legal part and one the person part. Each builder picks a group of fields by the
 * CounterAgentActivity.ChooseType role: sender, receiver or author each have their own fields, and
 * payer, third person and filler share the thirdPayer fields. The legal and person builders first
 * look up a reference entry that matches what the user entered, a legal form or a document type,
 * and return null when none matches. The person builder also turns the stored document date into a
 * date-only string through the shared DATE_FORMAT. CounterPartTypes supplies the counterpart type
 * that each request carries.
 */
package ru.qualalio.android.helper

import java.text.SimpleDateFormat
import java.util.Locale

import ru.qualalio.android.activity.CounterAgentActivity
import ru.qualalio.android.data.models.PriceCalculatorData
import ru.qualalio.android.enumType.CounterpartRoleType
import ru.qualalio.android.network.model2.request.ContactPersonIndividualEnterpreneur
import ru.qualalio.android.network.model2.request.ContactPersonLegal
import ru.qualalio.android.network.model2.request.CounterPartHistoryRequest
import ru.qualalio.android.network.model2.request.CounterPartTypeRequest
import ru.qualalio.android.network.model2.request.DocumentRequest
import ru.qualalio.android.network.model2.request.DocumentTypeRequest
import ru.qualalio.android.network.model2.request.IndividualEnterpreneurRequest
import ru.qualalio.android.network.model2.request.LegalFormType
import ru.qualalio.android.network.model2.request.LegalRequest
import ru.qualalio.android.network.model2.request.PersonRequest
import ru.qualalio.android.network.model2.response.LegalFormTypes

/**
 * Callers use the builders directly through the object, with no setup call needed first; the only
 * field the builders share is the private date formatter below.
 */
object CounterPartHistoryCreator {

    /**
     * A date-only pattern, so any time of day in the timestamp is dropped: a timestamp of 0
     * formats as 1970-01-01 when the formatter's time zone is UTC.
     */
    private const val DATE_PATTERN = "yyyy-MM-dd"
    /**
     * Built once for the whole object and reused by every call to getFormatedDateWithoutTime. It
     * formats in the default time zone it picked up when it was created, so the printed day
     * depends on the device's zone.
     */
    private val DATE_FORMAT = object : SimpleDateFormat(DATE_PATTERN, Locale("ru", "RU")) {
        init {
            // Leniency only governs parsing, and this formatter is only used to format here, so
            // the setting does not change the strings this file produces.
            isLenient = false
        }
    }

    /**
     * Builds an individual-entrepreneur counterpart for the given role and returns a non-null
     * request. SENDER maps to the CounterpartRoleType.SENDER id and RECEIVER to RECEIVER; AUTHOR,
     * PAYER, THIRD_PERSON and FILLER all map to OTHER. The branches differ only in which fields of
     * priceCalculationData they read and in that role id.
     */
    fun createCounterPartHistoryForIndividualEnterpreneur(
        priceCalculationData: PriceCalculatorData,
        chooseType: CounterAgentActivity.ChooseType
    ): CounterPartHistoryRequest {
        // Shared by all four branches below, since every request built here is of the
        // individual-entrepreneur kind.
        val counterPartType = CounterPartTypeRequest(CounterPartTypes.INDIVIDUALENTERPRENEUR)
        // The when is used as a statement, yet the function needs no return after it, because
        // every branch ends in return.
        when (chooseType) {
            CounterAgentActivity.ChooseType.SENDER -> {
                // split(" ") breaks on each single space without trimming, so leading, trailing or
                // doubled spaces give empty words that count toward the size checks below.
                val contactPerson =
                    priceCalculationData.senderEntityContactPerson.split(" ")
                // The name is read first name first: "Anna Petrova" gives firstName "Anna" and
                // lastName "Petrova".
                val contactPersonName = contactPerson[0]
                // A surname is kept only when there are exactly two words. "Anna Maria Petrova"
                // keeps just "Anna", with lastName null. "Anna  Petrova", with two spaces, splits
                // into three words and also loses the surname.
                val contactPersonSurname: String? =
                    if (contactPerson.size == 2) contactPerson[1] else null
                // Unlike the legal contact, this contact takes no additional phone number.
                val contactPersonRequest = ContactPersonIndividualEnterpreneur(
                    phoneNumber = priceCalculationData.senderEntityContactPhone,
                    firstName = contactPersonName,
                    lastName = contactPersonSurname,
                    email = priceCalculationData.senderEntityEmail
                )
                // The individual-entrepreneur request takes the organization name, the contact
                // person and the INN. It has no KPP and no legal form.
                val individualEnterpreneur = IndividualEnterpreneurRequest(
                    name = priceCalculationData.senderEntityOrganizationName,
                    contactPerson = contactPersonRequest,
                    inn = priceCalculationData.senderEntityInn
                )
                // Exactly one of individualEnterpreneur, legal or person is filled, and it must
                // agree with counterpartType.
                val counterPartHistoryRequest = CounterPartHistoryRequest(
                    counterpartTypeRoleId = CounterpartRoleType.SENDER.id,
                    counterpartType = counterPartType,
                    individualEnterpreneur = individualEnterpreneur,
                    legal = null,
                    person = null
                )
                return counterPartHistoryRequest
            }
            // Same construction as the SENDER branch, reading the receiverEntity fields and
            // tagging the request with the RECEIVER role id.
            CounterAgentActivity.ChooseType.RECEIVER -> {
                val contactPerson =
                    priceCalculationData.receiverEntityContactPerson.split(" ")
                // Same name order as the SENDER branch: the first word is the first name.
                val contactPersonName = contactPerson[0]
                val contactPersonSurname: String? =
                    if (contactPerson.size == 2) contactPerson[1] else null
                val contactPersonRequest = ContactPersonIndividualEnterpreneur(
                    phoneNumber = priceCalculationData.receiverEntityContactPhone,
                    firstName = contactPersonName,
                    lastName = contactPersonSurname,
                    email = priceCalculationData.receiverEntityEmail
                )
                val individualEnterpreneur = IndividualEnterpreneurRequest(
                    name = priceCalculationData.receiverEntityOrganizationName,
                    contactPerson = contactPersonRequest,
                    inn = priceCalculationData.receiverEntityInn
                )
                val counterPartHistoryRequest = CounterPartHistoryRequest(
                    counterpartTypeRoleId = CounterpartRoleType.RECEIVER.id,
                    counterpartType = counterPartType,
                    individualEnterpreneur = individualEnterpreneur,
                    legal = null,
                    person = null
                )
                return counterPartHistoryRequest
            }
            // The author is sent with the OTHER role id. Only SENDER and RECEIVER get their own
            // ids in any of the builders here.
            CounterAgentActivity.ChooseType.AUTHOR -> {
                val contactPerson =
                    priceCalculationData.authorEntityContactPerson.split(" ")
                val contactPersonName = contactPerson[0]
                val contactPersonSurname: String? =
                    if (contactPerson.size == 2) contactPerson[1] else null
                val contactPersonRequest = ContactPersonIndividualEnterpreneur(
                    phoneNumber = priceCalculationData.authorEntityContactPhone,
                    firstName = contactPersonName,
                    lastName = contactPersonSurname,
                    email = priceCalculationData.authorEntityEmail
                )
                val individualEnterpreneur = IndividualEnterpreneurRequest(
                    name = priceCalculationData.authorEntityOrganizationName,
                    contactPerson = contactPersonRequest,
                    inn = priceCalculationData.authorEntityInn
                )
                val counterPartHistoryRequest = CounterPartHistoryRequest(
                    counterpartTypeRoleId = CounterpartRoleType.OTHER.id,
                    counterpartType = counterPartType,
                    individualEnterpreneur = individualEnterpreneur,
                    legal = null,
                    person = null
                )
                return counterPartHistoryRequest
            }
            // Payer, third person and filler share one set of thirdPayerEntity fields. Whichever
            // of these roles is chosen, the request carries the same data and the same OTHER role
            // id.
            CounterAgentActivity.ChooseType.PAYER,
            CounterAgentActivity.ChooseType.THIRD_PERSON,
            CounterAgentActivity.ChooseType.FILLER -> {
                // The contact person, phone, email, organization name and INN all come from the
                // thirdPayerEntity fields.
                val contactPerson =
                    priceCalculationData.thirdPayerEntityContactPerson.split(" ")
                val contactPersonName = contactPerson[0]
                val contactPersonSurname: String? =
                    if (contactPerson.size == 2) contactPerson[1] else null
                val contactPersonRequest = ContactPersonIndividualEnterpreneur(
                    phoneNumber = priceCalculationData.thirdPayerEntityContactPhone,
                    firstName = contactPersonName,
                    lastName = contactPersonSurname,
                    email = priceCalculationData.thirdPayerEntityEmail
                )
                val individualEnterpreneur = IndividualEnterpreneurRequest(
                    name = priceCalculationData.thirdPayerEntityOrganizationName,
                    contactPerson = contactPersonRequest,
                    inn = priceCalculationData.thirdPayerEntityInn
                )
                val counterPartHistoryRequest = CounterPartHistoryRequest(
                    counterpartTypeRoleId = CounterpartRoleType.OTHER.id,
                    counterpartType = counterPartType,
                    individualEnterpreneur = individualEnterpreneur,
                    legal = null,
                    person = null
                )
                return counterPartHistoryRequest
            }
        }
    }

    /**
     * Builds a legal-entity counterpart, or returns null when legalFormTypesList is null, is empty
     * or has no entry whose shortName equals the chosen role's OPF field. The comparison is
     * case-sensitive, because ignoreCase is false, so two values that differ only in letter case
     * do not match.
     */
    fun createCounterPartHistoryForLegal(
        priceCalculationData: PriceCalculatorData,
        chooseType: CounterAgentActivity.ChooseType
    ): CounterPartHistoryRequest? {
        // Created before the loop even when no legal form ends up matching; it is only used once
        // an entry matches.
        val counterPartType = CounterPartTypeRequest(CounterPartTypes.LEGAL)
        // forEach takes an inline lambda, so each return inside it leaves
        // createCounterPartHistoryForLegal itself with the first matching legal form, and later
        // entries are never looked at. When an entry does not match, its if does nothing and the
        // loop moves to the next entry.
        priceCalculationData.legalFormTypesList?.forEach { legalFormType: LegalFormTypes ->
            when (chooseType) {
                CounterAgentActivity.ChooseType.SENDER -> {
                    // Example: if the list holds entries with short names A and B and
                    // senderEntityOrganizationOPF is B, the first iteration skips and the second
                    // builds and returns the request.
                    if (legalFormType.shortName.equals(priceCalculationData.senderEntityOrganizationOPF, false)) {
                        val contactPerson =
                            priceCalculationData.senderEntityContactPerson.split(" ")
                        // In this SENDER branch the first word is the first name, as in the
                        // individual-entrepreneur builder: "Anna Petrova" gives firstName "Anna"
                        // and lastName "Petrova". A surname is kept only with exactly two words.
                        val contactPersonName = contactPerson[0]
                        val contactPersonSurname: String? =
                            if (contactPerson.size == 2) contactPerson[1] else null
                        // The legal contact also carries the additional phone number, taken from
                        // the same role's fields.
                        val contactPersonRequest = ContactPersonLegal(
                            phoneNumber = priceCalculationData.senderEntityContactPhone,
                            additionalPhoneNumber = priceCalculationData.senderEntityContactPhoneAdditional,
                            firstName = contactPersonName,
                            lastName = contactPersonSurname,
                            email = priceCalculationData.senderEntityEmail
                        )
                        // Copies guid, name and shortName from the matched reference entry;
                        // isActive is fixed at 1.
                        val legalFormTypeRequest =  LegalFormType(
                            guid = legalFormType.guid,
                            name = legalFormType.name,
                            shortName = legalFormType.shortName,
                            isActive = 1
                        )
                        // The legal request adds the matched legal form and the KPP to the name,
                        // contact and INN.
                        val legal = LegalRequest(
                            name = priceCalculationData.senderEntityOrganizationName,
                            legalFormType = legalFormTypeRequest,
                            contactPerson = contactPersonRequest,
                            inn = priceCalculationData.senderEntityInn,
                            kpp = priceCalculationData.senderEntityKPP
                        )

                        val counterPartHistoryRequest = CounterPartHistoryRequest(
                            counterpartTypeRoleId = CounterpartRoleType.SENDER.id,
                            counterpartType = counterPartType,
                            individualEnterpreneur = null,
                            legal = legal,
                            person = null
                        )
                        return counterPartHistoryRequest
                    }
                }
                CounterAgentActivity.ChooseType.RECEIVER -> {
                    // Same steps as the SENDER branch, matched against
                    // receiverEntityOrganizationOPF and filled from the receiverEntity fields.
                    if (legalFormType.shortName.equals(priceCalculationData.receiverEntityOrganizationOPF, false)) {
                        val contactPerson =
                            priceCalculationData.receiverEntityContactPerson.split(" ")
                        // Here the words are read surname first: "Petrova Anna" gives firstName
                        // "Anna" and lastName "Petrova". With a single word it becomes the first
                        // name and lastName is null. With three or more words only the first word
                        // is kept, as the first name.
                        val contactPersonName = if (contactPerson.size == 2) contactPerson[1] else contactPerson[0]
                        val contactPersonSurname: String? =
                            if (contactPerson.size == 2) contactPerson[0] else null
                        val contactPersonRequest = ContactPersonLegal(
                            phoneNumber = priceCalculationData.receiverEntityContactPhone,
                            additionalPhoneNumber = priceCalculationData.receiverEntityContactPhoneAdditional,
                            firstName = contactPersonName,
                            lastName = contactPersonSurname,
                            email = priceCalculationData.receiverEntityEmail
                        )
                        val legalFormTypeRequest = LegalFormType(
                            guid = legalFormType.guid,
                            name = legalFormType.name,
                            shortName = legalFormType.shortName,
                            isActive = 1
                        )
                        val legal = LegalRequest(
                            name = priceCalculationData.receiverEntityOrganizationName,
                            legalFormType = legalFormTypeRequest,
                            contactPerson = contactPersonRequest,
                            inn = priceCalculationData.receiverEntityInn,
                            kpp = priceCalculationData.receiverEntityKPP
                        )
                        // RECEIVER role id, as in the other two builders.
                        val counterPartHistoryRequest = CounterPartHistoryRequest(
                            counterpartTypeRoleId = CounterpartRoleType.RECEIVER.id,
                            counterpartType = counterPartType,
                            individualEnterpreneur = null,
                            legal = legal,
                            person = null
                        )
                        return counterPartHistoryRequest
                    }
                }
                CounterAgentActivity.ChooseType.AUTHOR -> {
                    // Matched against authorEntityOrganizationOPF; the request is tagged with the
                    // OTHER role id below.
                    if (legalFormType.shortName.equals(priceCalculationData.authorEntityOrganizationOPF, false)) {
                        val contactPerson =
                            priceCalculationData.authorEntityContactPerson.split(" ")
                        // Surname-first reading, as in the RECEIVER branch.
                        val contactPersonName = if (contactPerson.size == 2) contactPerson[1] else contactPerson[0]
                        val contactPersonSurname: String? =
                            if (contactPerson.size == 2) contactPerson[0] else null
                        val contactPersonRequest = ContactPersonLegal(
                            phoneNumber = priceCalculationData.authorEntityContactPhone,
                            additionalPhoneNumber = priceCalculationData.authorEntityContactPhoneAdditional,
                            firstName = contactPersonName,
                            lastName = contactPersonSurname,
                            email = priceCalculationData.authorEntityEmail
                        )
                        val legalFormTypeRequest = LegalFormType(
                            guid = legalFormType.guid,
                            name = legalFormType.name,
                            shortName = legalFormType.shortName,
                            isActive = 1
                        )
                        val legal = LegalRequest(
                            name = priceCalculationData.authorEntityOrganizationName,
                            legalFormType = legalFormTypeRequest,
                            contactPerson = contactPersonRequest,
                            inn = priceCalculationData.authorEntityInn,
                            kpp = priceCalculationData.authorEntityKpp
                        )
                        val counterPartHistoryRequest = CounterPartHistoryRequest(
                            counterpartTypeRoleId = CounterpartRoleType.OTHER.id,
                            counterpartType = counterPartType,
                            individualEnterpreneur = null,
                            legal = legal,
                            person = null
                        )
                        return counterPartHistoryRequest
                    }
                }
                // Payer, third person and filler share this branch and its data, so they produce
                // identical requests.
                CounterAgentActivity.ChooseType.PAYER,
                CounterAgentActivity.ChooseType.THIRD_PERSON,
                CounterAgentActivity.ChooseType.FILLER -> {
                    // The match uses thirdEntityOrganizationOPF, while the contact and
                    // organization values come from the thirdPayerEntity fields.
                    if (legalFormType.shortName.equals(priceCalculationData.thirdEntityOrganizationOPF, false)) {
                        val contactPerson =
                            priceCalculationData.thirdPayerEntityContactPerson.split(" ")
                        // Surname-first reading, as in the RECEIVER and AUTHOR branches.
                        val contactPersonName = if (contactPerson.size == 2) contactPerson[1] else contactPerson[0]
                        val contactPersonSurname: String? =
                            if (contactPerson.size == 2) contactPerson[0] else null
                        val contactPersonRequest = ContactPersonLegal(
                            phoneNumber = priceCalculationData.thirdPayerEntityContactPhone,
                            additionalPhoneNumber = priceCalculationData.thirdPayerEntityContactPhoneAdditional,
                            firstName = contactPersonName,
                            lastName = contactPersonSurname,
                            email = priceCalculationData.thirdPayerEntityEmail
                        )
                        val legalFormTypeRequest = LegalFormType(
                            guid = legalFormType.guid,
                            name = legalFormType.name,
                            shortName = legalFormType.shortName,
                            isActive = 1
                        )
                        val legal = LegalRequest(
                            name = priceCalculationData.thirdPayerEntityOrganizationName,
                            legalFormType = legalFormTypeRequest,
                            contactPerson = contactPersonRequest,
                            inn = priceCalculationData.thirdPayerEntityInn,
                            kpp = priceCalculationData.thirdPayerEntityKpp
                        )
                        val counterPartHistoryRequest = CounterPartHistoryRequest(
                            counterpartTypeRoleId = CounterpartRoleType.OTHER.id,
                            counterpartType = counterPartType,
                            individualEnterpreneur = null,
                            legal = legal,
                            person = null
                        )
                        return counterPartHistoryRequest
                    }
                }
            }
        }
        // Reached when legalFormTypesList is null, because the ?. call then skips the loop, or
        // when no entry's shortName matched. Callers get null, not a partial request.
        return null
    }

    /**
     * Builds a private-person counterpart. It checks each DocumentValidationHelper.DocumentTypes
     * entry in declaration order and returns on the first one whose type equals the role's
     * document type field with ==. It returns null when no entry matches. Unlike the other two
     * builders, it creates the counterpart type inside each branch, so nothing is built for
     * unmatched entries.
     */
    fun createCounterPartHistoryForPerson(
        priceCalculationData: PriceCalculatorData,
        chooseType: CounterAgentActivity.ChooseType
    ): CounterPartHistoryRequest? {
        // As in the legal builder, the return inside this inline forEach leaves the whole function
        // on the first match.
        DocumentValidationHelper.DocumentTypes.values().forEach { documentType ->
            when (chooseType) {
                CounterAgentActivity.ChooseType.SENDER -> {
                    // documentType.type is used twice: as the comparison key here and as the name
                    // sent in DocumentTypeRequest below.
                    if (documentType.type == priceCalculationData.senderIndividualDocumentType) {
                        // Every role sends the type as active. Only
                        // the guid and the type name vary with the chosen document type.
                        val document = DocumentTypeRequest(
                            id = documentType.guid,
                            name = documentType.type,
                            isActive = 1,
                        )
                        // Only the issue date is sent. issuedBy, expiredDate and files are always
                        // null, and the record is marked active.
                        val documentRequest = DocumentRequest(
                            documentType = document,
                            series = priceCalculationData.senderIndividualDocumentSeries,
                            number = priceCalculationData.senderIndividualDocumentNumber,
                            issuedBy = null,
                            issuedDate = getFormatedDateWithoutTime(priceCalculationData.senderIndividualDocumentDate),
                            expiredDate = null,
                            isActive = 1,
                            files = null
                        )
                        // The person's full name is read as "surname name [patronymic]". "Ivanov
                        // Ivan Ivanovich" gives surname "Ivanov", name "Ivan" and patronymic
                        // "Ivanovich". A single word is taken as the name, with an empty
                        // surname. With four or more words the
                        // patronymic is null and the extra words are dropped.
                        val fullName = priceCalculationData.senderIndividualName.split(" ")
                        // Example: "Petrova Anna" gives lastName "Petrova", firstName "Anna" and
                        // middleName null. lastName is never null here, while middleName is null
                        // unless there are exactly three words.
                        val personRequest = PersonRequest(
                            phoneNumber = priceCalculationData.senderIndividualPhone,
                            firstName = if (fullName.size >= 2) fullName[1] else fullName[0],
                            lastName = if (fullName.size >= 2) fullName[0] else "",
                            middleName = if (fullName.size == 3) fullName[2] else null,
                            email = priceCalculationData.senderIndividualEmail,
                            document = documentRequest
                        )
                        // The counterpart type is the same for all four person branches; only the
                        // role id below differs.
                        val counterPartType = CounterPartTypeRequest(CounterPartTypes.PERSON)
                        val counterPartHistoryRequest = CounterPartHistoryRequest(
                            counterpartTypeRoleId = CounterpartRoleType.SENDER.id,
                            counterpartType = counterPartType,
                            individualEnterpreneur = null,
                            legal = null,
                            person = personRequest
                        )
                        return counterPartHistoryRequest
                    }
                }
                CounterAgentActivity.ChooseType.RECEIVER -> {
                    // Same steps as the SENDER branch, with the receiverIndividual fields and the
                    // RECEIVER role id. The document date goes through the same formatter.
                    if (documentType.type == priceCalculationData.receiverIndividualDocumentType) {
                        val document = DocumentTypeRequest(
                            id = documentType.guid,
                            name = documentType.type,
                            isActive = 1,
                        )
                        val documentRequest = DocumentRequest(
                            documentType = document,
                            series = priceCalculationData.receiverIndividualDocumentSeries,
                            number = priceCalculationData.receiverIndividualDocumentNumber,
                            issuedBy = null,
                            issuedDate = getFormatedDateWithoutTime(priceCalculationData.receiverIndividualDocumentDate),
                            expiredDate = null,
                            isActive = 1,
                            files = null
                        )
                        // Name parsing is the same in all four person branches: surname first,
                        // then the name, then an optional patronymic.
                        val fullName = priceCalculationData.receiverIndividualName.split(" ")
                        val personRequest = PersonRequest(
                            phoneNumber = priceCalculationData.receiverIndividualPhone,
                            firstName = if (fullName.size >= 2) fullName[1] else fullName[0],
                            lastName = if (fullName.size >= 2) fullName[0] else "",
                            middleName = if (fullName.size == 3) fullName[2] else null,
                            email = priceCalculationData.receiverIndividualEmail,
                            document = documentRequest
                        )
                        val counterPartType = CounterPartTypeRequest(CounterPartTypes.PERSON)
                        val counterPartHistoryRequest = CounterPartHistoryRequest(
                            counterpartTypeRoleId = CounterpartRoleType.RECEIVER.id,
                            counterpartType = counterPartType,
                            individualEnterpreneur = null,
                            legal = null,
                            person = personRequest
                        )
                        return counterPartHistoryRequest
                    }
                }
                CounterAgentActivity.ChooseType.AUTHOR -> {
                    // Author data is read from the authorIndividual fields and tagged with the
                    // OTHER role id.
                    if (documentType.type == priceCalculationData.authorIndividualDocumentType) {
                        val document = DocumentTypeRequest(
                            id = documentType.guid,
                            name = documentType.type,
                            isActive = 1,
                        )
                        val documentRequest = DocumentRequest(
                            documentType = document,
                            series = priceCalculationData.authorIndividualDocumentSeries,
                            number = priceCalculationData.authorIndividualDocumentNumber,
                            issuedBy = null,
                            issuedDate = getFormatedDateWithoutTime(priceCalculationData.authorIndividualDocumentDate),
                            expiredDate = null,
                            isActive = 1,
                            files = null
                        )
                        val fullName = priceCalculationData.authorIndividualName.split(" ")
                        val personRequest = PersonRequest(
                            phoneNumber = priceCalculationData.authorIndividualPhone,
                            firstName = if (fullName.size >= 2) fullName[1] else fullName[0],
                            lastName = if (fullName.size >= 2) fullName[0] else "",
                            middleName = if (fullName.size == 3) fullName[2] else null,
                            email = priceCalculationData.authorIndividualEmail,
                            document = documentRequest
                        )
                        val counterPartType = CounterPartTypeRequest(CounterPartTypes.PERSON)
                        val counterPartHistoryRequest = CounterPartHistoryRequest(
                            counterpartTypeRoleId = CounterpartRoleType.OTHER.id,
                            counterpartType = counterPartType,
                            individualEnterpreneur = null,
                            legal = null,
                            person = personRequest
                        )
                        return counterPartHistoryRequest
                    }
                }
                // Payer, third person and filler share the thirdPayerIndividual fields and the
                // OTHER role id, so they produce identical requests.
                CounterAgentActivity.ChooseType.PAYER,
                CounterAgentActivity.ChooseType.THIRD_PERSON,
                CounterAgentActivity.ChooseType.FILLER -> {
                    // The document type, series, number, date, name, phone and email all come from
                    // the thirdPayerIndividual fields.
                    if (documentType.type == priceCalculationData.thirdPayerIndividualDocumentType) {
                        val document = DocumentTypeRequest(
                            id = documentType.guid,
                            name = documentType.type,
                            isActive = 1,
                        )
                        val documentRequest = DocumentRequest(
                            documentType = document,
                            series = priceCalculationData.thirdPayerIndividualDocumentSeries,
                            number = priceCalculationData.thirdPayerIndividualDocumentNumber,
                            issuedBy = null,
                            issuedDate = getFormatedDateWithoutTime(priceCalculationData.thirdPayerIndividualDocumentDate),
                            expiredDate = null,
                            isActive = 1,
                            files = null
                        )
                        val fullName = priceCalculationData.thirdPayerIndividualName.split(" ")
                        val personRequest = PersonRequest(
                            phoneNumber = priceCalculationData.thirdPayerIndividualPhone,
                            firstName = if (fullName.size >= 2) fullName[1] else fullName[0],
                            lastName = if (fullName.size >= 2) fullName[0] else "",
                            middleName = if (fullName.size == 3) fullName[2] else null,
                            email = priceCalculationData.thirdPayerIndividualEmail,
                            document = documentRequest
                        )
                        val counterPartType = CounterPartTypeRequest(CounterPartTypes.PERSON)
                        val counterPartHistoryRequest = CounterPartHistoryRequest(
                            counterpartTypeRoleId = CounterpartRoleType.OTHER.id,
                            counterpartType = counterPartType,
                            individualEnterpreneur = null,
                            legal = null,
                            person = personRequest
                        )
                        return counterPartHistoryRequest
                    }
                }
            }
        }
        // Reached when no DocumentTypes entry's type equals the role's document type field.
        // Callers get null, not a partial request.
        return null
    }


    /**
     * Formats a timestamp in milliseconds since the epoch as yyyy-MM-dd. DateFormat.format(Object)
     * accepts a Number, so the Long is boxed and passed straight through. Example: 86400000 gives
     * 1970-01-02 in a UTC zone. The time of day is discarded, so two timestamps on the same local
     * day give the same string.
     */
    fun getFormatedDateWithoutTime(timestamp: Long): String? {
        // Uses the one shared DATE_FORMAT, so the zone and pattern are the same for every call.
        return DATE_FORMAT.format(timestamp)
    }

    /**
     * The counterpart kinds that the builders wrap in CounterPartTypeRequest. Each entry holds a
     * fixed guid, a display name, an active flag set to 1, and a key that repeats the entry's own
     * name.
     */
    enum class CounterPartTypes(
        val guid: String,
        val counterPartTypeName: String,
        val isActive: Int,
        val key: String
    ) {
        /**
         * The guid and display name of an entry are sent in every request of that kind, so editing
         * them changes all such requests.
         */
        PERSON("d2cff47a-bafa-4720-a13e-b9b8fc82a286", "Физическое лицо", 1, "PERSON"),
        LEGAL("eef13a4c-c4de-4f59-b391-7a6dc08ea0f6", "Юридическое лицо", 1, "LEGAL"),
        INDIVIDUALENTERPRENEUR(
            "1828cf32-8f4b-46dc-a611-cd5ff4e2c0f4",
            "Индивидуальный предприниматель",
            1,
            "INDIVIDUALENTERPRENEUR"
        )
    }
}
