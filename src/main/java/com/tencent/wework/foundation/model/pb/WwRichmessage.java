/*
 * Defines protobuf-nano message classes for rich message content: a RichMessage holding a repeated
 * list of Message segments, file or image and video descriptors, and a multi-room tips list. All
 * five classes follow the same cycle. clear() resets fields to defaults and invalidates the cached
 * size. writeTo and computeSerializedSize emit or measure only set fields, in field-number order,
 * followed by retained unknown fields. mergeFrom reads tags until end of input, routing known tags
 * to fields and everything else to the inherited unknown-field store. Message and
 * MultiRoomTipsList declare no fields, so whatever they parse is kept only as unknown data and
 * written back unchanged.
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
import java.util.Arrays;

/**
 * Rich message contents of the SaaS foundation layer; field numbers as in the local WwRichmessage.
 */
public interface WwRichmessage {

    /**
     * 图文消息
     */
    final class RichMessage extends ExtendableMessageNano<RichMessage> {

        /**
         * 各段内容
         */
        public Message[] messages;

        /**
         * The constructor calls clear() so a new instance starts in the same state a reused one
         * reaches after clear(): an empty segment array and a cached size of -1.
         */
        public RichMessage() {
            clear();
        }

        public RichMessage clear() {
            // Uses Message's shared zero-length array instead of allocating one per instance.
            // writeTo and computeSerializedSize skip it because its length is 0, and mergeFrom
            // copies nothing from it before appending.
            messages = Message.emptyArray();
            unknownFieldData = null;
            // -1 marks the size as not yet computed, so the next getSerializedSize recomputes it
            // instead of reusing a length measured before the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each non-null segment is written as its own length-delimited field 1 record, in
            // array order. Null slots are skipped here and in computeSerializedSize alike, which
            // keeps the measured size equal to the bytes written.
            if (this.messages != null && this.messages.length > 0) {
                for (int i = 0; i < this.messages.length; i++) {
                    Message element = this.messages[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            // Unknown fields captured by mergeFrom are written after the known field, so data this
            // class does not model survives a parse and write round trip.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Starts from the size of the stored unknown fields. The known-field conditions below
            // must mirror writeTo exactly, because the output buffer is sized from this total.
            int size = super.computeSerializedSize();
            if (this.messages != null && this.messages.length > 0) {
                for (int i = 0; i < this.messages.length; i++) {
                    Message element = this.messages[i];
                    if (element != null) {
                        // computeMessageSize counts the one-byte tag, the length varint and the
                        // segment's own serialized size. For example, a 3-byte segment costs 1 + 1
                        // + 3 = 5 bytes.
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public RichMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Loops until readTag returns 0 at end of input. The default branch appears first, but
            // Java still matches the explicit case labels before falling back to it.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // storeUnknownField keeps the raw field in unknownFieldData and returns
                        // false on an end-group tag, which ends this message when it is nested
                        // inside a group.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), the length-delimited form
                    // used for each Message segment.
                    case 10: {
                        // Counts how many consecutive field 1 records follow, the current one
                        // included, then rewinds the input so they can be read below. The count is
                        // at least 1.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // Existing segments are kept and the new ones appended, so merging twice
                        // accumulates. For example, 2 held segments plus a run of 3 gives a 5-slot
                        // array, with the reads filling indices 2, 3 and 4.
                        int i = this.messages == null ? 0 : this.messages.length;
                        Message[] newArray = new Message[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.messages, 0, newArray, 0, i);
                        }
                        // Reads all but the last new segment. Each read is followed by readTag,
                        // which consumes the next field 1 tag already counted by
                        // getRepeatedFieldArrayLength.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Message();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Reads the last segment without a trailing readTag, leaving the next tag
                        // for the outer loop to fetch and dispatch.
                        newArray[i] = new Message();
                        input.readMessage(newArray[i]);
                        // The field is replaced only after every read in the run has returned, so
                        // an exception partway through leaves the earlier array in place.
                        this.messages = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new instance. Malformed or truncated input raises
         * InvalidProtocolBufferNanoException instead of returning a partial message.
         */
        public static RichMessage parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RichMessage(), data);
        }

        /**
         * Reads from the stream's current position until end of input or an end-group tag, leaving
         * the stream positioned after what was consumed.
         */
        public static RichMessage parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new RichMessage().mergeFrom(input);
        }

        /**
         * volatile lets the double-checked lazy initialisation in emptyArray publish the array to
         * other threads without taking the lock on every call.
         */
        private static volatile RichMessage[] _emptyArray;

        public static RichMessage[] emptyArray() {
            if (_emptyArray == null) {
                // Locks on the library-wide LAZY_INIT_LOCK, which the other emptyArray methods
                // share. The second null check stops two racing threads from each creating an
                // array.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RichMessage[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 图文消息中的一段
     */
    final class Message extends ExtendableMessageNano<Message> {

        /**
         * A new segment holds only unknown-field data, which clear() sets to null.
         */
        public Message() {
            clear();
        }

        public Message clear() {
            // With no declared fields, clearing just drops retained unknown data and invalidates
            // the cached size.
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes back exactly the fields mergeFrom stored as unknown, in the order they were
            // read.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // The size equals the byte count of the retained unknown fields, which is 0 for a
            // fresh or cleared instance.
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public Message mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Every nonzero tag reaches the default branch, so all content of a segment is
                // kept as unknown data instead of being mapped to fields.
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
         * Builds a fresh segment and merges the whole array into it. Any parse error surfaces as
         * InvalidProtocolBufferNanoException.
         */
        public static Message parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Message(), data);
        }

        /**
         * Stream variant: consumes input until end or an end-group tag.
         */
        public static Message parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new Message().mergeFrom(input);
        }

        private static volatile Message[] _emptyArray;

        /**
         * Supplies the shared default that RichMessage.clear assigns to its messages field. The
         * array has length 0, so sharing it cannot expose stored elements.
         */
        public static Message[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Message[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 文件、图片消息
     */
    final class FileMessage extends ExtendableMessageNano<FileMessage> {

        /**
         * 文件id
         */
        public byte[] fileId;

        /**
         * 文件名
         */
        public byte[] fileName;

        /**
         * 大小
         */
        public long size;

        /**
         * md5
         */
        public byte[] md5;

        /**
         * 下载密钥
         */
        public byte[] aesKey;

        /**
         * 下载地址
         */
        public byte[] url;

        /**
         * 加密后大小
         */
        public long encryptSize;

        /**
         * 加密密钥
         */
        public byte[] encryptKey;

        /**
         * 随机密钥
         */
        public byte[] randomKey;

        /**
         * 加密会话id
         */
        public byte[] sessionId;

        /**
         * 文件状态
         */
        public int fileState;

        /**
         * 图片宽
         */
        public int width;

        /**
         * 图片高
         */
        public int height;

        /**
         * 原图
         */
        public boolean isHd;

        /**
         * 发送终端类型
         */
        public int senderDevType;

        /**
         * 缩略图id
         */
        public byte[] thumbnailFileId;

        /**
         * 中图id
         */
        public byte[] midThumbnailFileId;

        /**
         * Runs clear() so every byte field starts as EMPTY_BYTES and every number as 0.
         */
        public FileMessage() {
            clear();
        }

        public FileMessage clear() {
            // Byte fields default to the shared EMPTY_BYTES rather than null. writeTo treats any
            // zero-length array as unset, because Arrays.equals compares contents, not identity.
            fileId = WireFormatNano.EMPTY_BYTES;
            fileName = WireFormatNano.EMPTY_BYTES;
            // Numeric and boolean defaults are 0 and false, the values writeTo leaves off the
            // wire. A field parsed with value 0 is therefore indistinguishable from one that was
            // absent.
            size = 0L;
            md5 = WireFormatNano.EMPTY_BYTES;
            aesKey = WireFormatNano.EMPTY_BYTES;
            url = WireFormatNano.EMPTY_BYTES;
            encryptSize = 0L;
            encryptKey = WireFormatNano.EMPTY_BYTES;
            randomKey = WireFormatNano.EMPTY_BYTES;
            sessionId = WireFormatNano.EMPTY_BYTES;
            fileState = 0;
            width = 0;
            height = 0;
            isHd = false;
            senderDevType = 0;
            thumbnailFileId = WireFormatNano.EMPTY_BYTES;
            midThumbnailFileId = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            // Invalidates any size cached before the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields are written in ascending field-number order, each only when it differs from
            // its clear() default.
            if (!Arrays.equals(this.fileId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.fileId);
            }
            if (!Arrays.equals(this.fileName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.fileName);
            }
            if (this.size != 0L) {
                // writeUInt64 encodes the long as an unsigned varint, so a negative size takes the
                // full 10 bytes.
                output.writeUInt64(3, this.size);
            }
            if (!Arrays.equals(this.md5, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.md5);
            }
            if (!Arrays.equals(this.aesKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.aesKey);
            }
            if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.url);
            }
            if (this.encryptSize != 0L) {
                output.writeUInt64(7, this.encryptSize);
            }
            if (!Arrays.equals(this.encryptKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(8, this.encryptKey);
            }
            if (!Arrays.equals(this.randomKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(9, this.randomKey);
            }
            if (!Arrays.equals(this.sessionId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(10, this.sessionId);
            }
            if (this.fileState != 0) {
                // writeInt32 sign-extends negative values. For example, a fileState of -1 costs 10
                // varint bytes plus a 1-byte tag, while 1 costs 2 bytes in total.
                output.writeInt32(11, this.fileState);
            }
            if (this.width != 0) {
                output.writeInt32(12, this.width);
            }
            if (this.height != 0) {
                output.writeInt32(13, this.height);
            }
            if (this.isHd) {
                // Only true is written; false is the default and is omitted.
                output.writeBool(14, this.isHd);
            }
            if (this.senderDevType != 0) {
                output.writeInt32(15, this.senderDevType);
            }
            if (!Arrays.equals(this.thumbnailFileId, WireFormatNano.EMPTY_BYTES)) {
                // Field 16 is the first whose tag needs two varint bytes: 16 << 3 | 2 = 130, which
                // is at least 128.
                output.writeBytes(16, this.thumbnailFileId);
            }
            if (!Arrays.equals(this.midThumbnailFileId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(17, this.midThumbnailFileId);
            }
            // Retained unknown fields follow the seventeen known ones.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Each check below repeats the matching writeTo condition. Adding a field to one
            // method without the other makes the cached size disagree with the bytes written.
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.fileId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.fileId);
            }
            if (!Arrays.equals(this.fileName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.fileName);
            }
            // The local total is also named size, so the field must be read as this.size here.
            if (this.size != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.size);
            }
            if (!Arrays.equals(this.md5, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.md5);
            }
            if (!Arrays.equals(this.aesKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.aesKey);
            }
            if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.url);
            }
            if (this.encryptSize != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(7, this.encryptSize);
            }
            if (!Arrays.equals(this.encryptKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(8, this.encryptKey);
            }
            if (!Arrays.equals(this.randomKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(9, this.randomKey);
            }
            if (!Arrays.equals(this.sessionId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(10, this.sessionId);
            }
            if (this.fileState != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.fileState);
            }
            if (this.width != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, this.width);
            }
            if (this.height != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(13, this.height);
            }
            if (this.isHd) {
                // computeBoolSize gives 2 bytes for field 14: a 1-byte tag and a 1-byte value.
                size += CodedOutputByteBufferNano.computeBoolSize(14, this.isHd);
            }
            if (this.senderDevType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(15, this.senderDevType);
            }
            if (!Arrays.equals(this.thumbnailFileId, WireFormatNano.EMPTY_BYTES)) {
                // computeBytesSize adds 2 tag bytes here, because tag 130 exceeds 127.
                size += CodedOutputByteBufferNano.computeBytesSize(16, this.thumbnailFileId);
            }
            if (!Arrays.equals(this.midThumbnailFileId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(17, this.midThumbnailFileId);
            }
            return size;
        }

        @Override
        public FileMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Each tag is the field number shifted left by 3, ORed with the wire type. For
                // example, 24 is field 3 as a varint (3 << 3 | 0) and 34 is field 4
                // length-delimited (4 << 3 | 2).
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
                        // A repeated occurrence of a scalar field overwrites the earlier value, so
                        // the last one in the input wins.
                        this.fileId = input.readBytes();
                        break;
                    }
                    case 18: {
                        this.fileName = input.readBytes();
                        break;
                    }
                    case 24: {
                        // Reads the unsigned varint back into a signed long, so values above
                        // Long.MAX_VALUE appear negative.
                        this.size = input.readUInt64();
                        break;
                    }
                    case 34: {
                        this.md5 = input.readBytes();
                        break;
                    }
                    case 42: {
                        this.aesKey = input.readBytes();
                        break;
                    }
                    case 50: {
                        this.url = input.readBytes();
                        break;
                    }
                    case 56: {
                        this.encryptSize = input.readUInt64();
                        break;
                    }
                    case 66: {
                        this.encryptKey = input.readBytes();
                        break;
                    }
                    case 74: {
                        this.randomKey = input.readBytes();
                        break;
                    }
                    case 82: {
                        this.sessionId = input.readBytes();
                        break;
                    }
                    case 88: {
                        this.fileState = input.readInt32();
                        break;
                    }
                    case 96: {
                        this.width = input.readInt32();
                        break;
                    }
                    case 104: {
                        this.height = input.readInt32();
                        break;
                    }
                    case 112: {
                        // readBool treats any nonzero varint as true.
                        this.isHd = input.readBool();
                        break;
                    }
                    case 120: {
                        this.senderDevType = input.readInt32();
                        break;
                    }
                    case 130: {
                        // Tag 130 is 16 << 3 | 2, read by readTag from its two-byte varint.
                        this.thumbnailFileId = input.readBytes();
                        break;
                    }
                    case 138: {
                        // Tag 138 is 17 << 3 | 2, the last known field.
                        this.midThumbnailFileId = input.readBytes();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole array into a new FileMessage, throwing on malformed input.
         */
        public static FileMessage parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FileMessage(), data);
        }

        public static FileMessage parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new FileMessage().mergeFrom(input);
        }

        private static volatile FileMessage[] _emptyArray;

        /**
         * Lazily creates one zero-length FileMessage array, shared by all callers.
         */
        public static FileMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FileMessage[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 视频消息
     */
    final class VideoMessage extends ExtendableMessageNano<VideoMessage> {

        /**
         * 视频id
         */
        public byte[] videoId;

        /**
         * 下载地址
         */
        public byte[] url;

        /**
         * 预览图
         */
        public byte[] previewImgUrl;

        /**
         * 大小
         */
        public long size;

        /**
         * md5
         */
        public byte[] md5;

        /**
         * 下载密钥
         */
        public byte[] aesKey;

        /**
         * 加密后大小
         */
        public long encryptSize;

        /**
         * 加密密钥
         */
        public byte[] encryptKey;

        /**
         * 随机密钥
         */
        public byte[] randomKey;

        /**
         * 加密会话id
         */
        public byte[] sessionId;

        /**
         * 文件状态
         */
        public int fileState;

        /**
         * Runs clear() so byte fields start as EMPTY_BYTES and numbers as 0.
         */
        public VideoMessage() {
            clear();
        }

        public VideoMessage clear() {
            // Same defaults scheme as FileMessage: a zero-length array means unset and is skipped
            // on write.
            videoId = WireFormatNano.EMPTY_BYTES;
            url = WireFormatNano.EMPTY_BYTES;
            previewImgUrl = WireFormatNano.EMPTY_BYTES;
            size = 0L;
            md5 = WireFormatNano.EMPTY_BYTES;
            aesKey = WireFormatNano.EMPTY_BYTES;
            encryptSize = 0L;
            encryptKey = WireFormatNano.EMPTY_BYTES;
            randomKey = WireFormatNano.EMPTY_BYTES;
            sessionId = WireFormatNano.EMPTY_BYTES;
            fileState = 0;
            unknownFieldData = null;
            // Invalidates any cached size.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Field numbering differs from FileMessage after field 2. Here field 3 is
            // previewImgUrl and md5 is field 5, whereas FileMessage uses 3 for size and 4 for md5,
            // so bytes of one type do not parse as the other.
            if (!Arrays.equals(this.videoId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.videoId);
            }
            if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.url);
            }
            if (!Arrays.equals(this.previewImgUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.previewImgUrl);
            }
            if (this.size != 0L) {
                // Unsigned varint, as for FileMessage.size; a negative value costs 10 bytes.
                output.writeUInt64(4, this.size);
            }
            if (!Arrays.equals(this.md5, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.md5);
            }
            if (!Arrays.equals(this.aesKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.aesKey);
            }
            if (this.encryptSize != 0L) {
                output.writeUInt64(7, this.encryptSize);
            }
            if (!Arrays.equals(this.encryptKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(8, this.encryptKey);
            }
            if (!Arrays.equals(this.randomKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(9, this.randomKey);
            }
            if (!Arrays.equals(this.sessionId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(10, this.sessionId);
            }
            if (this.fileState != 0) {
                // A negative fileState is sign-extended to 10 varint bytes.
                output.writeInt32(11, this.fileState);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Conditions must stay identical to writeTo, field for field, or the cached size will
            // disagree with the output.
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.videoId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.videoId);
            }
            if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.url);
            }
            if (!Arrays.equals(this.previewImgUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.previewImgUrl);
            }
            if (this.size != 0L) {
                // Reads the field as this.size, because the local accumulator shadows it.
                size += CodedOutputByteBufferNano.computeUInt64Size(4, this.size);
            }
            if (!Arrays.equals(this.md5, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.md5);
            }
            if (!Arrays.equals(this.aesKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.aesKey);
            }
            if (this.encryptSize != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(7, this.encryptSize);
            }
            if (!Arrays.equals(this.encryptKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(8, this.encryptKey);
            }
            if (!Arrays.equals(this.randomKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(9, this.randomKey);
            }
            if (!Arrays.equals(this.sessionId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(10, this.sessionId);
            }
            if (this.fileState != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.fileState);
            }
            return size;
        }

        @Override
        public VideoMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Unknown tags, including FileMessage-only ones such as width, fall to the default
                // branch and are retained.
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
                        this.videoId = input.readBytes();
                        break;
                    }
                    case 18: {
                        this.url = input.readBytes();
                        break;
                    }
                    // Tag 26 is 3 << 3 | 2, the length-delimited previewImgUrl.
                    case 26: {
                        this.previewImgUrl = input.readBytes();
                        break;
                    }
                    // Tag 32 is 4 << 3 | 0, the size varint.
                    case 32: {
                        this.size = input.readUInt64();
                        break;
                    }
                    // Tag 42 is field 5 here (md5), whereas in FileMessage the same tag carries
                    // aesKey.
                    case 42: {
                        this.md5 = input.readBytes();
                        break;
                    }
                    case 50: {
                        this.aesKey = input.readBytes();
                        break;
                    }
                    case 56: {
                        this.encryptSize = input.readUInt64();
                        break;
                    }
                    case 66: {
                        this.encryptKey = input.readBytes();
                        break;
                    }
                    case 74: {
                        this.randomKey = input.readBytes();
                        break;
                    }
                    case 82: {
                        this.sessionId = input.readBytes();
                        break;
                    }
                    case 88: {
                        // Tag 88 is 11 << 3 | 0, the last known field.
                        this.fileState = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole array into a new VideoMessage, throwing on malformed input.
         */
        public static VideoMessage parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VideoMessage(), data);
        }

        public static VideoMessage parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new VideoMessage().mergeFrom(input);
        }

        private static volatile VideoMessage[] _emptyArray;

        /**
         * Lazily creates one shared zero-length VideoMessage array.
         */
        public static VideoMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VideoMessage[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 多群提示
     */
    final class MultiRoomTipsList extends ExtendableMessageNano<MultiRoomTipsList> {

        /**
         * Runs clear(), which only resets unknown data and the cached size.
         */
        public MultiRoomTipsList() {
            clear();
        }

        public MultiRoomTipsList clear() {
            // With no declared fields, only retained unknown data is dropped.
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Reproduces the unknown fields collected by mergeFrom.
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Size is the unknown-field byte count alone.
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public MultiRoomTipsList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // As in Message, no tag maps to a field, so all content is retained in
                // unknownFieldData and reproduced by writeTo.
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
         * Parses a whole array, throwing InvalidProtocolBufferNanoException on malformed input.
         */
        public static MultiRoomTipsList parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MultiRoomTipsList(), data);
        }

        public static MultiRoomTipsList parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new MultiRoomTipsList().mergeFrom(input);
        }

        private static volatile MultiRoomTipsList[] _emptyArray;

        /**
         * Same double-checked lazy initialisation as the other classes, using the shared library
         * lock.
         */
        public static MultiRoomTipsList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MultiRoomTipsList[0];
                    }
                }
            }
            return _emptyArray;
        }
    }
}
