/*
 * Defines two protobuf nano messages for a document-assistant mention card. AtTitleMsg carries a
 * title as repeated byte strings in field 1. DocAssistantAtCard holds a title, content and a
 * mentioner id, and nests an AtTitleMsg as field 4. When the card is serialised, the nested title
 * is written with a length prefix taken from AtTitleMsg's computeSerializedSize, so that method
 * must count exactly what AtTitleMsg's writeTo emits. Parsing reads tags in a loop until the input
 * ends. Repeated entries are appended, and the nested message is merged into an existing instance.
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
 * Document assistant messages of the local foundation layer.
 */
public interface Tcntdoc {

    /**
     * 提及标题
     */
    final class AtTitleMsg extends ExtendableMessageNano<AtTitleMsg> {

        /**
         * 标题各段
         */
        public byte[][] content;

        public AtTitleMsg() {
            clear();
        }

        public AtTitleMsg clear() {
            // Defaults to the library's shared empty array of byte arrays, so content is not null
            // after construction.
            content = WireFormatNano.EMPTY_BYTES_ARRAY;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each non-null segment is written as its own field-1 entry, and null segments are
            // skipped. An empty segment is still written, as a tag followed by a zero length.
            if (this.content != null && this.content.length > 0) {
                for (int i = 0; i < this.content.length; i++) {
                    byte[] element = this.content[i];
                    if (element != null) {
                        output.writeBytes(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            // Adds up the segments without calling computeBytesSize for each one; the tag bytes
            // are added once at the end instead.
            int size = super.computeSerializedSize();
            if (this.content != null && this.content.length > 0) {
                // dataSize collects each segment's length prefix plus its bytes; dataCount counts
                // the segments that are actually written.
                int dataSize = 0;
                int dataCount = 0;
                for (int i = 0; i < this.content.length; i++) {
                    byte[] element = this.content[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
                    }
                }
                // Example: segments of 3 and 200 bytes give 1+3 and 2+200, which is 206, since a
                // length of 200 needs a two-byte varint.
                size += dataSize;
                // Tag 10 fits in one varint byte, so each written segment adds one byte; the
                // example above therefore comes to 208.
                size += 1 * dataCount;
            }
            return size;
        }

        @Override
        public AtTitleMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // Tag 10 is field 1, length-delimited.
                    case 10: {
                        // Looks ahead to count the consecutive field-1 entries, then resets, so
                        // the array is resized once for each run and not once for each segment.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.content == null ? 0 : this.content.length;
                        byte[][] newArray = new byte[i + arrayLength][];
                        if (i != 0) {
                            System.arraycopy(this.content, 0, newArray, 0, i);
                        }
                        // Each segment except the last is followed by a readTag that consumes the
                        // next field-1 tag, which the look-ahead guaranteed is there.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readBytes();
                            input.readTag();
                        }
                        // The last segment leaves the following tag unread for the outer loop.
                        // Existing segments stay at the front, so merging appends.
                        newArray[i] = input.readBytes();
                        this.content = newArray;
                        break;
                    }
                }
            }
        }

        public static AtTitleMsg parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AtTitleMsg(), data);
        }

        public static AtTitleMsg parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new AtTitleMsg().mergeFrom(input);
        }

        private static volatile AtTitleMsg[] _emptyArray;

        public static AtTitleMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AtTitleMsg[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * 文档助手提及卡片
     */
    final class DocAssistantAtCard extends ExtendableMessageNano<DocAssistantAtCard> {

        /**
         * 文档标题
         */
        public byte[] title;

        /**
         * 内容
         */
        public byte[] content;

        /**
         * 提及者vid
         */
        public long vid;

        /**
         * 提及标题
         */
        public AtTitleMsg titleMsg;

        public DocAssistantAtCard() {
            clear();
        }

        public DocAssistantAtCard clear() {
            // Both byte fields start as the shared empty array; writeTo compares them by content,
            // so any zero-length array is treated as unset and left out.
            title = WireFormatNano.EMPTY_BYTES;
            content = WireFormatNano.EMPTY_BYTES;
            vid = 0L;
            titleMsg = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Arrays.equals compares contents, so a new byte[0] is skipped just like the shared
            // empty constant.
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.title);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.content);
            }
            // vid is written as an unsigned varint only when it is non-zero, so a vid of 0 cannot
            // be told apart from one that was never set.
            if (this.vid != 0L) {
                output.writeUInt64(3, this.vid);
            }
            // A null titleMsg means absent, but a present empty AtTitleMsg is still written as tag
            // 34 with a zero length.
            if (this.titleMsg != null) {
                output.writeMessage(4, this.titleMsg);
            }
            super.writeTo(output);
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each branch mirrors one in writeTo, and the field order here does not matter; only
            // the totals have to match.
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.title);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.content);
            }
            if (this.vid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.vid);
            }
            if (this.titleMsg != null) {
                // computeMessageSize covers the tag, the length prefix and the nested size, and it
                // can store the nested message's cached size.
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.titleMsg);
            }
            return size;
        }

        @Override
        public DocAssistantAtCard mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // Tags 10, 18, 24 and 34 are fields 1 to 4: three length-delimited fields and
                    // vid as a varint.
                    case 10: {
                        this.title = input.readBytes();
                        break;
                    }
                    case 18: {
                        this.content = input.readBytes();
                        break;
                    }
                    case 24: {
                        this.vid = input.readUInt64();
                        break;
                    }
                    case 34: {
                        // A second field-4 entry is merged into the existing title message instead
                        // of replacing it, so its segments are appended to those already read.
                        if (this.titleMsg == null) {
                            this.titleMsg = new AtTitleMsg();
                        }
                        input.readMessage(this.titleMsg);
                        break;
                    }
                }
            }
        }

        /**
         * Parses one complete card from a byte array into a fresh instance; malformed input is
         * reported as InvalidProtocolBufferNanoException.
         */
        public static DocAssistantAtCard parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DocAssistantAtCard(), data);
        }

        public static DocAssistantAtCard parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new DocAssistantAtCard().mergeFrom(input);
        }

        private static volatile DocAssistantAtCard[] _emptyArray;

        /**
         * Returns the one shared zero-length card array, created on first use under the nano
         * library's lock.
         */
        public static DocAssistantAtCard[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DocAssistantAtCard[0];
                    }
                }
            }
            return _emptyArray;
        }
    }
}
