/*
 * Parses a tree of nested messages from a tag-driven reader. Each MessageParser subclass overrides
 * parseUnknownField, switches on the full tag and stores the decoded value in a public field. A
 * nested message is read by calling enterNestedMessage, parsing a fresh child with parseFrom, then
 * passing the returned value back to popRecursionLevel, so every enter is paired with a pop.
 * Repeated fields append to lists. NavigationMessage, Option, Stats, KeyValue, Defaults and
 * Guidance skip unrecognised tags and return true, while Step, Position, Detail and ExtendedDetail
 * return false for them.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NavigationMessage extends MessageParser {

    public int errorCode;
    public String message;
    public Guidance guidance;
    public KeyValue routeInfo;
    public Stats summary;
    public Option option;
    /**
     * Receives one Defaults object per tag 26; it is created up front, and case 26 only recreates
     * it if a caller set it to null.
     */
    public List entries = new ArrayList();

    /**
     * Starts as an empty array rather than null, so it is non-null even when tag 122 never
     * appears.
     */
    public byte[] data = new byte[0];

    // keys are protobuf tags: (field number << 3) | wire type
    @Override
    public boolean parseUnknownField(int fieldNumber, InputReader reader) throws IOException {
        // For example, tag 26 is (3 << 3) | 2, field 3 with the length-delimited wire type, and
        // tag 122 is field 15, also length-delimited.
        switch (fieldNumber){
            case 8:
                errorCode = reader.readInt32();
                return true;
            case 18:
                message = reader.readString();
                return true;
            case 26:
                if (entries == null) {
                    entries = new ArrayList();
                }
                // The value returned here is what popRecursionLevel needs afterwards, so the two
                // calls must bracket the child's parseFrom in this order.
                int limit0 = enterNestedMessage(reader);
                // Each occurrence of tag 26 adds another entry, so this field repeats, while
                // single-valued tags such as 34 replace the previous object.
                entries.add((Defaults)new Defaults().parseFrom(reader));
                popRecursionLevel(reader, limit0);
                return true;
            case 34:
                int limit1 = enterNestedMessage(reader);
                guidance=(Guidance)new Guidance().parseFrom(reader);
                popRecursionLevel(reader, limit1);
                return true;
            case 42:
                int limit2 = enterNestedMessage(reader);
                routeInfo = (KeyValue)new KeyValue().parseFrom(reader);
                popRecursionLevel(reader, limit2);
                return true;
            case 50:
                int limit3 = enterNestedMessage(reader);
                summary = (Stats)new Stats().parseFrom(reader);
                popRecursionLevel(reader, limit3);
                return true;
            case 58:
                int limit4 = enterNestedMessage(reader);
                option = (Option)new Option().parseFrom(reader);
                popRecursionLevel(reader, limit4);
                return true;
            case 66:
                // items is declared further down without an initialiser, so the first tag 66
                // creates the list, and it stays null when no Position arrives.
                if (items == null) {
                    items = new ArrayList();
                }
                int limit5 = enterNestedMessage(reader);
                items.add((Position)new Position().parseFrom(reader));
                popRecursionLevel(reader, limit5);
                return true;
            case 122:
                // The bytes are kept as they are, with no further parsing.
                data = reader.readRawBytes();
                return true;
        }

        // Tags not listed are skipped and still reported as handled, so this parser accepts any
        // tag.
        reader.skipField(fieldNumber);
        return true;
    }

    /**
     * Tag 8, field 1 as a varint, fills enabled and tag 18, field 2 as a string, fills value;
     * anything else is skipped.
     */
    public static class Option extends MessageParser{

        public boolean enabled;
        public String value;
        @Override
        public boolean parseUnknownField(int fieldNumber, InputReader reader){
            switch (fieldNumber){
                case 8:enabled = reader.readBool();
                    return true;
                case 18: value = reader.readString();
                    return true;
            }
            reader.skipField(fieldNumber);
            return true;
        }

    }

    /**
     * Tags 8 to 32 are varint fields 1 to 4 for x, y, z and angle, 42 is field 5 as a string, 48
     * and 56 are varint fields 6 and 7, and 98 is field 12 as bytes.
     */
    public static class Stats extends MessageParser{

        public int x,y,z,angle;
        public String tag;
        public int mode;
        public long timestamp;
        public byte[] payload;


        @Override
        public boolean parseUnknownField(int fieldNumber, InputReader reader) {
            switch (fieldNumber){
                case 8:
                    x = reader.readInt32();
                    return true;
                case 16:
                    y = reader.readInt32();
                    return true;
                case 24:
                    z = reader.readInt32();
                    return true;
                case 32:
                    angle = reader.readInt32();
                    return true;
                case 42:
                    tag = reader.readString();
                    return true;
                case 48:
                    // mode is read with readRawVarint32, unlike the readInt32 used for the other
                    // ints.
                    mode = reader.readRawVarint32();
                    return true;
                case 56:
                    timestamp = reader.readInt64();
                    return true;
                case 98:
                    payload = reader.readRawBytes();
                    return true;
                default:
                    reader.skipField(fieldNumber);
                    return true;
            }
        }
    }

    /**
     * Two string fields, tag 10 for key and tag 18 for value; other tags are skipped.
     */
    public static class KeyValue extends MessageParser {
        public String key;
        public String value;
        @Override
        public boolean parseUnknownField(int fieldNumber, InputReader reader){
            switch (fieldNumber){
                case 10:
                    key = reader.readString();
                    return true;
                case 18:
                    value = reader.readString();
                    return true;
                default:
                    reader.skipField(fieldNumber);
                    return true;
            }
        }
    }

    /**
     * The starting values 1, 2 and 3 remain whenever their tags are absent from the input.
     */
    public static class Defaults extends MessageParser {
        public long major = 1L;
        public long minor = 2L;
        public int patch = 3;

        @Override
        public boolean parseUnknownField(int fieldNumber, InputReader reader){
            switch (fieldNumber){
                case 8:
                    // The 32-bit result widens to long when stored in major and minor.
                    major = reader.readInt32();
                    return true;
                case 16:
                    minor = reader.readInt32();
                    return true;
                case 24:
                    patch = reader.readInt32();
                    return true;
                default:
                    reader.skipField(fieldNumber);
                    return true;
            }
        }
    }

    /**
     * Tags 10 to 114 in steps of 8 are fields 1 to 14, all strings except tag 82, field 10, which
     * repeats and adds one Step per occurrence.
     */
    public static class Guidance extends MessageParser {
        public String roadName;
        public String road;
        public String instruction;
        public String direction;
        public String distance;
        public String time;
        public String icon;
        public String color;
        public String lane;
        public List steps;
        public String tollCost;
        public String trafficLight;
        public String roadType;
        public String cameraType;
        @Override
        public boolean parseUnknownField(int fieldNumber, InputReader reader) throws IOException {
            switch (fieldNumber) {
                case 10:
                    roadName = reader.readString();
                    return true;
                case 18:
                    road = reader.readString();
                    return true;
                case 26:
                    instruction = reader.readString();
                    return true;
                case 34:
                    direction = reader.readString();
                    return true;
                case 42:
                    distance = reader.readString();
                    return true;
                case 50:
                    time = reader.readString();
                    return true;
                case 58:
                    icon = reader.readString();
                    return true;
                case 66:
                    color = reader.readString();
                    return true;
                case 74:
                    lane = reader.readString();
                    return true;
                case 82:
                    // The constructor already creates steps, so this only matters if a caller
                    // replaced the list with null.
                    if (steps == null) {
                        steps = new ArrayList();
                    }
                    int limit0 = enterNestedMessage(reader);
                    steps.add((Step)new Step().parseFrom(reader));
                    popRecursionLevel(reader, limit0);
                    return true;
                case 90:
                    tollCost = reader.readString();
                    return true;
                case 98:
                    trafficLight = reader.readString();
                    return true;
                case 106:
                    roadType = reader.readString();
                    return true;
                case 114:
                    cameraType = reader.readString();
                    return true;
            }

            reader.skipField(fieldNumber);
            return true;
        }

        /**
         * Creating steps here means it is non-null even for a Guidance that has no steps.
         */
        public Guidance() {
            this.steps = new ArrayList();
        }

        /**
         * Strings at tags 10, 18, 26, 58, 66, 74 and 82, varint ints at 32, 40 and 48, and raw
         * bytes at 122.
         */
        public static class Step extends MessageParser {

            public String roadCode;

            public String roadNumber;

            public String description;

            public int length;

            public int duration;

            public int speed;

            public String signage;

            public String pictureUrl;

            public String voice;

            public String sound;

            public byte[] imageData;

            @Override
            public boolean parseUnknownField(int fieldNumber, InputReader reader) {
                switch (fieldNumber) {
                    case 10:
                        this.roadCode = reader.readString();
                        return true;
                    case 18:
                        this.roadNumber = reader.readString();
                        return true;
                    case 26:
                        this.description = reader.readString();
                        return true;
                    case 32:
                        this.length = reader.readInt32();
                        return true;
                    case 40:
                        this.duration = reader.readInt32();
                        return true;
                    case 48:
                        this.speed = reader.readInt32();
                        return true;
                    case 58:
                        this.signage = reader.readString();
                        return true;
                    case 66:
                        this.pictureUrl = reader.readString();
                        return true;
                    case 74:
                        this.voice = reader.readString();
                        return true;
                    case 82:
                        this.sound = reader.readString();
                        return true;
                    case 122:
                        this.imageData = reader.readRawBytes();
                        return true;
                    // Unlike Guidance, Step does not skip unknown tags; it returns false and
                    // leaves them to the caller.
                    default:
                        return false;
                }
            }

            public Step() {
            }
        }
    }

    /**
     * Filled by tag 66 of NavigationMessage, one Position per occurrence; null until the first one
     * arrives.
     */
    public List items;

    /**
     * Holds coordinates, a label and a type, plus two ExtendedDetail and two Detail children, each
     * parsed through the enter, parseFrom and pop sequence.
     */
    public static class Position extends MessageParser {
        public double latitude;
        public double longitude;
        public double altitude;
        public String label;
        public int type;
        public ExtendedDetail origin;
        public ExtendedDetail destination;
        public Detail originDetail;
        public Detail destinationDetail;
        @Override
        public boolean parseUnknownField(int tag, InputReader input) throws IOException {
            switch (tag) {
                case 8:
                    // Tags 8, 16 and 24 are each read with readDouble.
                    this.latitude = input.readDouble();
                    return true;
                case 16:
                    this.longitude = input.readDouble();
                    return true;
                case 24:
                    this.altitude = input.readDouble();
                    return true;
                case 34:
                    this.label = input.readString();
                    return true;
                case 42:
                    int n0 = enterNestedMessage(input);
                    this.origin = (ExtendedDetail) new ExtendedDetail().parseFrom(input);
                    popRecursionLevel(input, n0);
                    return true;
                case 50:
                    int n1 = enterNestedMessage(input);
                    this.destination = (ExtendedDetail) new ExtendedDetail().parseFrom(input);
                    popRecursionLevel(input, n1);
                    return true;
                case 58:
                    int n2 = enterNestedMessage(input);
                    this.originDetail = (Detail) new Detail().parseFrom(input);
                    popRecursionLevel(input, n2);
                    return true;
                case 66:
                    int n3 = enterNestedMessage(input);
                    this.destinationDetail = (Detail) new Detail().parseFrom(input);
                    popRecursionLevel(input, n3);
                    return true;
                // Tag 72, field 9, fills type even though type is declared before the four child
                // fields.
                case 72:
                    this.type = input.readInt32();
                    return true;
            }

            // Unknown tags are not skipped here; false is returned instead.
            return false;
        }


        /**
         * Handles Detail's six tags itself, writing the inherited fields, and adds tag 56 for
         * rank; Detail's own parseUnknownField is not called.
         */
        public static class ExtendedDetail extends Detail {
            public int rank;

            @Override
            public boolean parseUnknownField(int tag, InputReader input) {
                switch (tag) {
                    case 10:
                        this.name = input.readString();
                        return true;
                    case 18:
                        this.address = input.readString();
                        return true;
                    case 24:
                        this.lat = input.readDouble();
                        return true;
                    case 32:
                        this.lng = input.readDouble();
                        return true;
                    case 42:
                        this.phone = input.readString();
                        return true;
                    case 48:
                        this.category = input.readInt32();
                        return true;
                    case 56:
                        this.rank = input.readInt32();
                        return true;
                }

                return false;
            }

            public ExtendedDetail() {
            }
        }

        /**
         * Tags 10, 18 and 42 are strings, 24 and 32 doubles, and 48 an int; any other tag returns
         * false.
         */
        public static class Detail extends MessageParser {
            public String name;
            public String address;
            public double lat;
            public double lng;
            public String phone;
            public int category;

            @Override
            public  boolean parseUnknownField(int tag, InputReader input) {
                switch (tag) {
                    case 10:
                        this.name = input.readString();
                        return true;
                    case 18:
                        this.address = input.readString();
                        return true;
                    case 24:
                        this.lat = input.readDouble();
                        return true;
                    case 32:
                        this.lng = input.readDouble();
                        return true;
                    case 42:
                        this.phone = input.readString();
                        return true;
                    case 48:
                        this.category = input.readInt32();
                        return true;
                }

                return false;
            }

            public Detail() {
            }
        }
    }

}
