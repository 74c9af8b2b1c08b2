/*
 * Holds a phone prefix with its aliases and input mask, built either directly or from a Country.
 */
package ru.qualalio.android.view

import ru.qualalio.android.network.model2.response.Country

data class NumberPrefix(
	val prefix: String,
	val aliases: List<String>,
	val mask: String,
	val isDefault: Boolean,
	private var minMask: String = ""
)
{
	/**
	 * Computed once at construction. It removes digits, '+', parentheses and '-' and counts what
	 * remains, so "###-##" gives 5.
	 */
	val minMaskSize = minMask.replace(REGEX_MIN_MASK, "").length

	companion object
	{
		private val REGEX_MASK = "[\\d+]+".toRegex()
		private val REGEX_MIN_MASK = "[\\(\\)\\d+-]+".toRegex()

		fun parseFromCountry(country: Country): NumberPrefix
		{
			return NumberPrefix(
				country.phoneCodeWithPlus,
				listOf(country.phoneCode?.first().toString()),
				country.maxPhoneMask.replace(REGEX_MASK, "").replace("#", "_"),
				false,
				country.minPhoneMask
			)
		}
	}
}
