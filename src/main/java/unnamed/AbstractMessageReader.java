/*
 * Base class for message readers that pull tagged fields from a CodedInputReader and write output
 * through a ProtoWriter. parseFrom loops over tags and offers each one to parseUnknownField,
 * skipping the field when that returns false. Subclasses override parseUnknownField and writeTo.
 * pushLimit and popLimit must be called in pairs around a nested message: pushLimit raises the
 * reader's totalBytesRetired counter as a nesting depth, and popLimit lowers it and restores the
 * saved limit.
 */
package unnamed;

import java.io.IOException;

public abstract class AbstractMessageReader {

    public void writeToSafely(ProtoWriter writer) {
        try {
            // lets the IOException handler compile
            if (false) {
                throw (IOException) null;
            }
            writeTo(writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void writeTo(ProtoWriter writer) {
    }

    public boolean parseUnknownField(
            int fieldNumber, CodedInputReader input) throws IOException {
        return false;
    }

    public AbstractMessageReader parseFrom(CodedInputReader input) {
        boolean keepReading = true;
        while (keepReading) {
            try {
                int tag = input.readTag();
                // A zero tag ends parsing without consuming anything more.
                if (tag == 0) {
                    break;
                }

                if (!parseUnknownField(tag, input)) {
                    // If skipField returns false, the loop ends and parseFrom returns this with
                    // whatever was read so far.
                    if (!input.skipField(tag)) {
                        keepReading = false;
                    }
                }
            } catch (Throwable t) {
                // Every failure, checked or unchecked, is rethrown unchecked with the subclass's
                // simple name as the message, so parseFrom needs no throws clause.
                throw new RuntimeException(getClass().getSimpleName(), t);
            }
        }
        return this;
    }

    public int pushLimit(CodedInputReader input) throws IOException {
        int size = input.readRawVarint32();
        // The depth check runs before the new limit is pushed, so a refused nested message leaves
        // the reader's limit unchanged.
        if (input.totalBytesRetired >= input.recursionLimit) {
            throw new RuntimeException(
                    "Protocol message had too many levels of nesting.  "
                            + "May be malicious.  "
                            + "Use CodedInputStream.setRecursionLimit() to increase "
                            + "the depth limit.");
        }
        int oldLimit = input.pushLimit(size);
        input.totalBytesRetired++;
        return oldLimit;
    }

    public void popLimit(CodedInputReader input, int limit) {
        // The nested message must have ended on a zero tag before its limit is dropped.
        input.checkLastTagWas(0);
        input.totalBytesRetired--;
        input.popLimit(limit);
    }
}
