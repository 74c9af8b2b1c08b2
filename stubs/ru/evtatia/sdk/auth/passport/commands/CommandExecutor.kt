// Stand-in for the sign-in SDK's executor of account binding commands (the SDK is not rebuilt).
// The account selection's CommandExecutor cannot serve here: it runs only mvi commands, and these
// are commands of the other command type.
package ru.evtatia.sdk.auth.passport.commands

internal interface CommandExecutor<ACTION, COMMAND> {
    suspend fun execute(command: COMMAND): ACTION
}
