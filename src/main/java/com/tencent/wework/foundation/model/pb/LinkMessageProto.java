/*
 * Declares a link message with no fields of its own. Every field it receives is kept as an unknown
 * field and written back unchanged, so link-message bytes pass through this layer without being
 * interpreted.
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

/**
 * Link messages of the SaaS foundation layer.
 */
public interface LinkMessageProto {

    /**
     * 链接消息（未声明的字段原样保留）
     */
    final class LinkMessage extends ExtendableMessageNano<LinkMessage> {

        public LinkMessage() {
            clear();
        }

        /**
         * With no declared fields, clearing only drops the kept unknown fields and the cached
         * size.
         */
        public LinkMessage clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // All output comes from the kept unknown fields, so serializing a parsed message
            // writes back the fields it was parsed from.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public LinkMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Every nonzero tag lands in the default branch and is stored. Parsing ends at the end
            // of input (tag 0) or when storeUnknownField refuses the tag.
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
                }
            }
        }

        /**
         * An empty array parses to a message that serializes to zero bytes.
         */
        public static LinkMessage parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LinkMessage(), data);
        }

        public static LinkMessage parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new LinkMessage().mergeFrom(input);
        }

        private static volatile LinkMessage[] _emptyArray;

        public static LinkMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LinkMessage[0];
                    }
                }
            }
            return _emptyArray;
        }
    }
}
