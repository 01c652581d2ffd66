/*
 * Holds user, unit and identity-card records as protobuf nano messages that clear, size, write and
 * parse themselves field by field. Byte-array fields are compared to the library's empty array by
 * content, and string fields to "", so empty values are left out of the output. Any field left at
 * its default reads back unchanged after a round trip. Fields that are not recognised are kept and
 * written back by the superclass.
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
import java.util.Arrays;

/**
 * Common messages of the local foundation layer.
 */
public interface Common {

    /**
     * 登录用户信息
     */
    final class UserInfo extends ExtendableMessageNano<UserInfo> {

        /**
         * 姓名
         */
        public byte[] name;

        /**
         * Starts from clear(), so name is the shared empty array and not null.
         */
        public UserInfo() {
            clear();
        }

        public UserInfo clear() {
            // Every cleared instance points name at the same shared empty array, so callers should
            // assign a new array instead of writing into this one.
            name = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Arrays.equals compares contents, so any zero-length array is left out, not only the
            // shared instance.
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.name);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: a 4-byte name costs 1 tag byte + 1 length byte + 4 = 6 bytes.
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.name);
            }
            return size;
        }

        @Override
        public UserInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tag 0 ends parsing; unknown tags are stored for re-emission unless
                // storeUnknownField reports an end-group tag.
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
                        // 10 is field 1, length-delimited; readBytes returns a new array that
                        // replaces name completely.
                        this.name = input.readBytes();
                        break;
                    }
                }
            }
        }

        public static UserInfo parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            // Malformed input raises InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new UserInfo(), data);
        }

        public static UserInfo parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new UserInfo().mergeFrom(input);
        }

        private static volatile UserInfo[] _emptyArray;

        /**
         * Double-checked lazy creation of one shared zero-length array under the library's lock.
         */
        public static UserInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserInfo[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 单位信息
     */
    final class GovUnitInfo extends ExtendableMessageNano<GovUnitInfo> {

        /**
         * 单位部门id
         */
        public long partyid;

        /**
         * 单位名称
         */
        public byte[] partyName;

        public GovUnitInfo() {
            clear();
        }

        public GovUnitInfo clear() {
            // A zero partyid means "not set" and is not written.
            partyid = 0L;
            partyName = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.partyid != 0L) {
                // uint64 varint: partyid 1 costs 1 tag + 1 value byte = 2, and a negative id costs
                // 1 + 10.
                output.writeUInt64(1, this.partyid);
            }
            if (!Arrays.equals(this.partyName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.partyName);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: partyid 1 plus a 6-byte partyName gives 2 + (1 + 1 + 6) = 10 bytes.
            if (this.partyid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.partyid);
            }
            if (!Arrays.equals(this.partyName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.partyName);
            }
            return size;
        }

        @Override
        public GovUnitInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // 8 is field 1 as a varint, read as an unsigned 64-bit value into a long.
                    case 8: {
                        this.partyid = input.readUInt64();
                        break;
                    }
                    // 18 is field 2, length-delimited; the bytes replace partyName.
                    case 18: {
                        this.partyName = input.readBytes();
                        break;
                    }
                }
            }
        }

        public static GovUnitInfo parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GovUnitInfo(), data);
        }

        public static GovUnitInfo parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new GovUnitInfo().mergeFrom(input);
        }

        private static volatile GovUnitInfo[] _emptyArray;

        /**
         * Returns the same shared zero-length GovUnitInfo array on every call.
         */
        public static GovUnitInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GovUnitInfo[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 实名身份证信息
     */
    final class IDCardInfo extends ExtendableMessageNano<IDCardInfo> {

        /**
         * 姓名
         */
        public String name;

        /**
         * 身份证号
         */
        public String idCardNum;

        public IDCardInfo() {
            clear();
        }

        public IDCardInfo clear() {
            // Both strings start as "", which the equals checks in writeTo need.
            name = "";
            idCardNum = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // name and idCardNum must both be non-null, because equals is called on each of them
            // before writing.
            if (!this.name.equals("")) {
                output.writeString(1, this.name);
            }
            if (!this.idCardNum.equals("")) {
                output.writeString(2, this.idCardNum);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: name "ab" costs 1 + 1 + 2 = 4 and an 18-character idCardNum costs 1 + 1 +
            // 18 = 20, so 24 bytes.
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
            }
            if (!this.idCardNum.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.idCardNum);
            }
            return size;
        }

        @Override
        public IDCardInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // Field 1 (tag 10) and field 2 (tag 18) are both length-delimited UTF-8
                    // strings.
                    case 10: {
                        this.name = input.readString();
                        break;
                    }
                    case 18: {
                        this.idCardNum = input.readString();
                        break;
                    }
                }
            }
        }

        public static IDCardInfo parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new IDCardInfo(), data);
        }

        /**
         * Reads until tag 0, so the stream must end at this message's last byte.
         */
        public static IDCardInfo parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new IDCardInfo().mergeFrom(input);
        }

        private static volatile IDCardInfo[] _emptyArray;

        /**
         * Lazily creates one shared empty array under the library-wide lock.
         */
        public static IDCardInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new IDCardInfo[0];
                    }
                }
            }
            return _emptyArray;
        }
    }
}
