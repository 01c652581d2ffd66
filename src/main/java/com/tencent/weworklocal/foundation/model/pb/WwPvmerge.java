/*
 * Holds two call-related protobuf nano messages, a call record entry and a call member, whose
 * public fields callers set directly. Each message follows the same cycle. The constructor runs
 * clear() to reset defaults. computeSerializedSize() and writeTo() encode only fields that differ
 * from their defaults, plus any retained unknown fields. mergeFrom() decodes wire tags back into
 * the same fields. The parseFrom helpers build a fresh instance and merge into it, and
 * emptyArray() hands out one shared zero-length array per message type.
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
 * Voice and video call messages of the local foundation layer.
 */
public interface WwPvmerge {

    /**
     * 通话记录消息
     */
    final class PVMergeSingleConvMsg extends ExtendableMessageNano<PVMergeSingleConvMsg> {

        /**
         * 记录文字
         */
        public String recordwording;

        /**
         * 邀请类型
         */
        public int invitetype;

        /**
         * 记录类型
         */
        public int recordtype;

        /**
         * 接听或拒绝的设备
         */
        public String acceptOrRejectImei;

        /**
         * 接听或拒绝的平台
         */
        public int acceptOrRejectPlatform;

        /**
         * 有效平台
         */
        public int validPlatform;

        /**
         * Running clear() makes the string fields start as "" rather than null, which writeTo and
         * computeSerializedSize need because they call equals on those fields without a null
         * check.
         */
        public PVMergeSingleConvMsg() {
            clear();
        }

        /**
         * Resets every field to its wire default and drops unknown fields kept from earlier
         * parses. It sets cachedSize to -1 so no stale encoded size is reused, and returns this so
         * calls can be chained.
         */
        public PVMergeSingleConvMsg clear() {
            recordwording = "";
            invitetype = 0;
            recordtype = 0;
            acceptOrRejectImei = "";
            acceptOrRejectPlatform = 0;
            validPlatform = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields equal to their defaults are skipped, so a value of 0 or "" is never on the
            // wire and reads back as the default; present fields go out in ascending field number,
            // 1 to 6.
            if (!this.recordwording.equals("")) {
                output.writeString(1, this.recordwording);
            }
            if (this.invitetype != 0) {
                // A negative int32 takes ten bytes here, because the protobuf varint encoding
                // sign-extends int32 values to 64 bits.
                output.writeInt32(2, this.invitetype);
            }
            if (this.recordtype != 0) {
                output.writeInt32(3, this.recordtype);
            }
            if (!this.acceptOrRejectImei.equals("")) {
                output.writeString(4, this.acceptOrRejectImei);
            }
            if (this.acceptOrRejectPlatform != 0) {
                output.writeInt32(5, this.acceptOrRejectPlatform);
            }
            if (this.validPlatform != 0) {
                output.writeInt32(6, this.validPlatform);
            }
            // Appends the unknown fields that mergeFrom kept, so fields this class does not know
            // survive a parse and re-encode.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Must skip and count exactly the fields that writeTo writes, and the base call adds
            // the retained unknown fields. Example: recordwording "ab" alone gives 1 tag byte + 1
            // length byte + 2 data bytes = 4.
            int size = super.computeSerializedSize();
            if (!this.recordwording.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.recordwording);
            }
            if (this.invitetype != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.invitetype);
            }
            if (this.recordtype != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.recordtype);
            }
            if (!this.acceptOrRejectImei.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.acceptOrRejectImei);
            }
            if (this.acceptOrRejectPlatform != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.acceptOrRejectPlatform);
            }
            if (this.validPlatform != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.validPlatform);
            }
            return size;
        }

        @Override
        public PVMergeSingleConvMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads tags until readTag returns 0 at the end of input. Fields are not cleared
            // first, so merging into a used instance overwrites only the fields present in the
            // data.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // An unrecognised tag is skipped and kept through storeUnknownField; when
                        // that returns false, parsing stops and the message is returned as filled
                        // so far.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Each case value is a full tag: the field number shifted left three bits,
                    // ORed with the wire type. So 10 is field 1 with type 2 (length-delimited) and
                    // 16 is field 2 with type 0 (varint).
                    case 10: {
                        this.recordwording = input.readString();
                        break;
                    }
                    case 16: {
                        this.invitetype = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.recordtype = input.readInt32();
                        break;
                    }
                    case 34: {
                        this.acceptOrRejectImei = input.readString();
                        break;
                    }
                    case 40: {
                        this.acceptOrRejectPlatform = input.readInt32();
                        break;
                    }
                    case 48: {
                        this.validPlatform = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Builds a new instance and fills it from the whole array; malformed bytes raise
         * InvalidProtocolBufferNanoException.
         */
        public static PVMergeSingleConvMsg parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PVMergeSingleConvMsg(), data);
        }

        /**
         * Keeps reading until the stream ends or a stopping tag appears, so the stream should hold
         * only this message's bytes.
         */
        public static PVMergeSingleConvMsg parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new PVMergeSingleConvMsg().mergeFrom(input);
        }

        /**
         * Declared volatile so that the double-checked initialisation in emptyArray publishes the
         * array to other threads.
         */
        private static volatile PVMergeSingleConvMsg[] _emptyArray;

        public static PVMergeSingleConvMsg[] emptyArray() {
            // Double-checked locking on the library-wide lazy-init lock creates the array at most
            // once; later calls return the same instance without taking the lock.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PVMergeSingleConvMsg[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 通话成员
     */
    final class PVMergeMember extends ExtendableMessageNano<PVMergeMember> {

        /**
         * vid
         */
        public long vid;

        /**
         * 会话id
         */
        public long convid;

        /**
         * 姓名
         */
        public String username;

        /**
         * 电话
         */
        public String phonenum;

        /**
         * 企业id
         */
        public long corpid;

        /**
         * 企业名称
         */
        public String corpname;

        public PVMergeMember() {
            clear();
        }

        /**
         * Resets ids to 0L and text fields to "", drops unknown fields and invalidates the cached
         * size.
         */
        public PVMergeMember clear() {
            vid = 0L;
            convid = 0L;
            username = "";
            phonenum = "";
            corpid = 0L;
            corpname = "";
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The three ids go out as uint64 varints. A negative Java long is therefore sent as
            // its unsigned bit pattern in ten bytes and reads back as the same long.
            if (this.vid != 0L) {
                output.writeUInt64(1, this.vid);
            }
            if (this.convid != 0L) {
                output.writeUInt64(2, this.convid);
            }
            if (!this.username.equals("")) {
                output.writeString(3, this.username);
            }
            if (!this.phonenum.equals("")) {
                output.writeString(4, this.phonenum);
            }
            if (this.corpid != 0L) {
                output.writeUInt64(5, this.corpid);
            }
            if (!this.corpname.equals("")) {
                output.writeString(6, this.corpname);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: vid 300 adds 1 tag byte + 2 varint bytes = 3, while a vid of 0 adds
            // nothing, matching writeTo.
            if (this.vid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
            }
            if (this.convid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.convid);
            }
            if (!this.username.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.username);
            }
            if (!this.phonenum.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.phonenum);
            }
            if (this.corpid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(5, this.corpid);
            }
            if (!this.corpname.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.corpname);
            }
            return size;
        }

        @Override
        public PVMergeMember mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // Here 8 is field 1 as a varint, 26 is field 3 length-delimited and 50 is
                    // field 6 length-delimited; if a field appears twice in the data, its last
                    // value wins.
                    case 8: {
                        this.vid = input.readUInt64();
                        break;
                    }
                    case 16: {
                        this.convid = input.readUInt64();
                        break;
                    }
                    case 26: {
                        this.username = input.readString();
                        break;
                    }
                    case 34: {
                        this.phonenum = input.readString();
                        break;
                    }
                    case 40: {
                        this.corpid = input.readUInt64();
                        break;
                    }
                    case 50: {
                        this.corpname = input.readString();
                        break;
                    }
                }
            }
        }

        public static PVMergeMember parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PVMergeMember(), data);
        }

        public static PVMergeMember parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new PVMergeMember().mergeFrom(input);
        }

        private static volatile PVMergeMember[] _emptyArray;

        public static PVMergeMember[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PVMergeMember[0];
                    }
                }
            }
            return _emptyArray;
        }
    }
}
