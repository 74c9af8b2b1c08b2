/*
 * Client actions that can be taken on a cargo, each pairing an alias used for lookup with a
 * Russian display title. getByAlias turns an incoming alias string into a constant by exact,
 * case-sensitive match, and returns UNKNOWN when nothing matches, so callers never get null.
 * Several actions form stage families: the request itself, then calculation in progress,
 * calculation completed, in progress and completed, as with recipient, department and delivery
 * address changes.
 */
package ru.qualalio.android.enumType

/**
 * Возможные клиентские действия на груз
 */
enum class ClientCargoActionType(val alias:String, val title: String) {
    ONLINE_REGISTRATION("OnlineRegistration", "Требует оформления"),
    REVIEW_FORWARDING_AGENT_INSTRUCTIONS(
        "ReviewForwardingAgentInstructions",
        "Требуется подписание"
    ),
    WAITING_CARGO_CALCULATION("WaitingCargoCalculation", "Происходит расчет"),
    WAITING_ONLINE_REGISTRATION("WaitingOnlineRegistration", "Проводится оформление"),
    CHANGE_DEPARTMENT_INSIDE_BRANCH(
        "ChangeDepartmentInsideBranch",
        "Смена отделения выдачи без смены филиала"
    ),
    CHANGE_DEPARTMENT_WITH_BRANCH(
        "ChangeDepartmentWithBranch",
        "Смена отделения выдачи со сменой филиала"
    ),
    CHANGE_RECIPIENT("ChangeRecipient", "Смена грузополучателя"),
    /**
     * Recipient change stages follow the request: calculation running, calculation done,
     * processing, processed.
     */
    CHANGE_RECIPIENT_CALCULATION_IN_PROGRESS(
        "ChangeRecipientCalculationInProgress",
        "расчет стоимости смены грузополучателя"
    ),
    CHANGE_RECIPIENT_CALCULATION_COMPLETED(
        "ChangeRecipientCalculationCompleted",
        "расчет стоимости смены грузополучателя окончен"
    ),
    CHANGE_RECIPIENT_IN_PROGRESS(
        "ChangeRecipientInProgress",
        "Смена грузополучателя обрабатывается"
    ),
    CHANGE_RECIPIENT_COMPLETED(
        "ChangeRecipientCompleted",
        "Смена грузополучателя обработана"
    ),
    /**
     * This title matches the one on CARGO_SUSPEND, so titles cannot tell these two apart; only the
     * alias can.
     */
    CHANGE_TRANSPORTATION_FOR_DELAY(
        "ChangeTransportationForDelay",
        "Приостановка груза"
    ),
    REQUEST_DELIVERY_WITH_BRANCH_CHANGE(
        "RequestDeliveryWithBranchChange",
        "Заказ доставки со сменой филиала"
    ),
    CHANGE_DELIVERY_ADDRESS_INSIDE_BRANCH(
        "ChangeDeliveryAddressInsideBranch",
        "Смена адреса доставки внутри филиала"
    ),
    CHANGE_DELIVERY_ADDRESS_BETWEEN_BRANCH(
        "ChangeDeliveryAddressBetweenBranch",
        "Смена адреса доставки со сменой филиала"
    ),
    CHANGE_DELIVERY_FOR_CANCEL("ChangeDeliveryForCancel", "Отмена доставки"),
    CHANGE_DECLARED_AMOUNT(
        "ChangeDeclaredAmount",
        "Изменить объявленную стоимость груза"
    ),
    REQUEST_DELIVERY_INSIDE_BRANCH(
        "RequestDeliveryInsideBranch",
        "Заказ доставки без смены филиала"
    ),
    REQUEST_DELIVERY_IN_PROGRESS(
        "RequestDeliveryInProgress",
        "Заказ доставки обрабатывается"
    ),
    REQUEST_INSURANCE(
        "RequestInsurance",
        "Застраховать груз"
    ),
    /**
     * Department change stages, ordered from calculation to completed processing.
     */
    CHANGE_DEPARTMENT_CALCULATION_IN_PROGRESS(
        "ChangeDepartmentCalculationInProgress",
        "Заявка на перенаправку рассчитывается"
    ),
    CHANGE_DEPARTMENT_CALCULATION_COMPLETED(
        "ChangeDepartmentCalculationCompleted",
        "Заявка на перенаправку рассчитана"
    ),
    CHANGE_DEPARTMENT_IN_PROGRESS(
        "ChangeDepartmentInProgress",
        "Заявка на перенаправку обрабатывается"
    ),
    CHANGE_DEPARTMENT_COMPLETED(
        "ChangeDepartmentCompleted",
        "Заявка на перенаправку обработана"
    ),
    /**
     * Delivery address change stages, in the same four-step order as the department ones.
     */
    CHANGE_DELIVERY_ADDRESS_CALCULATION_IN_PROGRESS(
        "ChangeDeliveryAddressCalculationInProgress",
        "Заявка на смену адреса доставки рассчитывается"
    ),
    CHANGE_DELIVERY_ADDRESS_CALCULATION_COMPLETED(
        "ChangeDeliveryAddressCalculationCompleted",
        "Заявка на смену адреса доставки рассчитана"
    ),
    CHANGE_DELIVERY_ADDRESS_IN_PROGRESS(
        "ChangeDeliveryAddressInProgress",
        "Заявка на смену адреса доставки обрабатывается"
    ),
    CHANGE_DELIVERY_ADDRESS_COMPLETED(
        "ChangeDeliveryAddressCompleted",
        "Заявка на смену адреса доставки обработана"
    ),
    /**
     * Shares its title with CHANGE_TRANSPORTATION_FOR_DELAY but has its own alias, so getByAlias
     * still returns the right constant.
     */
    CARGO_SUSPEND(
        "CargoSuspend",
        "Приостановка груза"
    ),
    CANCEL_CARGO_SUSPEND("CancelCargoSuspend", "Аннулирование приостановки груза"),
    CARGO_SUSPEND_IN_PROGRESS(
        "CargoSuspendInProgress",
        "Заявка на приостановку обрабатывается"
    ),
    CANCEL_CARGO_SUSPEND_IN_PROGRESS(
        "CancelCargoSuspendInProgress",
        "Заявка на аннулирование приостановки груза рассчтывается"
    ),
    /**
     * ERROR is an ordinary match for the alias "Error" and is distinct from the UNKNOWN fallback.
     */
    ERROR("Error", "Ошибка"),
    /**
     * Returned both for the alias "Unknown" and for any alias that matches no constant.
     */
    UNKNOWN("Unknown", "Неизвестный тип клиентского действия");

    /**
     * For example, getByAlias("cargoSuspend") returns UNKNOWN, not CARGO_SUSPEND, because the
     * comparison is case-sensitive.
     */
    companion object {
        /**
         * Lets Java callers write ClientCargoActionType.getByAlias without going through
         * Companion.
         */
        @JvmStatic
        fun getByAlias(alias: String) =
            entries.find { it.alias == alias } ?: UNKNOWN
    }
}
