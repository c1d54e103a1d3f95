/*
 * Maps a satellite ID to a constellation constant through 13 interchangeable rules held in a
 * static array. Each rule extends BaseSatelliteRule, which marks it as handled, and differs only
 * in which ID ranges it assigns to BEIDOU, GLONASS or OTHER. Rules 11 and 13 are the only ones
 * that can return OTHER. Every other rule falls back to GPS for any ID outside its listed ranges.
 */
package unnamed;

/**
 * 信号类型表解析信号类型
 */

public abstract class SatelliteTypeTable {
    /**
     * Supplies the shared isHandled answer, so each rule only has to implement getSatelliteType.
     */
    public static abstract class BaseSatelliteRule implements LocationModuleFuncGroup.SatelliteTypeProvider {
        @Override
        public boolean isHandled() {
            return true;
        }
    }

    /**
     * 索引为信号类型
     * 值为对应的信号类类型
     */
    public static final LocationModuleFuncGroup.SatelliteTypeProvider[] satelliteRules = new LocationModuleFuncGroup.SatelliteTypeProvider[] {
            new BaseSatelliteRule() {
                @Override
                public int getSatelliteType(int satellitesId) {
                    // The rule commented 01 sits at array index 0, and each later rule is one
                    // index below its comment number. Here 101 gives BEIDOU, while 100 and any
                    // lower value give GPS.
                    if (satellitesId > 100) {
                        return SatelliteTypes.BEIDOU;
                    }
                    return SatelliteTypes.GPS;
                }
            }, // 01
            new BaseSatelliteRule() {
                @Override
                public int getSatelliteType(int satellitesId) {
                    // Only 201 through 299 give BEIDOU. Both 200 and 300 give GPS.
                    if (satellitesId > 200 && satellitesId < 300) {
                        return SatelliteTypes.BEIDOU;
                    }
                    return SatelliteTypes.GPS;
                }
            }, // 02
            new BaseSatelliteRule() {
                @Override
                public int getSatelliteType(int satellitesId) {
                    // A narrower band than rule 02: 201 through 230 give BEIDOU, and 231 gives
                    // GPS.
                    if (satellitesId > 200 && satellitesId < 231) {
                        return SatelliteTypes.BEIDOU;
                    }
                    return SatelliteTypes.GPS;
                }
            }, // 03
            new BaseSatelliteRule() {
                @Override
                public int getSatelliteType(int satellitesId) {
                    // The boundary is inclusive on the BEIDOU side: 159 gives GPS and 160 gives
                    // BEIDOU.
                    if (satellitesId < 160) {
                        return SatelliteTypes.GPS;
                    }
                    return SatelliteTypes.BEIDOU;
                }
            }, // 04
            new BaseSatelliteRule() {
                @Override
                public int getSatelliteType(int satellitesId) {
                    // && binds tighter than ||, so BEIDOU covers 160 to 190 plus every ID from 200
                    // up. The values 191 to 199 and 97 to 159 fall through to GPS.
                    if (satellitesId >= 160 && satellitesId <= 190 || satellitesId >= 200) {
                        return SatelliteTypes.BEIDOU;
                    } else if (satellitesId >= 65 && satellitesId <= 96) {
                        return SatelliteTypes.GLONASS;
                    } else {
                        return SatelliteTypes.GPS;
                    }
                }
            }, // 05
            new BaseSatelliteRule() {
                @Override
                public int getSatelliteType(int satellitesId) {
                    // This uses two BEIDOU bands of 37 IDs each. For example, 437 gives BEIDOU and
                    // 438 gives GPS.
                    if (satellitesId > 200 && satellitesId <= 237 || satellitesId > 400 && satellitesId <= 437) {
                        return SatelliteTypes.BEIDOU;
                    }
                    return SatelliteTypes.GPS;
                }
            }, // 06
            new BaseSatelliteRule() {
                @Override
                public int getSatelliteType(int satellitesId) {
                    // 0 through 40 give BEIDOU, and negative IDs or 41 and above give GPS. Rule 08
                    // below behaves the same way.
                    if (satellitesId >= 0 && satellitesId <= 40) {
                        return SatelliteTypes.BEIDOU;
                    }
                    return SatelliteTypes.GPS;
                }
            }, // 07
            new BaseSatelliteRule() {
                @Override
                public int getSatelliteType(int satellitesId) {
                    if (satellitesId >= 0 && satellitesId <= 40) {
                        return SatelliteTypes.BEIDOU;
                    }
                    return SatelliteTypes.GPS;
                }
            },// 08
            new BaseSatelliteRule() {
                @Override
                public int getSatelliteType(int satellitesId) {
                    // 150 and above give BEIDOU, for example 149 gives GPS and 150 gives BEIDOU.
                    if (satellitesId < 150) {
                        return SatelliteTypes.GPS;
                    }
                    return SatelliteTypes.BEIDOU;
                }
            }, // 09
            new BaseSatelliteRule() {
                @Override
                public int getSatelliteType(int satellitesId) {
                    // Matches only the first BEIDOU band of rule 06, so 401 gives GPS here.
                    if (satellitesId >= 201 && satellitesId <= 237) {
                        return SatelliteTypes.BEIDOU;
                    }
                    return SatelliteTypes.GPS;
                }
            }, // 10
            new BaseSatelliteRule() {
                @Override
                public int getSatelliteType(int satellitesId) {
                    // 0 gives OTHER, as does any ID from 91 through 158 and anything above 163.
                    if (satellitesId > 0 && satellitesId <= 64) {
                        return SatelliteTypes.GPS;
                    } else if (satellitesId > 64 && satellitesId <= 90) {
                        return SatelliteTypes.GLONASS;
                    } else if (satellitesId >=159 && satellitesId <= 163) {
                        return SatelliteTypes.BEIDOU;
                    }else {
                        return SatelliteTypes.OTHER;
                    }
                }
            }, // 11

            new BaseSatelliteRule() {
                @Override
                public int getSatelliteType(int satellitesId) {
                    // Both ends are exclusive: 161 through 197 give BEIDOU, while 160 and 198 give
                    // GPS.
                    if (satellitesId > 160 && satellitesId < 198) {
                        return SatelliteTypes.BEIDOU;
                    }
                    return SatelliteTypes.GPS;
                }
            }, // 12

            new BaseSatelliteRule() {
                @Override
                public int getSatelliteType(int satellitesId) {
                    // This uses three 32-wide bands, and the gaps between them give OTHER. For
                    // example, 33 and 97 both give OTHER.
                    if (satellitesId > 0 && satellitesId <= 32) {
                        return SatelliteTypes.GPS;
                    } else if (satellitesId > 64 && satellitesId <= 96) {
                        return SatelliteTypes.GLONASS;
                    } else if (satellitesId > 200 && satellitesId <= 232) {
                        return SatelliteTypes.BEIDOU;
                    }else {
                        return SatelliteTypes.OTHER;
                    }
                }
            }, // 13
    };
}
