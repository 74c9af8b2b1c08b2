package ru.evtatia.sdk.signInApi

import ru.evtatia.sdk.signInApi.model.SigninQrCheckResponse

/**
 * Интерфейс для работы с запросами на вход.
 */
interface SignInApi {

    /**
     * Получение информации по запросу.
     *
     * @param signinQrProcessId идентификатор запроса.
     *
     * Возможные исключения:
     * @throws PermissionErrorException нет разрешения на эту операцию.
     * @throws InvalidTokenException невалидный токен.
     * @throws TechnicalErrorException techError.
     */
    suspend fun check(signinQrProcessId: String): SigninQrCheckResponse

    /**
     * Принятие запроса.
     *
     * @param signinQrProcessId идентификатор запроса.
     *
     * Возможные исключения:
     * @throws PermissionErrorException нет разрешения на эту операцию.
     * @throws InvalidTokenException невалидный токен.
     * @throws RuleViolationException нарушено правило.
     * @throws ProcessingRequestException запрос еще обрабатывается.
     * @throws TechnicalErrorException techError.
     */
    suspend fun accept(signinQrProcessId: String)

    /**
     * Отклонение запроса.
     *
     * @param signinQrProcessId идентификатор запроса.
     *
     * Возможные исключения:
     * @throws PermissionErrorException нет разрешения на эту операцию.
     * @throws InvalidTokenException невалидный токен.
     * @throws RuleViolationException нарушено правило.
     * @throws ProcessingRequestException запрос еще обрабатывается.
     * @throws TechnicalErrorException techError.
     */
    suspend fun decline(signinQrProcessId: String)
}
