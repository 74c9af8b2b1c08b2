// Stand-in for the TrustDefender fraud-check SDK's connection helper (not rebuilt).
package com.dalsalio.TrustDefender;

public class ConnectionHelper {
}
