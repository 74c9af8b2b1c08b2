// Stand-in for the TrustDefender fraud-check SDK's holder of its hidden strings (not rebuilt). Its
// callers look its methods up under hidden names; those names stay hidden, so it has none.
package com.dalsalio.TrustDefender.internal;

public final class Delimiters {
}
