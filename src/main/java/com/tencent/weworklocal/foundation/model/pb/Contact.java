/*
 * Defines WeixinInfoByQrcode, a protobuf nano message holding one unsigned 64-bit xid. Writing
 * emits the xid only when it is nonzero, followed by any unknown fields kept from parsing. Parsing
 * reads tags until input ends.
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
 * Contact messages of the local foundation layer.
 */
public interface Contact {

    /**
     * 扫码得到的微信用户
     */
    final class WeixinInfoByQrcode extends ExtendableMessageNano<WeixinInfoByQrcode> {

        /**
         * 微信用户vid
         */
        public long xid;

        public WeixinInfoByQrcode() {
            clear();
        }

        public WeixinInfoByQrcode clear() {
            // A zero xid stands for "not set" and is never written.
            xid = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Example: xid 300 is written as tag byte 08 and then varint AC 02.
            if (this.xid != 0L) {
                output.writeUInt64(1, this.xid);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: xid 300 gives 1 + 2 = 3 bytes; a negative xid gives 1 + 10 = 11.
            if (this.xid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.xid);
            }
            return size;
        }

        @Override
        public WeixinInfoByQrcode mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // 8 is field 1 as a varint; if the field repeats, the last xid read wins.
                    case 8: {
                        this.xid = input.readUInt64();
                        break;
                    }
                }
            }
        }

        public static WeixinInfoByQrcode parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            // Malformed input raises InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new WeixinInfoByQrcode(), data);
        }

        public static WeixinInfoByQrcode parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new WeixinInfoByQrcode().mergeFrom(input);
        }

        private static volatile WeixinInfoByQrcode[] _emptyArray;

        /**
         * Double-checked locking returns one shared zero-length array.
         */
        public static WeixinInfoByQrcode[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WeixinInfoByQrcode[0];
                    }
                }
            }
            return _emptyArray;
        }
    }
}
