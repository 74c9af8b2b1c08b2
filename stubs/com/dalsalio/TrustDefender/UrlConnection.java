// Stand-in for the TrustDefender fraud-check SDK's connection to its servers (not rebuilt).
package com.dalsalio.TrustDefender;

public interface UrlConnection {
}
