/*
 * A fixed list of three Country values; RU and KZ share identical last two arguments.
 */
package ru.qualalio.android.helper

import ru.qualalio.android.network.model2.response.Country

val mockCountries = listOf(
    Country("a","Россия","RU",true,"7", "+7(###)###-##-##" ),
    Country("b", "Беларусь","BY",true,"375", "+375(##)###-##-##" ),
    Country("c","Казахстан","KZ",true,"7", "+7(###)###-##-##" )
)
