/*
 * Holds two nano protobuf messages for group live: a watcher and a member holding a mic seat. They
 * share one shape: scalar and byte fields start at their zero defaults, are written only when they
 * differ from them, and are read back by tag. The library sizes a buffer with
 * computeSerializedSize before calling writeTo, so each message's two methods must skip exactly
 * the same fields. Fields with tags the parser does not know are kept in unknownFieldData and
 * written back after the known ones, so a message passed through this code keeps them.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * Group live messages of the SaaS foundation layer.
 */
public interface GroupliveCgi {

    /**
     * 观众
     */
    final class Watcher extends ExtendableMessageNano<Watcher> {

        /**
         * id
         */
        public long id;

        /**
         * 类型
         */
        public int type;

        /**
         * 企业id
         */
        public long corpid;

        /**
         * 资料
         */
        public byte[] profile;

        /**
         * Construction always goes through clear(), so a new instance starts with every field at
         * its wire default and no cached size.
         */
        public Watcher() {
            clear();
        }

        /**
         * Resets in place and returns this, so a reused instance can be refilled by mergeFrom. A
         * cachedSize of -1 marks the serialized size as not yet computed, so the next size query
         * recomputes it instead of returning a stale value.
         */
        public Watcher clear() {
            id = 0L;
            type = 0;
            corpid = 0L;
            profile = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields equal to their defaults are left off the wire, so a reader cannot tell an id
            // of 0 from an absent one. id and corpid go out as unsigned varints: an id of 300
            // takes two bytes after a one-byte tag.
            if (this.id != 0L) {
                output.writeUInt64(1, this.id);
            }
            // A negative type is sign-extended to 64 bits and costs ten bytes as a varint.
            if (this.type != 0) {
                output.writeInt32(2, this.type);
            }
            if (this.corpid != 0L) {
                output.writeUInt64(3, this.corpid);
            }
            // Any zero-length profile counts as unset and is skipped, not only the shared
            // EMPTY_BYTES instance, because Arrays.equals compares contents.
            if (!Arrays.equals(this.profile, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.profile);
            }
            // Unknown fields kept from parsing are written last, after the known fields in number
            // order.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Must test exactly the conditions writeTo tests. A field counted here but not
            // written, or written but not counted, makes the buffer size disagree with the bytes
            // written.
            int size = super.computeSerializedSize();
            if (this.id != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.id);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
            }
            if (this.corpid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.corpid);
            }
            if (!Arrays.equals(this.profile, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.profile);
            }
            return size;
        }

        @Override
        public Watcher mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads tags until readTag returns 0 at the end of input. Each tag is the field number
            // times 8 plus the wire type: 8 is field 1 as a varint, and 34 is field 4 (32) plus
            // wire type 2, length-delimited. A later occurrence of a field overwrites an earlier
            // one.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // An unknown tag is skipped and its bytes stored for writeTo. When
                        // storeUnknownField returns false, as on an end-group tag, parsing stops
                        // and returns what has been read so far.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.id = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.type = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.corpid = input.readUInt64();
                        break;
                    }
                    case 34: {
                        this.profile = input.readBytes();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array into a fresh instance; malformed input raises
         * InvalidProtocolBufferNanoException instead of returning a partial message.
         */
        public static Watcher parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Watcher(), data);
        }

        /**
         * Reads from the stream's current position until its end or a stopping tag, so the caller
         * must bound the input to this message.
         */
        public static Watcher parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new Watcher().mergeFrom(input);
        }

        private static volatile Watcher[] _emptyArray;

        /**
         * Lazily creates one shared zero-length array using double-checked locking on the
         * library's lock. The volatile field makes the published array visible to other threads.
         */
        public static Watcher[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Watcher[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 麦位成员
     */
    final class MICMember extends ExtendableMessageNano<MICMember> {

        /**
         * id
         */
        public long id;

        /**
         * 类型
         */
        public int type;

        /**
         * 音视频sdk的用户id
         */
        public byte[] sdkUserid;

        /**
         * 企业id
         */
        public long corpid;

        /**
         * 资料
         */
        public byte[] profile;

        public MICMember() {
            clear();
        }

        /**
         * Both byte fields start as the shared EMPTY_BYTES array rather than null, so a cleared
         * member serializes to zero bytes.
         */
        public MICMember clear() {
            id = 0L;
            type = 0;
            sdkUserid = WireFormatNano.EMPTY_BYTES;
            corpid = 0L;
            profile = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != 0L) {
                output.writeUInt64(1, this.id);
            }
            if (this.type != 0) {
                output.writeInt32(2, this.type);
            }
            // sdkUserid sits at field 3 here, which moves corpid and profile to 4 and 5. Because
            // these numbers differ from Watcher's, the two messages' bytes are not
            // interchangeable.
            if (!Arrays.equals(this.sdkUserid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.sdkUserid);
            }
            if (this.corpid != 0L) {
                output.writeUInt64(4, this.corpid);
            }
            if (!Arrays.equals(this.profile, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.profile);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.id);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
            }
            if (!Arrays.equals(this.sdkUserid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.sdkUserid);
            }
            if (this.corpid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, this.corpid);
            }
            if (!Arrays.equals(this.profile, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.profile);
            }
            return size;
        }

        @Override
        public MICMember mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tags follow the shifted numbering: 26 is field 3 length-delimited (3×8+2), 32 is
            // field 4 as a varint, and 42 is field 5 length-delimited.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.id = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.type = input.readInt32();
                        break;
                    }
                    case 26: {
                        this.sdkUserid = input.readBytes();
                        break;
                    }
                    case 32: {
                        this.corpid = input.readUInt64();
                        break;
                    }
                    case 42: {
                        this.profile = input.readBytes();
                        break;
                    }
                }
            }
        }

        public static MICMember parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MICMember(), data);
        }

        public static MICMember parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new MICMember().mergeFrom(input);
        }

        private static volatile MICMember[] _emptyArray;

        public static MICMember[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MICMember[0];
                    }
                }
            }
            return _emptyArray;
        }
    }
}
