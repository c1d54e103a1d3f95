/*
 * Converts navigation requests and responses. decodeRequest AES-decrypts an encoded payload,
 * parses it into a NavigationMessage held by a ProtocolRequestModel, and records success or a
 * decode error. encodeResponse goes the other way: it copies channel and header from the model,
 * then runs seven encoders in turn, each reading one part of the NavigationMessage and setting the
 * matching ProtocolPacket fields, and finally sets the status. One shared instance comes from
 * InstanceHolder.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteCodec extends AbstractRequestHandler {
    /**
     * Returns the single instance, created when InstanceHolder is first loaded.
     */
    public static RouteCodec getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public ConvertedResult convert(BaseRequest baseRequest) {
        // The cast is unchecked, so any other request type throws ClassCastException.
        return decodeRequest((EncodedRequest) baseRequest);
    }

    @Override
    public ProtocolPacket createTask(VersionedCommand command) {
        return encodeResponse((ProtocolRequestModel) command);
    }

    public ProtocolRequestModel decodeRequest(EncodedRequest encodedRequest) {
        ProtocolRequestModel protocolRequestModel = new ProtocolRequestModel();
        byte[] payload = encodedRequest.getPayload();
        try {
            byte[] decrypted = AesDecryptor.decrypt(payload, encodedRequest.getKeyId(), encodedRequest.getIv(), getSecretKey());
            protocolRequestModel.setConfig((NavigationMessage) new NavigationMessage().parseFrom(InputReader.newInstance(decrypted, 0, decrypted.length)));
            protocolRequestModel.setStatus(CodecResultCode.SUCCESS);
        } catch (Exception unused) {
            protocolRequestModel.setStatus(CodecResultCode.RES_DEC_ERROR);
        }
        return protocolRequestModel;
    }

    public static abstract class InstanceHolder {
        public static final RouteCodec INSTANCE = new RouteCodec();

        public static RouteCodec getInstance() {
            return INSTANCE;
        }
    }

    /**
     * A null section returns null, so the caller's setter stores null and the prepared object is
     * dropped. Otherwise six fields are copied into navDetail and that same object is returned.
     */
    public final GeoRouteInfo.BaseInfo copyPathSection(NavigationMessage.Position.Detail detail, GeoRouteInfo.BaseInfo navDetail) {
        if (detail == null) {
            return null;
        }
        navDetail.setName(detail.name);
        navDetail.setCode(detail.address);
        navDetail.setDuration(detail.lng);
        navDetail.setDistance(detail.lat);
        navDetail.setDescription(detail.phone);
        navDetail.setCount(detail.category);
        return navDetail;
    }

    /**
     * Copies the scalar fields directly, then copies up to four sections (origin, destination and
     * their details), each into a new object of its own type.
     */
    public final GeoRouteInfo toRouteInfo(NavigationMessage.Position position) {
        GeoRouteInfo geoRouteInfo = new GeoRouteInfo();
        geoRouteInfo.setLongitude(position.longitude);
        geoRouteInfo.setLatitude(position.latitude);
        geoRouteInfo.setName(position.label);
        geoRouteInfo.setLaneNumber(position.type);
        geoRouteInfo.setSpeed(position.altitude);
        GeoRouteInfo.LaneInfo2 laneInfo2 = new GeoRouteInfo.LaneInfo2();
        GeoRouteInfo.SignInfo detail = new GeoRouteInfo.SignInfo();
        GeoRouteInfo.TrafficInfo detail2 = new GeoRouteInfo.TrafficInfo();
        GeoRouteInfo.RoadInfo detail3 = new GeoRouteInfo.RoadInfo();
        // The cast holds because copyPathSection returns the object it was given.
        geoRouteInfo.setLaneInfo((GeoRouteInfo.LaneInfo2) copyPathSection(position.origin, laneInfo2));
        NavigationMessage.Position.ExtendedDetail extendedDetail = position.origin;
        // Rank 0 leaves the level at its default. Because laneInfo2 is the object already stored,
        // setting the level after the attach still reaches the route info.
        if (!(extendedDetail == null || extendedDetail.rank == 0)) {
            laneInfo2.setLevel(extendedDetail.rank);
        }
        geoRouteInfo.setSignInfo((GeoRouteInfo.SignInfo) copyPathSection(position.destination, detail));
        NavigationMessage.Position.ExtendedDetail extendedDetail2 = position.destination;
        if (!(extendedDetail2 == null || extendedDetail2.rank == 0)) {
            detail.setPriority(extendedDetail2.rank);
        }
        geoRouteInfo.setTrafficInfo((GeoRouteInfo.TrafficInfo) copyPathSection(position.originDetail, detail2));
        geoRouteInfo.setRoadInfo((GeoRouteInfo.RoadInfo) copyPathSection(position.destinationDetail, detail3));
        return geoRouteInfo;
    }

    /**
     * A zero-length data array leaves the packet's data untouched; data must not be null.
     */
    public final void encodeRawPayload(ProtocolPacket protocolPacket, NavigationMessage navigationMessage) {
        byte[] bArr = navigationMessage.data;
        if (bArr.length != 0) {
            protocolPacket.setData(bArr);
        }
    }

    public ProtocolPacket encodeResponse(ProtocolRequestModel protocolRequestModel) {
        ProtocolPacket protocolPacket = new ProtocolPacket();
        protocolPacket.setChannel(protocolRequestModel.getType());
        protocolPacket.setHeader(protocolRequestModel.getHeader());
        NavigationMessage config = protocolRequestModel.getConfig();
        // Without a parsed config, only channel, header and status are set.
        if (config != null) {
            encodeNaviSummary(protocolPacket, config);
            encodeLocation(protocolPacket, config);
            encodeAddressInfo(protocolPacket, config);
            encodeVehicleInfo(protocolPacket, config);
            encodeGuidanceTags(protocolPacket, config);
            encodeRoutes(protocolPacket, config);
            encodeRawPayload(protocolPacket, config);
        }
        protocolPacket.setResultStatus(protocolRequestModel.getStatus());
        return protocolPacket;
    }

    /**
     * Produces one GeoRouteInfo per position, in list order; a null or empty list leaves extras
     * unset.
     */
    public final void encodeRoutes(ProtocolPacket protocolPacket, NavigationMessage navigationMessage) {
        List list = navigationMessage.items;
        if (list != null && list.size() != 0) {
            ArrayList arrayList = new ArrayList();
            for (NavigationMessage.Position position : (List<NavigationMessage.Position>) navigationMessage.items) {
                arrayList.add(toRouteInfo(position));
            }
            protocolPacket.setExtras(arrayList);
        }
    }

    public final void encodeGuidanceTags(ProtocolPacket protocolPacket, NavigationMessage navigationMessage) {
        NavigationMessage.Option option = navigationMessage.option;
        if (option != null) {
            String str = option.value;
            if (str != null) {
                // Splits on '*'. With two or more parts only the first two are kept, e.g. "a*b*c"
                // becomes "eab:a*ctl:b*suc:1". Text without '*', or null, passes through
                // unchanged.
                String[] split = str.split("\\*");
                if (split.length >= 2) {
                    str = "eab:" + split[0] + "*ctl:" + split[1] + "*suc:1";
                }
            }
            protocolPacket.setResultText(str);
            protocolPacket.setCacheable(option.enabled);
        }
    }

    public final void encodeVehicleInfo(ProtocolPacket protocolPacket, NavigationMessage navigationMessage) {
        NavigationMessage.Stats stats = navigationMessage.summary;
        if (stats != null) {
            // Narrowing casts keep only the low bits, e.g. an x of 70000 becomes the short 4464; z
            // and y are cut to bytes the same way.
            protocolPacket.setHeaderValue((short) stats.x);
            protocolPacket.setFlag((byte) stats.z);
            protocolPacket.setHeaderFlag((byte) stats.y);
            protocolPacket.setErrorCode((short) stats.mode);
            if (ByteUtils.isArrayNotEmpty(stats.payload)) {
                protocolPacket.setRequestBytes(stats.payload);
            }
        }
    }

    public final void encodeAddressInfo(ProtocolPacket protocolPacket, NavigationMessage navigationMessage) {
        NavigationMessage.KeyValue keyValue = navigationMessage.routeInfo;
        if (keyValue != null) {
            if (ByteUtils.isStringNotEmpty(keyValue.key)) {
                protocolPacket.setSessionId(keyValue.key);
            }
            if (ByteUtils.isStringNotEmpty(keyValue.value)) {
                protocolPacket.setClientId(keyValue.value);
            }
        }
    }

    public final void encodeLocation(ProtocolPacket protocolPacket, NavigationMessage navigationMessage) {
        // Only the first entry is used, and entries must not be null.
        if (navigationMessage.entries.size() > 0) {
            NavigationMessage.Defaults defaults = (NavigationMessage.Defaults) navigationMessage.entries.get(0);
            GeoPosition geoPosition = new GeoPosition();
            // Both values are divided by 1,000,000, e.g. 31234567 becomes 31.234567; GeoPosition
            // then rounds the result to seven decimals.
            geoPosition.setLatitude(((double) defaults.major) / 1000000.0d);
            geoPosition.setLongitude(((double) defaults.minor) / 1000000.0d);
            geoPosition.setRadius(defaults.patch);
            protocolPacket.setItems(Collections.singletonList(geoPosition));
        }
    }

    /**
     * Does nothing when guidance is null; otherwise copies ten guidance fields and the lane into a
     * new PoiInfo2.
     */
    public final void encodeNaviSummary(ProtocolPacket protocolPacket, NavigationMessage navigationMessage) {
        if (navigationMessage.guidance != null) {
            PoiInfo2 poiInfo2 = new PoiInfo2();
            NavigationMessage.Guidance guidance = navigationMessage.guidance;
            poiInfo2.setPoiId(guidance.road);
            poiInfo2.setPoiAddress(guidance.direction);
            poiInfo2.setPoiTel(guidance.distance);
            poiInfo2.setPoiCity(guidance.time);
            poiInfo2.setDistrict(guidance.roadType);
            poiInfo2.setCategory(guidance.trafficLight);
            poiInfo2.setPoiZip(guidance.icon);
            poiInfo2.setRemark(guidance.cameraType);
            poiInfo2.setPoiName(guidance.roadName);
            poiInfo2.setPoiTag(guidance.color);
            ExtraInfo extraInfo = new ExtraInfo();
            extraInfo.setLane(guidance.lane);
            poiInfo2.setExtra(extraInfo);
            ArrayList arrayList = new ArrayList();
            // Each step becomes a LaneItem that carries only its description; steps must not be
            // null.
            for (NavigationMessage.Guidance.Step step : (List<NavigationMessage.Guidance.Step>) navigationMessage.guidance.steps) {
                LaneItem laneItem = new LaneItem();
                laneItem.setDescription(step.description);
                arrayList.add(laneItem);
            }
            poiInfo2.setItems(arrayList);
            protocolPacket.setExtraInfo(poiInfo2);
        }
    }
}
