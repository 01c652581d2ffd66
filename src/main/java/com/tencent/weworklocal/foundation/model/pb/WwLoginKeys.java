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
 * Login-related messages of the local foundation layer. So far the corp's domain settings that
 * the account refresh fetches from the core; further messages join as their callers do.
 */
public interface WwLoginKeys {

    /**
     * 企业域名配置
     */
    final class DomainsInfo extends ExtendableMessageNano<DomainsInfo> {

        /**
         * 强制打开消息的应用id，逗号分隔
         */
        public byte[] ww243ForceOpenMsgAppid;

        public DomainsInfo() {
            clear();
        }

        public DomainsInfo clear() {
            ww243ForceOpenMsgAppid = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.ww243ForceOpenMsgAppid.length != 0) {
                output.writeBytes(1, this.ww243ForceOpenMsgAppid);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.ww243ForceOpenMsgAppid.length != 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.ww243ForceOpenMsgAppid);
            }
            return size;
        }

        @Override
        public DomainsInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.ww243ForceOpenMsgAppid = input.readBytes();
                        break;
                    }
                }
            }
        }

        public static DomainsInfo parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DomainsInfo(), data);
        }

        public static DomainsInfo parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new DomainsInfo().mergeFrom(input);
        }

        private static volatile DomainsInfo[] _emptyArray;

        public static DomainsInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DomainsInfo[0];
                    }
                }
            }
            return _emptyArray;
        }
    }
}
