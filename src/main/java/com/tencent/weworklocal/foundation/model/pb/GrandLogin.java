/*
 * Holds a protobuf nano message with one string, a corporation's full name, as field 2. The
 * constructor calls clear to set defaults. writeTo and computeSerializedSize have to agree field
 * for field, because an enclosing message writes that size as a length prefix before calling
 * writeTo. mergeFrom reads tags until the input ends, and the parseFrom helpers merge into a fresh
 * instance.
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
 * Multi-corp login messages of the local foundation layer.
 */
public interface GrandLogin {

    /**
     * 企业简要信息
     */
    final class CorpBriefInfo extends ExtendableMessageNano<CorpBriefInfo> {

        /**
         * 企业全称
         */
        public String corpFullName;

        public CorpBriefInfo() {
            clear();
        }

        /**
         * Resets the field to its default and sets cachedSize to -1, which marks the size as not
         * yet computed; the constructor relies on this for its initial values.
         */
        public CorpBriefInfo clear() {
            corpFullName = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An empty name is the default and is left off the wire, so a reader that gets no
            // field 2 ends up with the same empty string.
            if (!this.corpFullName.equals("")) {
                output.writeString(2, this.corpFullName);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Starts from the base size, which covers any unknown fields kept from parsing, then
            // adds the tag, length prefix and UTF-8 bytes of the name only when writeTo would
            // write them.
            int size = super.computeSerializedSize();
            if (!this.corpFullName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.corpFullName);
            }
            return size;
        }

        @Override
        public CorpBriefInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Unrecognised tags are kept in unknownFieldData so a later writeTo passes
                    // them on; storeUnknownField returns false on an end-group tag, which ends
                    // this message.
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 18 is field 2 with the length-delimited wire type (2 << 3 | 2); a second
                    // occurrence replaces the earlier value.
                    case 18: {
                        this.corpFullName = input.readString();
                        break;
                    }
                }
            }
        }

        public static CorpBriefInfo parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CorpBriefInfo(), data);
        }

        public static CorpBriefInfo parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new CorpBriefInfo().mergeFrom(input);
        }

        private static volatile CorpBriefInfo[] _emptyArray;

        /**
         * Lazily creates one shared zero-length array using double-checked locking on the nano
         * library's lock; the volatile field makes the stored array visible to other threads.
         */
        public static CorpBriefInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CorpBriefInfo[0];
                    }
                }
            }
            return _emptyArray;
        }
    }
}
