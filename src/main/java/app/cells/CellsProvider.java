package app.cells;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityTdscdma;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoTdscdma;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.group_ib.sdk.FeatureFlags;
import com.group_ib.sdk.MobileSdkService;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import text.StringBuilders;

public final class CellsProvider implements Task {

    public TelephonyManager telephonyManager = null;
    public CellInfo lastCell = null;
    public long lastUpdate = 0;
    public MobileSdkService service;

    public CellsProvider(MobileSdkService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        this.telephonyManager = (TelephonyManager) this.service.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Override
    public final void onEvent(int event) {
        switch (event) {
            case 16:
                this.lastUpdate = 0;
                break;
            case 32:
                // blocks further updates until the next reset event
                this.lastUpdate = Long.MAX_VALUE - 30000L;
                return;
            case 256:
                break;
            default:
                return;
        }
        if (this.telephonyManager != null && this.lastUpdate + 30000 <= System.currentTimeMillis()) {
            char[] chars = CharTable.CHARS;
            if (ContextCompat.checkSelfPermission(this.service, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                boolean callbackSupported;
                // availability of the asynchronous cell info callback is detected once and cached
                synchronized (FeatureFlags.class) {
                    if (!FeatureFlags.callbackChecked) {
                        Class<?> callbackClass = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            try {
                                callbackClass = Class.forName("android.telephony.TelephonyManager$CellInfoCallback");
                            } catch (ClassNotFoundException e) {
                            }
                        }
                        FeatureFlags.callbackSupported = callbackClass != null;
                        FeatureFlags.callbackChecked = true;
                    }
                    callbackSupported = FeatureFlags.callbackSupported;
                }
                if (callbackSupported) {
                    TelephonyManager.CellInfoCallback callback = new TelephonyManager.CellInfoCallback() {
                        @Override
                        public final void onCellInfo(List<CellInfo> cells) {
                            CellsProvider.this.reportCells(cells);
                        }
                    };
                    this.telephonyManager.requestCellInfoUpdate(this.service.executor, callback);
                } else {
                    reportCells(this.telephonyManager.getAllCellInfo());
                }

                this.lastUpdate = System.currentTimeMillis();
            }
        }
    }

    public static boolean differs(String obj1, String obj2) {
        return (obj1 == null) ^ (obj2 == null) || obj1 != null && !obj1.equals(obj2);
    }

    public static JSONObject toGsmJson(CellInfo lastCell, CellInfoGsm cell) throws JSONException {
        CellIdentityGsm identity = cell.getCellIdentity();
        boolean toSend = !(lastCell != null && lastCell.getClass() == cell.getClass());
        if (!toSend) {
            CellIdentityGsm lastIdentity = ((CellInfoGsm)lastCell).getCellIdentity();
            toSend = identity.getCid() != lastIdentity.getCid() || identity.getLac() != lastIdentity.getLac();
            if (!toSend) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    toSend = differs(identity.getMccString(), lastIdentity.getMccString()) || differs(identity.getMncString(), lastIdentity.getMncString());
                } else {
                    toSend = identity.getMcc() != lastIdentity.getMcc() || identity.getMnc() != lastIdentity.getMnc();
                }
            }
        }

        if (toSend) {
            JSONObject json = new JSONObject().put("type", "").put("", System.currentTimeMillis()).put("", identity.getCid()).put("", identity.getLac());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                json.put("", identity.getMccString());
                json.put("", identity.getMncString());
            } else {
                json.put("", identity.getMcc());
                json.put("", identity.getMnc());
            }
            return json;
        }
        return null;
    }

    public static JSONObject toLteJson(CellInfo lastCell, CellInfoLte cell) throws JSONException {
        CellIdentityLte identity = cell.getCellIdentity();
        boolean toSend = !(lastCell != null && lastCell.getClass() == cell.getClass());
        if (!toSend) {
            CellIdentityLte lastIdentity = ((CellInfoLte)lastCell).getCellIdentity();
            toSend = identity.getCi() != lastIdentity.getCi() || identity.getTac() != lastIdentity.getTac();
            if (!toSend) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    toSend = differs(identity.getMccString(), lastIdentity.getMccString()) || differs(identity.getMncString(), lastIdentity.getMncString());
                } else {
                    toSend = identity.getMcc() != lastIdentity.getMcc() || identity.getMnc() != lastIdentity.getMnc();
                }
            }
        }
        if (toSend) {
            JSONObject json = new JSONObject().put("type", "lte").put("", System.currentTimeMillis()).put("", identity.getCi()).put("", identity.getTac());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                json.put("", identity.getMccString());
                json.put("", identity.getMncString());
            } else {
                json.put("", identity.getMcc());
                json.put("", identity.getMnc());
            }
            return json;
        }
        return null;
    }

    public static JSONObject toCdmaJson(CellInfo lastCell, CellInfoCdma cell) throws JSONException {
        CellIdentityCdma identity = cell.getCellIdentity();
        boolean toSend = !(lastCell != null && lastCell.getClass() == cell.getClass());
        if (!toSend) {
            CellIdentityCdma lastIdentity = ((CellInfoCdma)lastCell).getCellIdentity();
            toSend = identity.getBasestationId() != lastIdentity.getBasestationId() || identity.getNetworkId() != lastIdentity.getNetworkId() || identity.getSystemId() != lastIdentity.getSystemId();
        }

        if (toSend) {
            JSONObject json = new JSONObject().put("type", "").put("", System.currentTimeMillis()).put("", identity.getBasestationId()).put("", identity.getNetworkId()).put("", identity.getSystemId()).put("lat", identity.getLatitude()).put("lon", identity.getLongitude());
            return json;
        }
        return null;
    }

    public static JSONObject toWcdmaJson(CellInfo lastCell, CellInfoWcdma cell) throws JSONException {
        CellIdentityWcdma identity = cell.getCellIdentity();
        boolean toSend = !(lastCell != null && lastCell.getClass() == cell.getClass());
        if (!toSend) {
            CellIdentityWcdma lastIdentity = ((CellInfoWcdma)lastCell).getCellIdentity();
            toSend = identity.getCid() != lastIdentity.getCid() || identity.getLac() != lastIdentity.getLac();

            if (!toSend) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    toSend = differs(identity.getMccString(), lastIdentity.getMccString()) || differs(identity.getMncString(), lastIdentity.getMncString());
                } else {
                    toSend = identity.getMcc() != lastIdentity.getMcc() || identity.getMnc() != lastIdentity.getMnc();
                }
            }
        }

        if (toSend) {
            JSONObject json = new JSONObject().put("type", "").put("", System.currentTimeMillis()).put("", identity.getCid()).put("", identity.getLac());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                json.put("", identity.getMccString());
                json.put("", identity.getMncString());
            } else {
                json.put("", identity.getMcc());
                json.put("", identity.getMnc());
            }
            return json;
        }
        return null;
    }

    public static JSONObject toNrJson(CellInfo lastCell, CellInfoNr cell) throws JSONException {
        CellIdentityNr identity = (CellIdentityNr)cell.getCellIdentity();
        boolean toSend = !(lastCell != null && lastCell.getClass() == cell.getClass());
        if (!toSend) {
            CellIdentityNr lastIdentity = (CellIdentityNr) ((CellInfoNr)lastCell).getCellIdentity();
            toSend = identity.getNci() != lastIdentity.getNci() || identity.getTac() != lastIdentity.getTac() || differs(identity.getMccString(), lastIdentity.getMccString()) || differs(identity.getMncString(), lastIdentity.getMncString());
        }
        if (toSend) {
            return new JSONObject().put("type", "").put("", System.currentTimeMillis()).put("", identity.getNci()).put("", identity.getTac()).put("", identity.getMccString()).put("", identity.getMncString());
        }
        return null;
    }

    public static JSONObject toTdscdmaJson(CellInfo lastCell, CellInfoTdscdma cell) throws JSONException {
        CellIdentityTdscdma identity = cell.getCellIdentity();
        boolean toSend = !(lastCell != null && lastCell.getClass() == cell.getClass());
        if (!toSend) {
            CellIdentityTdscdma lastIdentity = ((CellInfoTdscdma)lastCell).getCellIdentity();
            toSend = identity.getCid() != lastIdentity.getCid() || identity.getLac() != lastIdentity.getLac() || differs(identity.getMccString(), lastIdentity.getMccString()) || differs(identity.getMncString(), lastIdentity.getMncString());
        }
        if (toSend) {
            return new JSONObject().put("type", "").put("", System.currentTimeMillis()).put("", identity.getCid()).put("", identity.getLac()).put("", identity.getMccString()).put("", identity.getMncString());
        }
        return null;
    }

    public final void reportCells(List<CellInfo> cells) {
        if (cells != null && !cells.isEmpty()) {
            JSONObject info = null;
            CellInfo targetCell = null;
            int maxDbm = Integer.MIN_VALUE;

            // pick the registered cell with the strongest signal
            for (CellInfo cell : cells) {
                if (cell.isRegistered()) {
                    int dbm;
                    if (cell instanceof CellInfoGsm) {
                        dbm = ((CellInfoGsm) cell).getCellSignalStrength().getDbm();
                    } else if (cell instanceof CellInfoLte) {
                        dbm = ((CellInfoLte) cell).getCellSignalStrength().getDbm();
                    } else if (cell instanceof CellInfoCdma) {
                        dbm = ((CellInfoCdma) cell).getCellSignalStrength().getDbm();
                    } else if (cell instanceof CellInfoWcdma) {
                        dbm = ((CellInfoWcdma) cell).getCellSignalStrength().getDbm();
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (cell instanceof CellInfoNr) {
                            dbm = ((CellInfoNr) cell).getCellSignalStrength().getDbm();
                        } else if (cell instanceof CellInfoTdscdma) {
                            dbm = ((CellInfoTdscdma) cell).getCellSignalStrength().getDbm();
                        } else {
                            dbm = Integer.MIN_VALUE;
                        }
                    } else {
                        dbm = Integer.MIN_VALUE;
                    }
                    if (dbm > maxDbm) {
                        targetCell = cell;
                        maxDbm = dbm;
                    }
                }
            }

            if (targetCell != null) {
                CellInfo prevCell = this.lastCell;
                try {
                    if (targetCell instanceof CellInfoGsm) {
                        info = toGsmJson(prevCell, (CellInfoGsm) targetCell);
                    } else if (targetCell instanceof CellInfoLte) {
                        info = toLteJson(prevCell, (CellInfoLte) targetCell);
                    } else if (targetCell instanceof CellInfoCdma) {
                        info = toCdmaJson(prevCell, (CellInfoCdma) targetCell);
                    } else if (targetCell instanceof CellInfoWcdma) {
                        info = toWcdmaJson(prevCell, (CellInfoWcdma) targetCell);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (targetCell instanceof CellInfoNr) {
                            info = toNrJson(prevCell, (CellInfoNr) targetCell);
                        } else if (targetCell instanceof CellInfoTdscdma) {
                            info = toTdscdmaJson(prevCell, (CellInfoTdscdma) targetCell);
                        }
                    }
                } catch (Exception e) {
                }

                if (info != null) {
                    this.lastCell = targetCell;
                    MobileSdkService service = this.service;
                    synchronized(service.cellsLock) {
                        if (service.cells == null) {
                            service.cells = new JSONArray();
                        }

                        service.cells.put(info);
                        if (service.cells.length() >= 5) {
                            service.uploader.upload(false);
                        }
                    }

                    if (Log2.isLoggable(5)) {
                        Log2.log(4, 4, "CellsProvider", StringBuilders.start("New cell: ").append(info.toString()).toString());
                    }
                }
            }
        }
    }

    @Override
    public final void stop() {
        this.telephonyManager = null;
    }

}
