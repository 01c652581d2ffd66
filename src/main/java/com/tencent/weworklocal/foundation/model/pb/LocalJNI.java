/*
 * Defines two protobuf nano messages: a conversation key made of a server id and a type, and a
 * list that repeats such keys as field 1. Each key is written as a length-prefixed nested message,
 * and the list sizes each key with computeMessageSize, so a key's writeTo and
 * computeSerializedSize must stay in step. When parsing, the list creates a ConversationKey for
 * each element and merges the bytes into it. Both types share the same lifecycle: the constructor
 * calls clear, and parseFrom merges into a new instance.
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
 * Messages the local core takes over JNI.
 */
public interface LocalJNI {

    /**
     * 会话键
     */
    final class ConversationKey extends ExtendableMessageNano<ConversationKey> {

        /**
         * 服务端会话id
         */
        public long remoteId;

        /**
         * 会话类型
         */
        public int type;

        public ConversationKey() {
            clear();
        }

        /**
         * Zero is the default for both fields, and a default field is not written, so a key with
         * remoteId 0 and type 0 serialises to only its unknown fields.
         */
        public ConversationKey clear() {
            remoteId = 0L;
            type = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // remoteId is encoded as an unsigned varint; a value read back above Long.MAX_VALUE
            // shows up in Java as a negative long, and it round-trips unchanged.
            if (this.remoteId != 0L) {
                output.writeUInt64(1, this.remoteId);
            }
            // type is int32, so a negative value takes the full ten-byte varint while a small
            // positive one, such as 3, takes one byte after the tag.
            if (this.type != 0) {
                output.writeInt32(2, this.type);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Each branch mirrors a branch in writeTo; an extra or missing branch would give a
            // length prefix that does not match the bytes an enclosing list writes.
            int size = super.computeSerializedSize();
            if (this.remoteId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.remoteId);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
            }
            return size;
        }

        @Override
        public ConversationKey mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Unknown tags are stored so they are written back out; an end-group tag makes
                    // storeUnknownField return false and ends parsing of this message.
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 8 is field 1 with varint wire type (1 << 3 | 0).
                    case 8: {
                        this.remoteId = input.readUInt64();
                        break;
                    }
                    // Tag 16 is field 2 with varint wire type (2 << 3 | 0).
                    case 16: {
                        this.type = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Parses the whole array into a new key; malformed input is reported as
         * InvalidProtocolBufferNanoException.
         */
        public static ConversationKey parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ConversationKey(), data);
        }

        public static ConversationKey parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new ConversationKey().mergeFrom(input);
        }

        private static volatile ConversationKey[] _emptyArray;

        /**
         * Shares one zero-length array among callers through double-checked locking; a zero-length
         * array has no slots to change.
         */
        public static ConversationKey[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ConversationKey[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 会话键列表
     */
    final class ConversationKeyList extends ExtendableMessageNano<ConversationKeyList> {

        /**
         * 会话键
         */
        public ConversationKey[] converationKeyList;

        public ConversationKeyList() {
            clear();
        }

        public ConversationKeyList clear() {
            // The list starts as the shared empty key array, not null, so code that reads its
            // length right after construction works.
            converationKeyList = ConversationKey.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null slots are skipped here and in computeSerializedSize alike, so the two keep
            // agreeing; a list of three keys with one null writes two entries.
            if (this.converationKeyList != null && this.converationKeyList.length > 0) {
                for (int i = 0; i < this.converationKeyList.length; i++) {
                    ConversationKey element = this.converationKeyList[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.converationKeyList != null && this.converationKeyList.length > 0) {
                for (int i = 0; i < this.converationKeyList.length; i++) {
                    ConversationKey element = this.converationKeyList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public ConversationKeyList mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // Tag 10 is field 1, length-delimited; each key is a nested message with its
                    // own length prefix.
                    case 10: {
                        // Counts how many field-1 entries follow in a row, starting from the
                        // current position, without consuming them, so the array can be grown once
                        // for the whole run.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // Parsed keys are appended to any already present rather than replacing
                        // them, so merging twice joins both lists.
                        int i = this.converationKeyList == null ? 0 : this.converationKeyList.length;
                        ConversationKey[] newArray = new ConversationKey[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.converationKeyList, 0, newArray, 0, i);
                        }
                        // Reads every key but the last, then reads the next tag, which is known to
                        // be another field-1 tag. Example: with 2 existing keys and a run of 3,
                        // newArray has length 5, slots 0–1 are copied, slots 2 and 3 are read
                        // here, and slot 4 comes after the loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ConversationKey();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last key is read without consuming a tag, so the outer loop's
                        // readTag sees whatever follows the run.
                        newArray[i] = new ConversationKey();
                        input.readMessage(newArray[i]);
                        this.converationKeyList = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh list; a list of zero keys decodes from an
         * empty array.
         */
        public static ConversationKeyList parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ConversationKeyList(), data);
        }

        public static ConversationKeyList parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new ConversationKeyList().mergeFrom(input);
        }

        private static volatile ConversationKeyList[] _emptyArray;

        public static ConversationKeyList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ConversationKeyList[0];
                    }
                }
            }
            return _emptyArray;
        }
    }
}
