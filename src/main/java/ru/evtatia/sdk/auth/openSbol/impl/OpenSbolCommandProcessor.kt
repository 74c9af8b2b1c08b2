/*
 * Rejects every command it is given by throwing IllegalStateException naming that command.
 */
package ru.evtatia.sdk.auth.openSbol.impl

import command.Command
import ru.evtatia.sdk.auth.openSbol.OpenSbol

class OpenSbolCommandProcessor : OpenSbol.CommandProcessor {

    override suspend fun invoke(command: Command<*, OpenSbol.Action>): OpenSbol.Action =
        error("can't execute command $command")
}
