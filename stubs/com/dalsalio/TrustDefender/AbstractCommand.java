// Stand-in for the TrustDefender fraud-check SDK's network command (not rebuilt).
package com.dalsalio.TrustDefender;

public class AbstractCommand {
}
