/*
 * Holds the parameters and result of one file upload as a protobuf nano message and converts it to
 * and from the protobuf wire format. A caller fills the public fields, then writeTo encodes each
 * field that differs from its default. computeSerializedSize adds up the same fields under the
 * same conditions, so the reported size matches the written bytes. Decoding goes through
 * parseFrom, which builds a fresh instance (its constructor calls clear) and lets mergeFrom read
 * tags until the input ends. Tags it does not know are kept in the inherited unknown-field store,
 * so they are written back out on the next encode.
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
 * File upload messages of the local foundation layer.
 */
public interface WwFile {

    /**
     * 文件上传参数与结果
     */
    final class WWFileParam extends ExtendableMessageNano<WWFileParam> {

        /**
         * 大小
         */
        public long fileSize;

        /**
         * 本地路径
         */
        public byte[] filePath;

        /**
         * 文件名
         */
        public byte[] fileName;

        /**
         * 媒体类型
         */
        public byte[] mediaType;

        /**
         * 接口类型
         */
        public int apiType;

        /**
         * 企业id
         */
        public long corpid;

        /**
         * 强制上传
         */
        public boolean forceUpload;

        /**
         * 不加密
         */
        public boolean forceEmptyAes;

        /**
         * 上传后的文件id
         */
        public byte[] fileId;

        /**
         * Starts every instance from clear, so a message that is decoded or built field by field
         * begins with zero-length arrays, zeros and false rather than nulls.
         */
        public WWFileParam() {
            clear();
        }

        /**
         * Resets each field to the value writeTo treats as absent and drops any kept unknown
         * fields. It sets cachedSize to -1 so the next size query recomputes instead of reusing a
         * figure from before the reset, and returns this so calls can be chained.
         */
        public WWFileParam clear() {
            fileSize = 0L;
            filePath = WireFormatNano.EMPTY_BYTES;
            fileName = WireFormatNano.EMPTY_BYTES;
            mediaType = WireFormatNano.EMPTY_BYTES;
            apiType = 0;
            corpid = 0L;
            forceUpload = false;
            forceEmptyAes = false;
            fileId = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in ascending field-number order and skips any that hold their default: a
         * zero-length array, 0 or false. A cleared message therefore writes only the inherited
         * unknown fields. fileSize and corpid go out as unsigned varints, so a negative long costs
         * ten bytes. apiType uses int32 encoding, where a negative value such as -1 is
         * sign-extended to ten bytes as well.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.fileSize != 0L) {
                output.writeUInt64(1, this.fileSize);
            }
            if (!Arrays.equals(this.filePath, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.filePath);
            }
            if (!Arrays.equals(this.fileName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.fileName);
            }
            if (!Arrays.equals(this.mediaType, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.mediaType);
            }
            if (this.apiType != 0) {
                output.writeInt32(5, this.apiType);
            }
            if (this.corpid != 0L) {
                output.writeUInt64(6, this.corpid);
            }
            if (this.forceUpload) {
                output.writeBool(7, this.forceUpload);
            }
            if (this.forceEmptyAes) {
                output.writeBool(8, this.forceEmptyAes);
            }
            if (!Arrays.equals(this.fileId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(9, this.fileId);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo condition by condition; if one of the two changes without the other, the
         * size reported for the message no longer matches the bytes written. Example: a message
         * with only fileSize = 300 costs 1 tag byte plus a 2-byte varint, 3 bytes in all.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.fileSize != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.fileSize);
            }
            if (!Arrays.equals(this.filePath, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.filePath);
            }
            if (!Arrays.equals(this.fileName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.fileName);
            }
            if (!Arrays.equals(this.mediaType, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.mediaType);
            }
            if (this.apiType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.apiType);
            }
            if (this.corpid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, this.corpid);
            }
            if (this.forceUpload) {
                size += CodedOutputByteBufferNano.computeBoolSize(7, this.forceUpload);
            }
            if (this.forceEmptyAes) {
                size += CodedOutputByteBufferNano.computeBoolSize(8, this.forceEmptyAes);
            }
            if (!Arrays.equals(this.fileId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(9, this.fileId);
            }
            return size;
        }

        /**
         * Each case value is a wire tag, field number times eight plus wire type: 8 is field 1 as
         * a varint, 18 is field 2 length-delimited, and so on up to 74 for field 9. Fields read
         * overwrite the current value, while fields absent from the input keep theirs, so merging
         * into a used instance mixes old and new data.
         */
        @Override
        public WWFileParam mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input is exhausted, which ends the merge normally.
                    case 0:
                        return this;
                    // Case order does not matter in a Java switch, so this default branch,
                    // although listed first, handles only tags that no field case below matches.
                    default: {
                        // Unmatched tags are stored for re-serialization; a false result from the
                        // store stops reading and returns the message as read so far.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.fileSize = input.readUInt64();
                        break;
                    }
                    case 18: {
                        this.filePath = input.readBytes();
                        break;
                    }
                    case 26: {
                        this.fileName = input.readBytes();
                        break;
                    }
                    case 34: {
                        this.mediaType = input.readBytes();
                        break;
                    }
                    case 40: {
                        this.apiType = input.readInt32();
                        break;
                    }
                    case 48: {
                        this.corpid = input.readUInt64();
                        break;
                    }
                    case 56: {
                        this.forceUpload = input.readBool();
                        break;
                    }
                    case 64: {
                        this.forceEmptyAes = input.readBool();
                        break;
                    }
                    case 74: {
                        this.fileId = input.readBytes();
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a complete byte array into a new message; malformed input surfaces as
         * InvalidProtocolBufferNanoException.
         */
        public static WWFileParam parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WWFileParam(), data);
        }

        /**
         * Reads from an already positioned stream until tag 0 or a stop from the unknown-field
         * store, so the caller decides where the message ends.
         */
        public static WWFileParam parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new WWFileParam().mergeFrom(input);
        }

        /**
         * Shared zero-length array handed out by emptyArray; it is volatile so that a thread
         * seeing it non-null also sees the finished array.
         */
        private static volatile WWFileParam[] _emptyArray;

        /**
         * Builds the array once, using a check, a lock on the library-wide
         * InternalNano.LAZY_INIT_LOCK and a second check, so concurrent first callers still
         * receive the same instance.
         */
        public static WWFileParam[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WWFileParam[0];
                    }
                }
            }
            return _emptyArray;
        }
    }
}
