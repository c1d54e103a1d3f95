/*
 * Converts a DeviceInfo snapshot into a nested NaviMessage inside a ProfileConfig, and turns such
 * a wrapper into an encoded HttpRequest2. buildRequest fans out to builders for detail fields,
 * cells, Wi-Fi, Bluetooth beacons, history records, sensor values and string fields. The fill
 * methods map each cell type onto a shared NestedDataMessage. buildResponse serialises the message
 * through ProtoWriter and may compress it. Both directions catch every exception and record an
 * encoding result code instead of throwing. One shared instance is reached through getInstance.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.List;

public class ProtocolConverter2 extends RequestHandlerBase {
    public abstract static class Holder {
        /**
         * The JVM initialises Holder only on first use, so INSTANCE is created once, lazily, on
         * the first getInstance call.
         */
        public static final ProtocolConverter2 INSTANCE = new ProtocolConverter2();

        public static ProtocolConverter2 getInstance() {
            return INSTANCE;
        }
    }

    public static ProtocolConverter2 getInstance() {
        return Holder.getInstance();
    }

    @Override
    public BaseRequest toInternal(StateProvider stateProvider) {
        // The state provider must be a ProfileConfig; any other type fails this cast with a
        // ClassCastException before encoding starts.
        return buildResponse((ProfileConfig) stateProvider);
    }

    @Override
    public BaseRequestState createAction(DeviceInfo deviceInfo) {
        return buildRequest(deviceInfo);
    }

    /**
     * Header and params are copied first, so they remain set if encoding fails. Any exception
     * while writing or compressing leaves the body unset and marks the response RES_ENC_ERROR. The
     * response is returned in both cases, so callers must check its result code.
     */
    public HttpRequest2 buildResponse(ProfileConfig dataWrapper) {
        HttpRequest2 response = new HttpRequest2();
        response.setHeader(dataWrapper.getHeader());
        response.setParams(dataWrapper.getParams());
        try {
            ProtoWriter codedOutputStreamMicro = new ProtoWriter();
            dataWrapper.getConfig().writeTo(codedOutputStreamMicro);
            byte[] byteArray = codedOutputStreamMicro.toByteArray();
            if (dataWrapper.getHeader().isCompressed()) {
                try {
                    // A compression failure is rethrown as CodecException, which the outer catch
                    // turns into the same RES_ENC_ERROR result.
                    byteArray = ByteCodecs.compress(byteArray);
                } catch (Exception compressError) {
                    throw new CodecException();
                }
            }
            response.setBody(byteArray);
        } catch (Exception encodeError) {
            response.setResultCode(ResultCode.RES_ENC_ERROR);
        }
        return response;
    }

    /**
     * Copies one cell's numbers into base_info in argument order. Only valueA, valueB and valueC
     * are substituted: a valueB of 2147483647 is stored as 65535, while timestamp and valueE
     * through valueI are copied as given.
     */
    public final void fillCellInfo(NaviMessage.NestedDataMessage base_info, int valueA, int valueB, long timestamp, int valueC, byte valueE, int valueF, int valueI, int valueG, int valueH) {
        // Integer.MAX_VALUE marks an unavailable value
        if (valueA == Integer.MAX_VALUE) {
            valueA = 65535;
        }
        base_info.valueA = valueA;
        if (valueB == Integer.MAX_VALUE) {
            valueB = 65535;
        }
        base_info.valueB = valueB;
        base_info.timestamp = timestamp;
        if (valueC == Integer.MAX_VALUE) {
            valueC = 65535;
        }
        base_info.valueC = valueC;
        base_info.valueE = valueE;
        base_info.valueF = valueF;
        base_info.valueI = valueI;
        base_info.valueG = valueG;
        base_info.valueH = valueH;
    }

    /**
     * Does not go through fillCellInfo, so no MAX_VALUE substitution happens. mcc goes to valueA,
     * signal to valueE and age to valueF. sid, nid, bid, cdmaLat and cdmaLng go into a
     * FiveIntMessage attached as detail.
     */
    public final void fillCdmaCell(CdmaCell cdmaCell, NaviMessage.NestedDataMessage base_info) {
        base_info.valueA = cdmaCell.getMcc();
        NaviMessage.FiveIntMessage fiveInt = new NaviMessage.FiveIntMessage();
        fiveInt.valueC = cdmaCell.getBid();
        fiveInt.valueB = cdmaCell.getNid();
        fiveInt.valueA = cdmaCell.getSid();
        fiveInt.valueE = cdmaCell.getCdmaLng();
        fiveInt.valueD = cdmaCell.getCdmaLat();
        base_info.detail = fiveInt;
        base_info.valueE = cdmaCell.getSignal();
        base_info.valueF = cdmaCell.getAge();
    }

    /**
     * The argument order maps mcc to valueA, mnc to valueB, cid to timestamp, lac to valueC,
     * signal to valueE and age to valueF; the last three values are passed as 0.
     */
    public final void fillGsmCell(GsmCell gsmCell, NaviMessage.NestedDataMessage base_info) {
        fillCellInfo(base_info, gsmCell.getMcc(), gsmCell.getMnc(), gsmCell.getCid(), gsmCell.getLac(), gsmCell.getSignal(), gsmCell.getAge(), 0, 0, 0);
    }

    /**
     * Uses the same mapping as fillGsmCell, but passes the cell's own valueI, valueG and valueH
     * instead of zeros. fillNrCell and fillWcdmaCell follow this pattern too.
     */
    public final void fillTdscdmaCell(NewApiCells.TdscdmaCell tdscdmaCell, NaviMessage.NestedDataMessage base_info) {
        fillCellInfo(base_info, tdscdmaCell.getMcc(), tdscdmaCell.getMnc(), tdscdmaCell.getCid(), tdscdmaCell.getLac(), tdscdmaCell.getSignal(), tdscdmaCell.getAge(), tdscdmaCell.getValueI(), tdscdmaCell.getValueG(), tdscdmaCell.getValueH());
    }

    public final void fillNrCell(NewApiCells.NrCell nrCell, NaviMessage.NestedDataMessage base_info) {
        fillCellInfo(base_info, nrCell.getMcc(), nrCell.getMnc(), nrCell.getCid(), nrCell.getLac(), nrCell.getSignal(), nrCell.getAge(), nrCell.getValueI(), nrCell.getValueG(), nrCell.getValueH());
    }

    public final void fillWcdmaCell(NewApiCells.WcdmaCell wcdmaCell, NaviMessage.NestedDataMessage base_info) {
        fillCellInfo(base_info, wcdmaCell.getMcc(), wcdmaCell.getMnc(), wcdmaCell.getCid(), wcdmaCell.getLac(), wcdmaCell.getSignal(), wcdmaCell.getAge(), wcdmaCell.getValueI(), wcdmaCell.getValueG(), wcdmaCell.getValueH());
    }

    /**
     * Wi-Fi and cell info are copied onto the wrapper before the message is built. If any builder
     * throws, including the UnsupportedEncodingException declared by buildBluetoothList, config
     * stays unset and the wrapper is marked REQ_ENC_ERROR. The wrapper is returned either way.
     */
    public ProfileConfig buildRequest(DeviceInfo deviceInfo) {
        ProfileConfig dataWrapper = new ProfileConfig();
        try {
            dataWrapper.setWifiInfo(deviceInfo.getWifiInfo());
            dataWrapper.setCellInfo(deviceInfo.getCellInfo());
            NaviMessage naviMessage = new NaviMessage();
            naviMessage.detailMessage = buildDetail(deviceInfo);
            naviMessage.primaryItems.addAll(buildCellList(deviceInfo));
            naviMessage.secondaryItems.addAll(buildWifiList(deviceInfo));
            naviMessage.tertiaryItems = buildBluetoothList(deviceInfo);
            naviMessage.routeMessage = buildHistory(deviceInfo);
            naviMessage.statusMessage = buildSensorFeature(deviceInfo);
            naviMessage.stringMessage = buildStringFields(deviceInfo);
            // Only a non-null, non-empty cert is attached; otherwise extraBytes keeps its default.
            if (!(deviceInfo.getCert() == null || deviceInfo.getCert().length == 0)) {
                naviMessage.extraBytes = deviceInfo.getCert();
            }
            dataWrapper.setConfig(naviMessage);
        } catch (Exception encodeError) {
            dataWrapper.setResultCode(ResultCode.REQ_ENC_ERROR);
        }
        return dataWrapper;
    }

    /**
     * Enum-like fields are stored through getValue. sensorInfo and deviceName are optional and
     * skipped when null or empty, which leaves valueJ and text1 at their defaults.
     */
    public final NaviMessage.DetailedMessage buildDetail(DeviceInfo deviceInfo) {
        NaviMessage.DetailedMessage detailedMessage = new NaviMessage.DetailedMessage();
        detailedMessage.valueA = deviceInfo.getNetworkType().getValue();
        detailedMessage.valueB = deviceInfo.getPlatform().getValue();
        detailedMessage.valueC = deviceInfo.getRunMode().getValue();
        detailedMessage.text2 = deviceInfo.getLicense();
        detailedMessage.text3 = deviceInfo.getKey();
        detailedMessage.text4 = deviceInfo.getSrc();
        detailedMessage.text5 = deviceInfo.getAdiu();
        // Degrees are rounded to integer micro-degrees: longitude 116.3974 becomes 116397400 in
        // endTime, and latitude goes into timestamp the same way. Any value within ±180 fits an
        // int.
        detailedMessage.endTime = (int) Math.round(deviceInfo.getLongitude() * 1000000.0d);
        detailedMessage.timestamp = (int) Math.round(deviceInfo.getLatitude() * 1000000.0d);
        detailedMessage.valueF = deviceInfo.getMcc();
        detailedMessage.valueG = deviceInfo.getMnc();
        detailedMessage.valueH = deviceInfo.getLac();
        detailedMessage.valueI = deviceInfo.getCellId();
        if (deviceInfo.getSensorInfo() != null) {
            detailedMessage.valueJ = deviceInfo.getSensorInfo().getValue();
        }
        if (ByteUtils.isStringNotEmpty(deviceInfo.getDeviceName())) {
            detailedMessage.text1 = deviceInfo.getDeviceName();
        }
        return detailedMessage;
    }

    /**
     * Builds the list in a fixed order: the cell from getBleInfo, then the cell from getGpsInfo,
     * then each cell of getScreenInfo. The first two get a packBits3 tag with second argument 0
     * and third argument 1. Listed cells get second argument 1, and a third of 1 or 0 from isMain.
     */
    public final List buildCellList(DeviceInfo deviceInfo) {
        List arrayList = new ArrayList<>();
        CdmaCell bleInfo = deviceInfo.getBleInfo();
        if (bleInfo != null) {
            NaviMessage.NestedDataMessage base_info = new NaviMessage.NestedDataMessage();
            fillCdmaCell(bleInfo, base_info);
            base_info.valueK = ByteUtils.packBits3(bleInfo.getCellType(), (byte) 0, (byte) 1);
            arrayList.add(base_info);
        }
        GsmCell gpsInfo = deviceInfo.getGpsInfo();
        if (gpsInfo != null) {
            NaviMessage.NestedDataMessage base_info2 = new NaviMessage.NestedDataMessage();
            fillGsmCell(gpsInfo, base_info2);
            base_info2.valueK = ByteUtils.packBits3(gpsInfo.getCellType(), (byte) 0, (byte) 1);
            arrayList.add(base_info2);
        }
        deviceInfo.getExtra();
        AbstractCollection screenInfo = deviceInfo.getScreenInfo();
        if (screenInfo != null && screenInfo.size() > 0) {
            for (NewApiCells.MainCellInfo mainCellInfo : (AbstractCollection<NewApiCells.MainCellInfo>) screenInfo) {
                NaviMessage.NestedDataMessage base_info3 = new NaviMessage.NestedDataMessage();
                // Each type code selects a cast and a fill method; type 1 also copies valueI,
                // valueG and valueH. An unrecognised type still adds a message that holds only
                // valueK.
                if (1 == mainCellInfo.getCellType()) {
                    NewApiCells.CdmaCell cdmaCell = (NewApiCells.CdmaCell) mainCellInfo;
                    fillGsmCell(cdmaCell, base_info3);
                    base_info3.valueI = cdmaCell.getValueI();
                    base_info3.valueG = cdmaCell.getValueG();
                    base_info3.valueH = cdmaCell.getValueH();
                } else if (2 == mainCellInfo.getCellType()) {
                    fillCdmaCell((NewApiCells.GsmCell) mainCellInfo, base_info3);
                } else if (3 == mainCellInfo.getCellType()) {
                    fillTdscdmaCell((NewApiCells.TdscdmaCell) mainCellInfo, base_info3);
                } else if (4 == mainCellInfo.getCellType()) {
                    fillWcdmaCell((NewApiCells.WcdmaCell) mainCellInfo, base_info3);
                } else if (5 == mainCellInfo.getCellType()) {
                    fillNrCell((NewApiCells.NrCell) mainCellInfo, base_info3);
                }
                base_info3.valueK = mainCellInfo.isMain() ? (int) ByteUtils.packBits3(mainCellInfo.getCellType(), (byte) 1, (byte) 1) : (int) ByteUtils.packBits3(mainCellInfo.getCellType(), (byte) 1, (byte) 0);
                arrayList.add(base_info3);
            }
        }
        return arrayList;
    }

    /**
     * The main entry from getGnssInfo comes first, then each entry of getVehicleInfo. Both store
     * the MAC bytes as a long in timestamp, and set label only for a non-empty SSID.
     */
    public final List buildWifiList(DeviceInfo deviceInfo) {
        List arrayList = new ArrayList<>();
        MainWifiInfo gnssInfo = deviceInfo.getGnssInfo();
        if (gnssInfo != null) {
            NaviMessage.LongIntStringMessage longIntStringMessage = new NaviMessage.LongIntStringMessage();
            longIntStringMessage.timestamp = ByteUtils.bytesToLong(gnssInfo.getMac().toBytes());
            longIntStringMessage.valueB = gnssInfo.getRssi();
            String ssid = gnssInfo.getSsid();
            if (ByteUtils.isStringNotEmpty(ssid)) {
                longIntStringMessage.label = ssid;
            }
            longIntStringMessage.valueD = gnssInfo.getAge();
            // Only the main entry packs valueF, from isMove as 1 or 0, a constant 1 and the Wi-Fi
            // standard; it sets no frequency.
            longIntStringMessage.valueF = ByteUtils.packBits(gnssInfo.isMove() ? (byte) 1 : (byte) 0, (byte) 1, gnssInfo.getWifiStandard());
            arrayList.add(longIntStringMessage);
        }
        AbstractCollection vehicleInfo = deviceInfo.getVehicleInfo();
        if (vehicleInfo != null && vehicleInfo.size() > 0) {
            for (WifiList.NbWifi nbWifi : (AbstractCollection<WifiList.NbWifi>) vehicleInfo) {
                NaviMessage.LongIntStringMessage longIntStringMessage2 = new NaviMessage.LongIntStringMessage();
                longIntStringMessage2.timestamp = ByteUtils.bytesToLong(nbWifi.getMac().toBytes());
                longIntStringMessage2.valueB = nbWifi.getRssi();
                String ssid2 = nbWifi.getSsid();
                if (ByteUtils.isStringNotEmpty(ssid2)) {
                    longIntStringMessage2.label = ssid2;
                }
                longIntStringMessage2.valueD = nbWifi.getAge();
                longIntStringMessage2.valueE = nbWifi.getFreq();
                // Neighbour entries carry their frequency in valueE and a fixed 0 in valueF.
                longIntStringMessage2.valueF = 0;
                arrayList.add(longIntStringMessage2);
            }
        }
        return arrayList;
    }

    /**
     * Copies the three byte fields when present. It then fills listA from cell records, listB from
     * track points and listC from status records.
     */
    public final NaviMessage.BytesListMessage buildHistory(DeviceInfo deviceInfo) {
        NaviMessage.BytesListMessage bytesListMessage = new NaviMessage.BytesListMessage();
        if (deviceInfo.getModuleInfo() != null) {
            bytesListMessage.bytesA = deviceInfo.getModuleInfo().toBytes();
        }
        if (deviceInfo.getStorageInfo() != null) {
            bytesListMessage.bytesB = deviceInfo.getStorageInfo().toBytes();
        }
        if (deviceInfo.getRawData() != null) {
            bytesListMessage.bytesC = deviceInfo.getRawData();
        }
        AbstractCollection batteryInfo = deviceInfo.getBatteryInfo();
        // listA is assigned whenever the collection is non-null, even an empty one; listB and
        // listC are set only for non-empty collections.
        if (deviceInfo.getBatteryInfo() != null) {
            List arrayList = new ArrayList<>();
            for (CellHistory.CellRecord next : (AbstractCollection<CellHistory.CellRecord>) batteryInfo) {
                NaviMessage.NestedDataMessage base_info = new NaviMessage.NestedDataMessage();
                byte type = next.getType();
                // Every type from 1 to 5 copies the cell age and a packBits3 tag whose first
                // argument repeats the type and whose third comes from isMain. Types 1, 3, 4 and 5
                // also copy cid to timestamp and lac to valueC. Type 2 instead stores sid, nid and
                // bid in a FiveIntMessage. Any other type adds an empty message.
                if (type == 1) {
                    CellHistory.GsmCell gsmCell = (CellHistory.GsmCell) next;
                    base_info.timestamp = gsmCell.getCid();
                    base_info.valueF = gsmCell.getCellAge();
                    base_info.valueC = gsmCell.getLac();
                    base_info.valueK = ByteUtils.packBits3((byte) 1, (byte) 0, gsmCell.isMain() ? (byte) 1 : (byte) 0);
                } else if (type == 2) {
                    CellHistory.CdmaCell cdmaCell = (CellHistory.CdmaCell) next;
                    base_info.valueF = cdmaCell.getCellAge();
                    base_info.valueK = ByteUtils.packBits3((byte) 2, (byte) 0, cdmaCell.isMain() ? (byte) 1 : (byte) 0);
                    NaviMessage.FiveIntMessage fiveInt = new NaviMessage.FiveIntMessage();
                    fiveInt.valueA = cdmaCell.getSid();
                    fiveInt.valueB = cdmaCell.getNid();
                    fiveInt.valueC = cdmaCell.getBid();
                    base_info.detail = fiveInt;
                } else if (type == 3) {
                    CellHistory.GsmCell lteCell = (CellHistory.LteCell) next;
                    base_info.timestamp = lteCell.getCid();
                    base_info.valueF = lteCell.getCellAge();
                    base_info.valueC = lteCell.getLac();
                    base_info.valueK = ByteUtils.packBits3((byte) 3, (byte) 0, lteCell.isMain() ? (byte) 1 : (byte) 0);
                } else if (type == 4) {
                    CellHistory.GsmCell nrCell = (CellHistory.NrCell) next;
                    base_info.timestamp = nrCell.getCid();
                    base_info.valueF = nrCell.getCellAge();
                    base_info.valueC = nrCell.getLac();
                    base_info.valueK = ByteUtils.packBits3((byte) 4, (byte) 0, nrCell.isMain() ? (byte) 1 : (byte) 0);
                } else if (type == 5) {
                    CellHistory.WcdmaCell wcdmaCell = (CellHistory.WcdmaCell) next;
                    base_info.timestamp = wcdmaCell.getCid();
                    base_info.valueF = wcdmaCell.getCellAge();
                    base_info.valueC = wcdmaCell.getLac();
                    base_info.valueK = ByteUtils.packBits3((byte) 5, (byte) 0, wcdmaCell.isMain() ? (byte) 1 : (byte) 0);
                }
                arrayList.add(base_info);
            }
            bytesListMessage.listA = arrayList;
        }
        AbstractCollection carInfo = deviceInfo.getCarInfo();
        if (carInfo != null && carInfo.size() > 0) {
            List arrayList2 = new ArrayList<>();
            for (TrackData.TrackPoint trackPoint : (AbstractCollection<TrackData.TrackPoint>) carInfo) {
                NaviMessage.AltFiveIntMessage altFiveInt = new NaviMessage.AltFiveIntMessage();
                // Rounded to micro-degrees as in buildDetail, with longitude in valueB and
                // latitude in valueA.
                altFiveInt.valueB = (int) Math.round(trackPoint.getLongitude() * 1000000.0d);
                altFiveInt.valueA = (int) Math.round(trackPoint.getLatitude() * 1000000.0d);
                altFiveInt.valueC = trackPoint.getHeading();
                altFiveInt.valueD = trackPoint.getType().getCode().byteValue();
                altFiveInt.valueE = trackPoint.getStatus();
                arrayList2.add(altFiveInt);
            }
            bytesListMessage.listB = arrayList2;
        }
        AbstractCollection deviceStatus = deviceInfo.getDeviceStatus();
        if (deviceStatus != null && deviceStatus.size() > 0) {
            List arrayList3 = new ArrayList<>();
            for (StatusRecords.Record record : (AbstractCollection<StatusRecords.Record>) deviceStatus) {
                NaviMessage.AltFiveIntMessage altFiveInt2 = new NaviMessage.AltFiveIntMessage();
                // Status record coordinates are copied without scaling, and the type is converted
                // through toTypeCode.
                altFiveInt2.valueB = record.getLongitude();
                altFiveInt2.valueA = record.getLatitude();
                altFiveInt2.valueC = record.getHeading();
                altFiveInt2.valueD = StatusRecords.Record.toTypeCode(record.getType());
                altFiveInt2.valueE = record.getStatus();
                arrayList3.add(altFiveInt2);
            }
            bytesListMessage.listC = arrayList3;
        }
        return bytesListMessage;
    }

    /**
     * The four values stay at the message defaults when getConfig returns null.
     */
    public final NaviMessage.FourIntMessage buildSensorFeature(DeviceInfo deviceInfo) {
        NaviMessage.FourIntMessage fourIntMessage = new NaviMessage.FourIntMessage();
        SensorFeature config = deviceInfo.getConfig();
        if (config != null) {
            fourIntMessage.valueA = config.getValueA();
            fourIntMessage.valueB = config.getValueB();
            fourIntMessage.valueC = config.getValueC();
            fourIntMessage.valueD = config.getValueD();
        }
        return fourIntMessage;
    }

    /**
     * Adds one message per beacon. The MAC's string form is parsed as hex into timestamp. The UUID
     * is stored as UTF-8 bytes and the name as label, each only when non-empty.
     */
    public final List buildBluetoothList(DeviceInfo deviceInfo) throws UnsupportedEncodingException {
        AbstractCollection cpuInfo = deviceInfo.getCpuInfo();
        List arrayList = new ArrayList<>();
        if (cpuInfo != null && cpuInfo.size() > 0) {
            for (BluetoothList.BluetoothDevice bluetoothDevice : (AbstractCollection<BluetoothList.BluetoothDevice>) cpuInfo) {
                NaviMessage.CellAltFiveIntMessage cellAltFiveIntMessage = new NaviMessage.CellAltFiveIntMessage();
                cellAltFiveIntMessage.timestamp = ByteUtils.hexToLong(bluetoothDevice.getMac().toString());
                if (ByteUtils.isStringNotEmpty(bluetoothDevice.getUuid())) {
                    cellAltFiveIntMessage.payload = bluetoothDevice.getUuid().getBytes("UTF-8");
                }
                cellAltFiveIntMessage.valueC = bluetoothDevice.getMajor();
                cellAltFiveIntMessage.valueD = bluetoothDevice.getMinor();
                cellAltFiveIntMessage.valueE = bluetoothDevice.getRssi();
                cellAltFiveIntMessage.valueF = bluetoothDevice.getPower();
                cellAltFiveIntMessage.valueG = bluetoothDevice.getAccuracy();
                if (ByteUtils.isStringNotEmpty(bluetoothDevice.getName())) {
                    cellAltFiveIntMessage.label = bluetoothDevice.getName();
                }
                cellAltFiveIntMessage.valueI = bluetoothDevice.getType();
                cellAltFiveIntMessage.valueJ = bluetoothDevice.getConnect();
                cellAltFiveIntMessage.valueK = bluetoothDevice.getMainDeviceType();
                cellAltFiveIntMessage.valueL = bluetoothDevice.getSubDeviceType();
                arrayList.add(cellAltFiveIntMessage);
            }
        }
        return arrayList;
    }

    /**
     * text1 to text3, text7 to text11 and text13 are copied as given, possibly null. IMEI, IMSI
     * and network operator are set only when non-empty, and the MAC is set through toString only
     * when non-null.
     */
    public final NaviMessage.StringFieldsMessage buildStringFields(DeviceInfo deviceInfo) {
        NaviMessage.StringFieldsMessage stringFieldsMessage = new NaviMessage.StringFieldsMessage();
        stringFieldsMessage.text1 = deviceInfo.getModel();
        stringFieldsMessage.text2 = deviceInfo.getOs();
        stringFieldsMessage.text3 = deviceInfo.getAppName();
        if (ByteUtils.isStringNotEmpty(deviceInfo.getImeiId())) {
            stringFieldsMessage.text4 = deviceInfo.getImeiId();
        }
        if (ByteUtils.isStringNotEmpty(deviceInfo.getImsi())) {
            stringFieldsMessage.text5 = deviceInfo.getImsi();
        }
        if (deviceInfo.getMac() != null) {
            stringFieldsMessage.text6 = deviceInfo.getMac().toString();
        }
        stringFieldsMessage.text7 = deviceInfo.getSdkVer();
        stringFieldsMessage.text8 = deviceInfo.getColVer();
        stringFieldsMessage.text9 = deviceInfo.getUtdId();
        stringFieldsMessage.text10 = deviceInfo.getSerialNo();
        stringFieldsMessage.text11 = deviceInfo.getOaid();
        if (ByteUtils.isStringNotEmpty(deviceInfo.getNetworkOperator())) {
            stringFieldsMessage.text12 = deviceInfo.getNetworkOperator();
        }
        stringFieldsMessage.text13 = deviceInfo.getServerIp();
        return stringFieldsMessage;
    }
}
