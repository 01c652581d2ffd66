/*
 * Protobuf nano messages for a user and that user's extra info, each with the wire encoding it
 * reads and writes. User holds two ids, a name and an optional nested UserExtras, which holds a
 * single string. In each message, clear resets the fields to their defaults. writeTo and
 * computeSerializedSize emit only the fields that differ from those defaults, and mergeFrom reads
 * tags until the input ends. Tags it does not know are kept in the base class, so they are written
 * out again. The parseFrom helpers build a fresh message and merge the input into it.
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
 * User messages of the SaaS foundation layer; field numbers as in the local WwUser.
 */
public interface WwUser {

    /**
     * 用户信息
     */
    final class User extends ExtendableMessageNano<User> {

        /**
         * 用户vid
         */
        public long remoteId;

        /**
         * 企业id
         */
        public long corpid;

        /**
         * 姓名
         */
        public String name;

        /**
         * 扩展信息
         */
        public UserExtras extras;

        /**
         * Calling clear here makes name start as "" and not null; writeTo and
         * computeSerializedSize call name.equals and rely on that.
         */
        public User() {
            clear();
        }

        /**
         * Resets every field to its default and drops any stored unknown fields. A cachedSize of
         * -1 tells the base class the serialized size must be computed again. Returns this so
         * calls can be chained.
         */
        public User clear() {
            remoteId = 0L;
            corpid = 0L;
            name = "";
            extras = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields at their default take no bytes: a zero id, an empty name or null extras is
            // skipped, and reading the message back gives the same defaults from clear.
            if (this.remoteId != 0L) {
                output.writeUInt64(1, this.remoteId);
            }
            if (this.corpid != 0L) {
                output.writeUInt64(2, this.corpid);
            }
            if (!this.name.equals("")) {
                output.writeString(4, this.name);
            }
            if (this.extras != null) {
                output.writeMessage(24, this.extras);
            }
            // Unknown fields kept by mergeFrom are written after the known ones.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Must match writeTo field by field; for example, a name of "ab" adds one tag byte,
            // one length byte and two data bytes, 4 in all.
            int size = super.computeSerializedSize();
            if (this.remoteId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.remoteId);
            }
            if (this.corpid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.corpid);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.name);
            }
            if (this.extras != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(24, this.extras);
            }
            return size;
        }

        @Override
        public User mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag is the field number shifted left by 3, plus the wire type. So 8 is field 1
                // as a varint and 16 is field 2 as a varint, while 34 (4<<3|2) and 194 (24<<3|2)
                // are fields 4 and 24, length-delimited.
                int tag = input.readTag();
                switch (tag) {
                    // readTag gives 0 when the input is exhausted, which ends the merge.
                    case 0:
                        return this;
                    default: {
                        // Any other tag is stored as unknown data; if storeUnknownField returns
                        // false, the merge returns at once without reading further.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        // If the same field appears again later in the input, the later value
                        // overwrites the earlier one.
                        this.remoteId = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.corpid = input.readUInt64();
                        break;
                    }
                    case 34: {
                        this.name = input.readString();
                        break;
                    }
                    case 194: {
                        // An existing extras is merged into, not replaced, so two field-24 entries
                        // combine their contents.
                        if (this.extras == null) {
                            this.extras = new UserExtras();
                        }
                        input.readMessage(this.extras);
                        break;
                    }
                }
            }
        }

        /**
         * Bytes that cannot be parsed surface as InvalidProtocolBufferNanoException.
         */
        public static User parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new User(), data);
        }

        public static User parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new User().mergeFrom(input);
        }

        /**
         * The field is volatile so that the double-checked lazy init below publishes the array to
         * other threads.
         */
        private static volatile User[] _emptyArray;

        /**
         * Returns one shared zero-length array, created on the first call under the library's
         * lazy-init lock.
         */
        public static User[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new User[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 用户扩展信息
     */
    final class UserExtras extends ExtendableMessageNano<UserExtras> {

        /**
         * 备注链接
         */
        public String remarkUrl;

        public UserExtras() {
            clear();
        }

        /**
         * Same reset as User.clear, for the single field of this message.
         */
        public UserExtras clear() {
            remarkUrl = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.remarkUrl.equals("")) {
                output.writeString(1, this.remarkUrl);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.remarkUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.remarkUrl);
            }
            return size;
        }

        @Override
        public UserExtras mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Tag 10 is field 1 (1<<3|2), length-delimited; every other nonzero tag is kept as
                // unknown data.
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
                        this.remarkUrl = input.readString();
                        break;
                    }
                }
            }
        }

        public static UserExtras parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserExtras(), data);
        }

        public static UserExtras parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new UserExtras().mergeFrom(input);
        }

        private static volatile UserExtras[] _emptyArray;

        public static UserExtras[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserExtras[0];
                    }
                }
            }
            return _emptyArray;
        }
    }
}
