/*
 * Base for tag-based binary messages. parseFrom reads tags until tag 0 or until a tag cannot be
 * handled. enterNestedMessage and popRecursionLevel bracket a nested message by pushing and
 * restoring a length limit and a depth counter. writeTo delegates to writeFields, which subclasses
 * override.
 */
package unnamed;

import java.io.IOException;

public abstract class MessageParser {
    public MessageParser parseFrom(InputReader reader) {
        boolean unfinishedMessage = false;
        while (!unfinishedMessage) {
            try {
                int tag = reader.readTag();
                // A tag the subclass accepts continues the loop. If the subclass rejects it,
                // skipField is tried, and a false result from skipField ends parsing.
                if (tag == 0 || !parseUnknownField(tag, reader) && !reader.skipField(tag)) {
                    unfinishedMessage = true;
                }
            } catch (Throwable e) {
                // Any failure is rethrown unchecked, labelled with the concrete class name.
                throw new RuntimeException(getClass().getSimpleName(), e);
            }
        }
        return this;
    }
    
    public int enterNestedMessage(InputReader src) throws IOException {
        int length = src.readRawVarint32();
        // Depth is checked before pushLimit, so a rejected message leaves the limit and depth
        // unchanged.
        if (src.depth >= src.recursionLimit) {
            throw new RuntimeException("Protocol message had too many levels of nesting.  May be malicious.  Use CodedInputStream.setRecursionLimit() to increase the depth limit.");
        }
        int oldLimit = src.pushLimit(length);
        src.depth++;
        return oldLimit;
    }

    public void popRecursionLevel(InputReader src, int oldLimit) {
        // Call with the oldLimit from enterNestedMessage. The nested message must have ended on
        // tag 0.
        src.checkLastTagWas(0);
        src.depth--;
        src.popLimit(oldLimit);
    }

    public void writeTo(ProtoWriter2 target) {
        try {
            // keeps the IOException handler valid although writeFields declares none
            if (false) {
                throw (IOException) null;
            }
            writeFields(target);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * With this default, every tag goes to skipField.
     */
    public boolean parseUnknownField(int tag, InputReader src) throws IOException {
        return false;
    }

    public void writeFields(ProtoWriter2 target) {
    }
}
