/*
 * Runs a command, possibly suspending, and returns the ACTION its result maps to.
 */
package ru.evtatia.sdk.auth.api.account.select.commands

import mvi.Command

internal interface CommandExecutor<ACTION, COMMAND : Command<*, ACTION>> {
    suspend fun execute(command: COMMAND): ACTION
}
