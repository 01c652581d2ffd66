/*
 * Defines a nano-protobuf message for one department record with ten scalar and string fields.
 * clear resets it, writeTo serializes it and mergeFrom parses it. writeTo omits any field at its
 * default (zero, false or empty string), and computeSerializedSize skips the same fields so the
 * cached size matches the written bytes. mergeFrom overwrites each field it finds and keeps
 * unknown tags for re-emission. An emptyArray helper hands out one shared zero-length array.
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
 * Department messages of the local foundation layer.
 */
public interface WwDepartment {

    /**
     * 部门信息
     */
    final class Department extends ExtendableMessageNano<Department> {

        /**
         * 部门id
         */
        public long remoteId;

        /**
         * 上级部门id，根部门为0
         */
        public long parentDepartmentRemoteId;

        /**
         * 名称
         */
        public String name;

        /**
         * 类型：0 部门，1 指导单位，2 指导路径
         */
        public int partyType;

        /**
         * 直属子部门数
         */
        public int childDepartmentCount;

        /**
         * 有子部门
         */
        public boolean hasSon;

        /**
         * 成员数
         */
        public int userCount;

        /**
         * 排序
         */
        public int dispOrder;

        /**
         * 禁止访问
         */
        public boolean isGroupForbidAccess;

        /**
         * 开放接口部门id
         */
        public String openapiPartyid;

        public Department() {
            clear();
        }

        /**
         * Resets to the values writeTo treats as absent. Both strings become empty, not null,
         * because writeTo and computeSerializedSize call equals on them. cachedSize of -1 forces
         * the size to be recomputed.
         */
        public Department clear() {
            remoteId = 0L;
            parentDepartmentRemoteId = 0L;
            name = "";
            partyType = 0;
            childDepartmentCount = 0;
            hasSon = false;
            userCount = 0;
            dispOrder = 0;
            isGroupForbidAccess = false;
            openapiPartyid = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * A field holding its default is not written at all, so a reader sees the default again.
         * For example, a department with parentDepartmentRemoteId 0 and partyType 0 emits neither
         * field, and both decode as 0.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.remoteId != 0L) {
                output.writeUInt64(1, this.remoteId);
            }
            if (this.parentDepartmentRemoteId != 0L) {
                output.writeUInt64(2, this.parentDepartmentRemoteId);
            }
            if (!this.name.equals("")) {
                output.writeString(3, this.name);
            }
            if (this.partyType != 0) {
                output.writeInt32(4, this.partyType);
            }
            if (this.childDepartmentCount != 0) {
                output.writeInt32(5, this.childDepartmentCount);
            }
            if (this.hasSon) {
                output.writeBool(6, this.hasSon);
            }
            if (this.userCount != 0) {
                output.writeInt32(7, this.userCount);
            }
            if (this.dispOrder != 0) {
                output.writeInt32(8, this.dispOrder);
            }
            if (this.isGroupForbidAccess) {
                output.writeBool(9, this.isGroupForbidAccess);
            }
            if (!this.openapiPartyid.equals("")) {
                output.writeString(10, this.openapiPartyid);
            }
            super.writeTo(output);
        }

        /**
         * Must skip exactly the fields writeTo skips. The result is cached and used as the length
         * prefix when a Department is nested in another message.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.remoteId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.remoteId);
            }
            if (this.parentDepartmentRemoteId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.parentDepartmentRemoteId);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
            }
            if (this.partyType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.partyType);
            }
            if (this.childDepartmentCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.childDepartmentCount);
            }
            if (this.hasSon) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, this.hasSon);
            }
            if (this.userCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.userCount);
            }
            if (this.dispOrder != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.dispOrder);
            }
            if (this.isGroupForbidAccess) {
                size += CodedOutputByteBufferNano.computeBoolSize(9, this.isGroupForbidAccess);
            }
            if (!this.openapiPartyid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.openapiPartyid);
            }
            return size;
        }

        /**
         * Overwrites each field whose tag appears in the input, so fields missing from the input
         * keep their current values. Tag 0 marks the end of the input. Unknown tags are stored,
         * and when storeUnknownField returns false, parsing stops.
         */
        @Override
        public Department mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.remoteId = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.parentDepartmentRemoteId = input.readUInt64();
                        break;
                    }
                    // Tag 26 is field 3 (name) length-delimited. All other tags in this switch up
                    // to 72 are varints (field number times eight).
                    case 26: {
                        this.name = input.readString();
                        break;
                    }
                    case 32: {
                        this.partyType = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.childDepartmentCount = input.readInt32();
                        break;
                    }
                    case 48: {
                        this.hasSon = input.readBool();
                        break;
                    }
                    case 56: {
                        this.userCount = input.readInt32();
                        break;
                    }
                    case 64: {
                        this.dispOrder = input.readInt32();
                        break;
                    }
                    case 72: {
                        this.isGroupForbidAccess = input.readBool();
                        break;
                    }
                    // Tag 82 is field 10 length-delimited (10*8+2), read as a UTF-8 string.
                    case 82: {
                        this.openapiPartyid = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new Department. Malformed data throws
         * InvalidProtocolBufferNanoException.
         */
        public static Department parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Department(), data);
        }

        public static Department parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new Department().mergeFrom(input);
        }

        private static volatile Department[] _emptyArray;

        /**
         * Double-checked locking on the volatile field and the library-wide lock creates the
         * zero-length array once. Every caller gets that same instance.
         */
        public static Department[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Department[0];
                    }
                }
            }
            return _emptyArray;
        }
    }
}
