/*
 * Packs one optional location fix, a list of track points and a queue of satellite readings into a
 * compact byte layout, and reads that layout back; only version 1 is handled. The layout is the
 * version byte, the flags byte, base latitude and longitude ints, varint offset pairs per
 * location, a base status int, a varint per status, one speed byte per location, the fix's type
 * byte and status short, then one short per satellite. parse and encode walk this same order, so
 * they must change together. Coordinates are stored as offsets above a shared minimum, statuses as
 * offsets below a shared maximum.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.jafama.FastMath;

/**
 * 注意 Encoder/Decoder 需要同时更新，使用 version 来区分对应关系
 */
public class ContextPacket {

	/**
	 * Only 1 is understood: encode throws for any other value, and parse stores another version
	 * but reads nothing after it.
	 */
	public byte version = 1;

	/**
	 * Cached encoding, set by parse to its input or filled on first use by getBytes.
	 */
	public byte[] bytes;
	public LocationSample fix;
	public SampleBuffer trackPoints;
	public RecentSampleQueue satellites;

	public ContextPacket() {
		bytes = null;
		fix = null;
		trackPoints = new SampleBuffer();
		satellites = new RecentSampleQueue();
	}

	public void setVersion(byte newVersion) {
		version = newVersion;
	}

	public void setFix(LocationSample newFix) {
		fix = newFix;
	}

	public void setTrackPoints(SampleBuffer newTrackPoints) {
		trackPoints = newTrackPoints;
	}

	/**
	 * The input becomes the cached bytes before anything is checked, even when null or empty, and
	 * in that case no other field changes.
	 */
	public void parse(byte[] encodedContext) {
		bytes = encodedContext;

		if (encodedContext == null || encodedContext.length == 0) {
			return;
		}

		ByteBuffer buf = ByteBuffer.wrap(encodedContext);

		byte version = buf.get();
		setVersion(version);

		if (version == 1) {
			byte flags = buf.get();
			// Flags hold the fix bit in bit 0, the track count in bits 1-4 and the satellite count
			// in bits 5-6; for example 0x0B gives fixCount 1, trackCount (11 & 30) >> 1 = 5 and
			// satelliteCount 0.
			int fixCount = (flags & 1);
			int trackCount = (flags & 30) >> 1;
			int satelliteCount = (flags & 96) >> 5;
			int locCount = fixCount + trackCount;
			int allCount = locCount + satelliteCount;

			List<Double> latArray = new ArrayList<Double>();
			List<Double> lonArray = new ArrayList<Double>();
			List<Integer> statusArray = new ArrayList<Integer>();
			List<Double> speedArray = new ArrayList<Double>();

			if (allCount > 0) {
				// The bases exist only when there is at least one location or satellite, which
				// matches encode returning an empty array when there is nothing to write.
				int baseLat = buf.getInt();
				int baseLon = buf.getInt();

				for (int i = 0; i < locCount; i++) {
					int dLat = ByteCodecs.readVarint(buf);
					int dLon = ByteCodecs.readVarint(buf);

					// Coordinates are fixed-point with five decimals; baseLat 3990000 plus dLat 12
					// gives 3990012 / 100000 = 39.90012.
					double lat = (baseLat + dLat) * 1.0 / 100000;
					double lon = (baseLon + dLon) * 1.0 / 100000;

					latArray.add(lat);
					lonArray.add(lon);
				}

				int baseStatus = buf.getInt();

				for (int i = 0; i < allCount; i++) {
					// With baseStatus 9, a stored varint of 3 decodes to 6; location statuses come
					// first, then one status per satellite.
					int diffStatus = baseStatus - ByteCodecs.readVarint(buf);
					statusArray.add(diffStatus);
				}

				for (int i = 0; i < locCount; i++) {
					// The speed byte is signed, so a decoded speed lies between -1.28 and 1.27.
					double speed = buf.get() * 1.0 / 100;
					speedArray.add(speed);
				}
			}

			// The fix is entry 0 of every location list because encode adds it before the track
			// points.
			if (fixCount == 1) {
				byte type = buf.get();
				// Shorts are shifted by 32768 to cover 0..65535, so a stored -32768 reads as 0 and
				// a stored 32767 reads as 65535.
				int status = buf.getShort() + 32768;
				setFix(new LocationSample(latArray.get(0), lonArray.get(0), statusArray.get(0), type, speedArray.get(0),
						status));
			}

			List<Integer> satellitesArray = new ArrayList<Integer>();
			for (int i = 0; i < satelliteCount; i++) {
				int snr = buf.getShort() + 32768;
				satellitesArray.add(snr);
			}

			// If any bytes are left over, parse stops here: the fix may already be set, but the
			// track points and satellites keep their earlier values.
			if (buf.hasRemaining()) {
				return;
			}

			SampleBuffer newTrackPoints = new SampleBuffer();

			// Track points start after the fix slot, at index fixCount.
			for (int i = fixCount; i < locCount; i++) {
				newTrackPoints.addSample(new GeoPoint(latArray.get(i), lonArray.get(i), statusArray.get(i),
						speedArray.get(i)));
			}
			setTrackPoints(newTrackPoints);

			for (int i = 0; i < satelliteCount; i++) {
				// Satellite statuses sit after all location statuses, hence the locCount offset;
				// readings are added to the existing queue rather than to a fresh one.
				getSatellites().add(satellitesArray.get(i), statusArray.get(i + locCount));
			}
		}
	}

	/**
	 * Returns the bytes from parse or from an earlier call when present; otherwise it encodes once
	 * and keeps the result.
	 */
	public byte[] getBytes() {
		if (bytes == null) {
			bytes = encode();
		}

		return bytes;
	}

	public RecentSampleQueue getSatellites() {
		return satellites;
	}

	public byte getVersion() {
		return version;
	}

	public SampleBuffer getTrackPoints() {
		return trackPoints;
	}

	/**
	 * Writes the layout that parse reads, into a fixed 256-byte buffer; output longer than that
	 * makes ByteBuffer throw BufferOverflowException.
	 */
	public final byte[] encode() {
		byte version = getVersion();

		if (version != 1) {
			throw new RuntimeException("Unknown context version(" + (int) version + ")");
		}

		// 估算 256 可满足大多数情况
		ByteBuffer buf = ByteBuffer.allocate(256);

		byte flags = 0;
		buf.put(getVersion());

		if (fix != null) {
			flags |= 1;
		}

		List<GeoPoint> trackPoints = new ArrayList<GeoPoint>();

		if (this.trackPoints != null) {
			for (GeoPoint pt : this.trackPoints) {
				trackPoints.add(pt);
			}
		}

		// parse reads these counts back with masks 30 and 96, so the layout holds at most 15 track
		// points and 3 satellites.
		flags |= trackPoints.size() << 1;
		int satelliteCount = 0;
		if (satellites != null) {
			satelliteCount = satellites.size();
		}
		flags |= satelliteCount << 5;
		buf.put(flags);

		List<Integer> latArray = new ArrayList<Integer>();
		List<Integer> lonArray = new ArrayList<Integer>();
		List<Integer> statusArray = new ArrayList<Integer>();
		List<Integer> speedArray = new ArrayList<Integer>();

		if (fix != null) {
			latArray.add((int) (fix.getLatitude() * 100000));
			lonArray.add((int) (fix.getLongitude() * 100000));
			statusArray.add(fix.getAccuracy());
			speedArray.add((int) (fix.getSpeed() * 100));
		}

		for (GeoPoint pt : trackPoints) {
			latArray.add((int) (pt.getLatitude() * 100000));
			lonArray.add((int) (pt.getLongitude() * 100000));
			statusArray.add(pt.getFixType());
			speedArray.add((int) (pt.getAccuracy() * 100));
		}

		if (satellites != null) {
			Iterator<IntPair> iterator = satellites.queue.iterator();
			while (iterator.hasNext()) {
				IntPair pair = iterator.next();
				statusArray.add(pair.second);
			}
		}

		// This is the minimum over all locations; when there are only satellites the lists are
		// empty, and Integer.MAX_VALUE is written as a base that is never used.
		int baseLat = Integer.MAX_VALUE;
		int baseLon = Integer.MAX_VALUE;
		for (int i = 0; i < latArray.size(); i++) {
			baseLat = FastMath.min(baseLat, latArray.get(i));
			baseLon = FastMath.min(baseLon, lonArray.get(i));
		}

		// The maximum starts at 0, so each non-negative status gives a non-negative difference.
		int baseStatus = 0;
		for (int i = 0; i < statusArray.size(); i++) {
			baseStatus = FastMath.max(baseStatus, statusArray.get(i));
		}

		// statusArray has one entry per fix, track point and satellite, so it is empty only when
		// there is nothing to encode; the version and flags already put in the buffer are then
		// discarded.
		if (statusArray.size() > 0) {
			// lat = baseLat + dLat, lon = baseLon + dLon;
			buf.putInt(baseLat);
			buf.putInt(baseLon);

			for (int i = 0; i < latArray.size(); i++) {
				int dLat = latArray.get(i) - baseLat;
				int dLon = lonArray.get(i) - baseLon;

				ByteCodecs.writeVarint(buf, dLat);
				ByteCodecs.writeVarint(buf, dLon);
			}

			// status = baseStatus - diffStatus
			buf.putInt(baseStatus);
			for (int i = 0; i < statusArray.size(); i++) {
				int diffStatus = baseStatus - statusArray.get(i);

				ByteCodecs.writeVarint(buf, diffStatus);
			}

			// 采用 byte 存储速度
			for (int i = 0; i < speedArray.size(); i++) {
				// byteValue keeps only the low 8 bits, so a speed of 1.5 becomes 150 and is stored
				// as -106.
				buf.put(speedArray.get(i).byteValue());
			}

			if (fix != null) {
				buf.put(fix.getType());
				// This is the reverse of parse's shift: a status of 0 is stored as -32768.
				buf.putShort((short) (fix.getStatus() - 32768));
			}

			if (satellites != null) {
				Iterator<IntPair> iterator = satellites.queue.iterator();
				while (iterator.hasNext()) {
					IntPair pair = iterator.next();
					buf.putShort((short) (pair.first - 32768));
				}
			}
		} else {
			return new byte[] {};
		}

		// Copies exactly the bytes written so far, from position 0 up to the current position.
		int bufLength = buf.position();
		byte array[] = new byte[bufLength];
		((Buffer) buf).position(0);
		buf.get(array, 0, bufLength);

		return array;
	}

	/**
	 * Joins the version, the fix, the track points and the satellites with ';', and joins each
	 * list with ','; a missing fix is passed as null.
	 */
	@Override
	public String toString() {
		List<String> trackPointStrings = new ArrayList<String>();

		for (GeoPoint item : getTrackPoints()) {
			trackPointStrings.add(item.toString());
		}

		List<String> satelliteStrings = new ArrayList<String>();

		Iterator<IntPair> iterator = satellites.queue.iterator();
		while (iterator.hasNext()) {
			satelliteStrings.add(iterator.next().toString());
		}

		Object[] objects = {version,
				fix == null ? null : fix.toString(),
				StringJoinUtils.joinList(trackPointStrings, ","),
				StringJoinUtils.joinList(satelliteStrings, ",")};

		return StringJoinUtils.joinArray(objects, ";");
	}
}
