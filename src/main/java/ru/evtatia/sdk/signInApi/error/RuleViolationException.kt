/*
 * ApiException subtype that carries the violated rule as a property.
 */
package ru.evtatia.sdk.signInApi.error

class RuleViolationException(val rule: ViolatedRule) : ApiException()
