/*
 * Defines three red-envelope protobuf nano messages. The first carries envelope state with the
 * sender and error text, the second a single receiver id, and the third message content with
 * wishing bytes, a kind and a list of receiver ids. Each message resets through clear(), sizes and
 * writes only non-default fields followed by retained unknown fields, and rebuilds itself in
 * mergeFrom by switching on wire tags. HongBaoMsgContent alone has a repeated field. Its decoder
 * accepts both the one-tag-per-value and the packed encoding of the receiver list and appends to
 * what the list already holds, while its encoder writes one tag per value.
 */
package com.tencent.weworklocal.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Red-envelope messages of the local foundation layer.
 */
public interface WwRedenvelopes {

    /**
     * 红包信息
     */
    final class HongBaoInfo extends ExtendableMessageNano<HongBaoInfo> {

        /**
         * 红包类型
         */
        public int hongbaotype;

        /**
         * 红包子类型
         */
        public int subhongbaotype;

        /**
         * 红包状态
         */
        public int status;

        /**
         * 发送者vid
         */
        public long sendervid;

        /**
         * 错误提示
         */
        public String errmsg;

        /**
         * Running clear() makes errmsg start as "" rather than null, which writeTo and
         * computeSerializedSize rely on when they call equals on it.
         */
        public HongBaoInfo() {
            clear();
        }

        public HongBaoInfo clear() {
            hongbaotype = 0;
            subhongbaotype = 0;
            status = 0;
            sendervid = 0L;
            errmsg = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Zero fields are left off the wire, so after decoding a status or type of 0 cannot be
            // told apart from a field that was never sent.
            if (this.hongbaotype != 0) {
                output.writeInt32(1, this.hongbaotype);
            }
            if (this.subhongbaotype != 0) {
                output.writeInt32(2, this.subhongbaotype);
            }
            if (this.status != 0) {
                output.writeInt32(3, this.status);
            }
            if (this.sendervid != 0L) {
                // sendervid goes out as uint64, so all 64 bits of the Java long round-trip,
                // negative values included.
                output.writeUInt64(4, this.sendervid);
            }
            if (!this.errmsg.equals("")) {
                output.writeString(5, this.errmsg);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Must mirror writeTo field for field. Example: hongbaotype 1 and status 2 give 2 + 2
            // = 4 bytes, plus the unknown-field size from the base call.
            int size = super.computeSerializedSize();
            if (this.hongbaotype != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.hongbaotype);
            }
            if (this.subhongbaotype != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.subhongbaotype);
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.status);
            }
            if (this.sendervid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, this.sendervid);
            }
            if (!this.errmsg.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.errmsg);
            }
            return size;
        }

        @Override
        public HongBaoInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Tag 0 marks the end of input; 32 is field 4 as a varint and 42 is field 5
            // length-delimited.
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
                        this.hongbaotype = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.subhongbaotype = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.status = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.sendervid = input.readUInt64();
                        break;
                    }
                    case 42: {
                        this.errmsg = input.readString();
                        break;
                    }
                }
            }
        }

        public static HongBaoInfo parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HongBaoInfo(), data);
        }

        public static HongBaoInfo parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new HongBaoInfo().mergeFrom(input);
        }

        private static volatile HongBaoInfo[] _emptyArray;

        /**
         * Lazily creates one shared zero-length array under double-checked locking on the
         * library's lazy-init lock.
         */
        public static HongBaoInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HongBaoInfo[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 领取记录
     */
    final class HongBaoReceiveInfo extends ExtendableMessageNano<HongBaoReceiveInfo> {

        /**
         * 领取者vid
         */
        public long vid;

        public HongBaoReceiveInfo() {
            clear();
        }

        /**
         * With a single field, an instance whose vid is 0 encodes to its retained unknown fields
         * alone, which is zero bytes after clear().
         */
        public HongBaoReceiveInfo clear() {
            vid = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.vid != 0L) {
                output.writeUInt64(1, this.vid);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.vid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
            }
            return size;
        }

        @Override
        public HongBaoReceiveInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // If vid occurs more than once in the data, the last value read is kept.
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
                        this.vid = input.readUInt64();
                        break;
                    }
                }
            }
        }

        public static HongBaoReceiveInfo parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HongBaoReceiveInfo(), data);
        }

        public static HongBaoReceiveInfo parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new HongBaoReceiveInfo().mergeFrom(input);
        }

        private static volatile HongBaoReceiveInfo[] _emptyArray;

        public static HongBaoReceiveInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HongBaoReceiveInfo[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 红包消息: the content of a red envelope message (wishing words, kind, receivers).
     */
    final class HongBaoMsgContent extends ExtendableMessageNano<HongBaoMsgContent> {

        /**
         * 祝福语
         */
        public byte[] wishing;

        /**
         * 红包类型: 1 random, 3 exclusive (for the receivers in tovidlist)
         */
        public int hongbaotype;

        /**
         * 专属红包的领取者vid
         */
        public long[] tovidlist;

        public HongBaoMsgContent() {
            clear();
        }

        public HongBaoMsgContent clear() {
            // Defaults are shared empty arrays rather than null. writeTo, computeSerializedSize
            // and mergeFrom all check for null as well, so callers may leave either.
            wishing = WireFormatNano.EMPTY_BYTES;
            hongbaotype = 0;
            tovidlist = WireFormatNano.EMPTY_LONG_ARRAY;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A null or empty wishing array is omitted; otherwise the bytes are written
            // length-prefixed, exactly as given.
            if (this.wishing != null && this.wishing.length > 0) {
                output.writeBytes(1, this.wishing);
            }
            if (this.hongbaotype != 0) {
                output.writeInt32(2, this.hongbaotype);
            }
            // Each receiver id is written with its own tag 24 (field 3, varint) instead of being
            // packed, so the list costs one tag byte per element.
            if (this.tovidlist != null && this.tovidlist.length > 0) {
                for (int i = 0; i < this.tovidlist.length; i++) {
                    output.writeUInt64(3, this.tovidlist[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.wishing != null && this.wishing.length > 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.wishing);
            }
            if (this.hongbaotype != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.hongbaotype);
            }
            if (this.tovidlist != null && this.tovidlist.length > 0) {
                // Sums the varint length of each id, then adds one byte per element for tag 24,
                // which fits in a single byte. Example: {5, 300} gives 1 + 2 = 3 data bytes plus 2
                // tag bytes = 5.
                int dataSize = 0;
                for (int i = 0; i < this.tovidlist.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.tovidlist[i]);
                }
                size += dataSize;
                size += 1 * this.tovidlist.length;
            }
            return size;
        }

        @Override
        public HongBaoMsgContent mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    case 10: {
                        this.wishing = input.readBytes();
                        break;
                    }
                    case 16: {
                        this.hongbaotype = input.readInt32();
                        break;
                    }
                    case 24: {
                        // In the unpacked form, the run of consecutive tag-24 entries starting
                        // here is counted, then the array grows by that count after the ids
                        // already held. Example: 2 ids held and a run of 3 give an array of 5.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                        int i = this.tovidlist == null ? 0 : this.tovidlist.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.tovidlist, 0, newArray, 0, i);
                        }
                        // For every slot but the last, a value is read and then the next tag is
                        // consumed. The last value is read without a following readTag, so the tag
                        // after the run is left for the outer loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readUInt64();
                        this.tovidlist = newArray;
                        break;
                    }
                    case 26: {
                        // In the packed form (field 3, length-delimited), reading is limited to
                        // the declared length. The varints are counted in a first pass, then the
                        // stream is rewound to the start and they are read again into the grown
                        // array.
                        int limit = input.pushLimit(input.readRawVarint32());
                        int startPos = input.getPosition();
                        int arrayLength = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.tovidlist == null ? 0 : this.tovidlist.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.tovidlist, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readUInt64();
                        }
                        this.tovidlist = newArray;
                        // Restores the outer limit so parsing continues after the packed block.
                        input.popLimit(limit);
                        break;
                    }
                }
            }
        }

        /**
         * Builds a fresh instance and fills it from the whole array; malformed bytes raise
         * InvalidProtocolBufferNanoException.
         */
        public static HongBaoMsgContent parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HongBaoMsgContent(), data);
        }

        public static HongBaoMsgContent parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new HongBaoMsgContent().mergeFrom(input);
        }
    }
}
