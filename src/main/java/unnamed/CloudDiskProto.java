/*
 * Defines a protobuf-nano message with one bytes field, the object id, as field 1. The constructor
 * runs clear(), which sets objectId to empty bytes, so objectId starts out non-null. writeTo and
 * computeSerializedSize both skip an empty id, so an empty entry serializes to nothing beyond any
 * unknown fields it kept. parseFrom merges the given bytes into a fresh entry.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Messages of the cloud disk: an object (a file or folder) of the disk, as the file preview is
 * given it.
 */
public interface CloudDiskProto {

    /**
     * 云盘对象
     */
    final class CloudObjectEntry extends ExtendableMessageNano<CloudObjectEntry> {

        /**
         * 对象id
         */
        public byte[] objectId;

        public CloudObjectEntry() {
            clear();
        }

        public CloudObjectEntry clear() {
            objectId = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            // -1 marks the size as not yet computed, so the next size request recomputes it.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An empty id is left off the wire, matching the size computed below.
            if (this.objectId.length > 0) {
                output.writeBytes(1, this.objectId);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.objectId.length > 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.objectId);
            }
            return size;
        }

        @Override
        public CloudObjectEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input has ended.
                    case 0:
                        return this;
                    default: {
                        // Unrecognised fields are kept so they are written back out; a false
                        // return stops the parse.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10.
                    case 10: {
                        this.objectId = input.readBytes();
                        break;
                    }
                }
            }
        }

        public static CloudObjectEntry parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CloudObjectEntry(), data);
        }
    }
}
