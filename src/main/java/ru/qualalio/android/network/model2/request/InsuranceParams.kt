/*
 * Bundles the source and target branch, a Money amount, and the total weight, volume and largest
 * dimension into one JSON object. Every field is non-null and read-only, and Jackson ignores
 * unknown keys when reading it.
 */
package ru.qualalio.android.network.model2.request

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import ru.qualalio.android.network.model2.response.Money

@JsonIgnoreProperties(ignoreUnknown = true)
class InsuranceParams (
        @JsonProperty("sourceBranch") val sourceBranch: String,
        @JsonProperty("targetBranch") val targetBranch: String,
        @JsonProperty("amount") val amount: Money,
        @JsonProperty("totalWeight") val totalWeight: Double,
        @JsonProperty("totalVolume") val totalVolume: Double,
        @JsonProperty("maxDimension") val maxDimension: Double)
