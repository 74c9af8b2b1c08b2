package ru.qualalio.android.network.jsonrpc

import ru.qualalio.android.App
import ru.qualalio.android.R
import ru.qualalio.android.helper.exceptions.CustomAppException

/**
 * исключение, содержащее ошибку бэка [rpcError]
 */
class JsonRPCErrorException(val rpcError: JsonRPCError) : CustomAppException(App.getContext().getString(R.string.error_server), Throwable(rpcError.toString()))
